/*
 * Loads anchored or inline adaptive banners for an AppCompatActivity that must also implement
 * LifecycleListener. Each load replaces any earlier banner. Construction registers a
 * BackPressCallback in mode 1 on the activity's lifecycle. Each load hands its result to a
 * BannerAdListener bound to the target layout.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.callback.BackPressCallback
import androidx.appcompat.app.AppCompatActivity

class BannerAdController(val activity: AppCompatActivity) {

    var adView: AdView? = null
    var lastLoadTime: Long = 0
    /**
     * The cast runs at construction, so an activity that does not implement LifecycleListener
     * throws ClassCastException right away.
     */
    val activityListener: LifecycleListener = activity as LifecycleListener
    val lifecycleObserver: BackPressCallback

    init {
        val observer = BackPressCallback(this, 1)
        activity.lifecycle.addObserver(observer)
        lifecycleObserver = observer
    }

    fun loadBanner(adUnitId: String, layoutAds: LinearLayoutCompat, availableHeight: Int) {
        val act = activity as Activity
        AdView(act).also {
            // The previous banner is destroyed before the new view replaces it, so only one view
            // is held at a time.
            adView?.destroy()
            adView = it
            it.adUnitId = adUnitId
            val request = AdRequest.Builder().build()

            // A positive height asks for an inline banner at 98% of the screen width,
            // otherwise an anchored banner over the full width is used.
            val adSize = if (availableHeight > 0) {
                val display = act.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                // Example: a screen 1080 px wide at density 2.75 gives 1058.4 px, which becomes
                // 384 dp; an availableHeight of 800 px becomes 290 dp.
                val adWidthPixels = outMetrics.widthPixels * 98.0f / 100.0f
                val density = outMetrics.density
                AdSize.getInlineAdaptiveBannerAdSize((adWidthPixels / density).toInt(), (availableHeight / density).toInt())
            } else {
                val display = act.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, (outMetrics.widthPixels / outMetrics.density).toInt())
            }
            adView?.setAdSize(adSize)

            // lastLoadTime records when the request is made, in milliseconds, not when the ad
            // arrives.
            lastLoadTime = System.currentTimeMillis()
            adView?.loadAd(request)
            adView?.adListener = BannerAdListener(adUnitId, this, layoutAds)
        }
    }
}
