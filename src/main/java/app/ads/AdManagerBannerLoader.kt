/*
 * Builds an inline adaptive Ad Manager banner sized to a given pixel area and starts loading it.
 * The result reaches the supplied listener through AdListenerAdapter in mode 0.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdManagerBannerLoader(
    activity: Activity,
    adUnitId: String,
    width: Int,
    height: Int,
    val listener: AdManagerListener,
) {

    val adManagerView = AdManagerAdView(activity).also {
        it.adUnitId = adUnitId
        val request = AdRequest.Builder().build()

        // Converts pixels to dp by dividing by screen density and truncating, e.g. 721 px at
        // density 2.0 gives 360 dp.
        val toDp = { v: Int -> (v / activity.resources.displayMetrics.density).toInt() }

        var adWidth = toDp(width)
        var adHeight = toDp(height)

        // Fall back to screen-based dimensions when the given area is too small
        if (adWidth < 10 || adHeight < 10) {
            val display = activity.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // The fallback takes 40% of screen height and 98% of screen width in dp, e.g.
            // 1080x2400 px at density 2.75 gives 384 by 349.
            adHeight = (metrics.heightPixels.toFloat() * 0.4f / metrics.density).toInt()
            adWidth = (metrics.widthPixels.toFloat() * 98.0f / 100.0f / metrics.density).toInt()
        }

        // Odd sizes are rounded down to even, so 349 becomes 348.
        if (adWidth % 2 != 0) adWidth--
        if (adHeight % 2 != 0) adHeight--

        it.setAdSizes(AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight))
        it.adListener = AdListenerAdapter(this, 0)
        it.loadAd(request)
    }
}
