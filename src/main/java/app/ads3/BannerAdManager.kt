package app.ads3

import android.content.Context
import android.util.DisplayMetrics
import app.ads.AdLifecycleObserver
import app.ads.AdListenerAdapter
import app.remoteconfig.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdManager(
    val context: Context
) {
    var adConfig: AdLifecycleObserver? = null
    var loadState = 0
    var adView: AdView? = null

    /**
     * Load banner ad with adaptive sizing
     * @param activity The activity context
     * @param height Custom height for inline adaptive banner (0 or less for anchored adaptive)
     */
    fun loadBanner(activity: BaseActivity<*>, height: Int) {
        // Set before the view exists; destroyBanner puts it back to 0.
        loadState = 3
        adView?.destroy()

        adView = AdView(context).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"

            val adRequest = AdRequest.Builder().build()

            if (height > 0) {
                // Use inline adaptive banner with custom height
                adSize = getInlineAdaptiveBannerAdSize(activity, height)
            } else {
                // Use anchored adaptive banner
                adSize = getAnchoredAdaptiveBannerAdSize(activity)
            }

            // The listener reports load events back to this manager.
            adListener = AdListenerAdapter(this@BannerAdManager, 3)

            loadAd(adRequest)
        }
    }

    /**
     * Get inline adaptive banner size based on custom height
     */
    private fun getInlineAdaptiveBannerAdSize(activity: BaseActivity<*>, height: Int): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        // Calculate width with 98% of screen width
        val adWidthPixels = (outMetrics.widthPixels * 98f / 100f)
        // Pixels to dp, truncated: 1080 px at density 2.75 gives 1058.4 px, then 384 dp. Height is
        // converted the same way.
        val adWidth = (adWidthPixels / outMetrics.density).toInt()

        // Calculate height in dp
        val adHeight = (height / outMetrics.density).toInt()

        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight)
    }

    /**
     * Get anchored adaptive banner size
     */
    private fun getAnchoredAdaptiveBannerAdSize(activity: BaseActivity<*>): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels
        val density = outMetrics.density
        // Full screen width in dp, truncated, e.g. 1080 / 2.75 = 392.
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Destroy the banner ad and reset state
     */
    fun destroyBanner() {
        // The state resets even if no banner was ever loaded. destroy is skipped when the view is
        // null.
        loadState = 0
        adView?.destroy()
        // Dropping the reference lets the next loadBanner start from a fresh view.
        adView = null
    }

    /**
     * Nullable, and nothing in this class assigns it.
     */
    companion object {
        // Shared instance
        @JvmField
        var instance: BannerAdManager? = null
    }
}
