/*
 * Builds and loads an AdMob banner for the owning activity, keeping one AdView at a time.
 * loadBanner first tears down any earlier banner through destroyBanner, then creates a new AdView.
 * The banner is sized as an inline adaptive banner when a height cap is given, or as an anchored
 * adaptive banner otherwise. It is loaded with a request marked collapsible at the bottom, and the
 * listener is attached last. loadStatus is 3 once a load starts and 0 after a teardown, and both
 * methods swallow every exception.
 */
package app.ads2

import android.os.Bundle
import android.util.DisplayMetrics
import app.ads.AdLifecycleObserver
import app.ads.AdListenerAdapter
import app.remoteconfig.BaseActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdBannerLoader(val activity: BaseActivity<*>) {

    /**
     * Set to 0 by destroyBanner and to 3 when loadBanner starts a load; other values come only
     * from outside this class.
     */
    var loadStatus = 0
    var bannerListener: AdLifecycleObserver? = null
    var bannerView: AdView? = null

    fun loadBanner(adUnitId: String, maxHeight: Int) {
        try {
            val position = BannerPosition.BOTTOM
            // Runs before the guard, so a rejected call still leaves no banner and loadStatus 0.
            destroyBanner()
            if (adUnitId.isNotEmpty() && !activity.isDestroyed && !activity.isFinishing) {
                loadStatus = 3
                bannerView = AdView(activity.applicationContext)
                // Local copy so the rest of the block works on a non-null value.
                val bannerView = bannerView ?: return
                bannerView.adUnitId = adUnitId
                // maxHeight is taken as pixels: at density 2.75 with widthPixels 1080, the width
                // is 1080*0.98/2.75 = 384 dp and a maxHeight of 275 gives 100 dp.
                if (maxHeight > 0) {
                    val metrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                    val density = metrics.density
                    bannerView.setAdSize(
                        AdSize.getInlineAdaptiveBannerAdSize(
                            ((metrics.widthPixels * 98f / 100f) / density).toInt(),
                            (maxHeight / density).toInt()
                        )
                    )
                } else {
                    val metrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                    val density = metrics.density
                    // Uses the full screen width, which is 1080/2.75 = 392 dp in the same example.
                    bannerView.setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            /* context = */ activity,
                            /* adWidth = */ (metrics.widthPixels / density).toInt()
                        )
                    )
                }
                // position is fixed to BOTTOM above, so the request carries the AdMob
                // "collapsible" extra set to "bottom".
                val adRequest = when (position) {
                    BannerPosition.TOP -> {
                        val extras = Bundle().apply {
                            putString("collapsible", "top")
                        }
                        AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()
                    }

                    BannerPosition.BOTTOM -> {
                        val extras = Bundle().apply {
                            putString("collapsible", "bottom")
                        }
                        AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()
                    }

                    BannerPosition.NONE -> {
                        AdRequest.Builder()
                            .build()
                    }
                }
                bannerView.loadAd(adRequest)
                bannerView.setAdListener(AdListenerAdapter(this, 2))
            }
        } catch (unused: Exception) {
        }
    }

    /**
     * Resets the status even when there is no banner, so it can be called repeatedly.
     */
    fun destroyBanner() {
        try {
            loadStatus = 0
            bannerView?.destroy()
            bannerView = null
        } catch (ignored: Exception) {
        }
    }

    companion object {

        var instance: AdBannerLoader? = null
    }
}
