/*
 * Runs one deferred main-screen task on the activity, chosen by taskType. Value 0 refreshes the
 * screenshot list, 1 sets up the banner area, and any other value refreshes screenshots only when
 * the pager shows page 3. For task 1, the overlay-permission check picks the path. With
 * permission, an anchored adaptive AdView is built into subPanel.layoutAds and tracked by a
 * NativeAdHolder whose BackPressCallback observes the activity lifecycle. Without it, loading goes
 * to BannerAdController. Both paths then run showView on layoutAds and hideView on adsCrossBanner.
 */
package app.dispatch3

import app.extensions.showView
import app.extensions.hideView
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import app.ads.BannerAdController
import app.ads.BannerAdListener
import app.callback.BackPressCallback
import app.ads2.BannerPosition
import app.ads2.NativeAdHolder
import app.ui.binding.BaseToolBinding
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import net.TaggedHandler

class MainTaskRunnable(val activity: MainActivity, val taskType: Int) : Runnable {

    override fun run() {
        with(activity) {
            when (taskType) {
                // pagerSetupCoroutine posts this task with taskType 0 after switching to the
                // screenshot tab.
                0 -> screenshotListFragment.postRefresh()
                1 -> {
                    if (checkOverlayPermission()) {
                        val ref = NativeAdHolder()
                        ref.activity = this
                        val cb =
                            BackPressCallback(
                                ref,
                                2
                            )
                        // The callback is registered as a lifecycle observer and also stored on
                        // the holder, so both refer to the same instance built around ref.
                        lifecycle.addObserver(cb)
                        ref.backPressCallback = cb
                        val layoutAds = (binding as BaseToolBinding).subPanel.layoutAds
                        // The unit id depends only on isPermissionRequested; both ids are
                        // non-empty here, so the banner branch below is the one taken unless setup
                        // throws.
                        val adUnitId = if (isPermissionRequested) {
                            "ca-app-pub-0000000000000000/0000000001"
                        } else {
                            "ca-app-pub-0000000000000000/0000000002"
                        }
                        val adPosition =
                            BannerPosition.BOTTOM
                        val listener =
                            TaggedHandler(
                                activity,
                                23
                            )
                        // The fallback branches act on the handler's target rather than on this;
                        // the as-cast sits outside the try blocks, so a target of another type
                        // throws here.
                        val host = listener.target as MainActivity
                        // Drops any AdView the holder already has; an exception while destroying
                        // is swallowed so that setup still continues.
                        try {
                            ref.adView?.destroy()
                            ref.adView = null
                        } catch (ignored: Exception) {
                        }

                        try {
                            // An empty id means no banner is shown: the container is emptied and
                            // hidden, the user is marked premium and the service receiver is
                            // registered.
                            if (adUnitId.isNotEmpty()) {
                                // When the activity is finishing or destroyed, no AdView is
                                // created and the container is left untouched.
                                if (!isDestroyed && !isFinishing) {
                                    layoutAds.visibility = View.VISIBLE
                                    ref.adView =
                                        AdView(activity)
                                    ref.adView!!.adUnitId = adUnitId
                                    ref.adView?.run {
                                        val display = windowManager.defaultDisplay
                                        val outMetrics = DisplayMetrics()
                                        display.getMetrics(outMetrics)
                                        val density = outMetrics.density
                                        // Before layout the container's width is 0, so the full
                                        // screen width is used instead; for example, 1080 px at
                                        // density 2.75 gives 392 dp after truncation.
                                        var adWidthPixels = layoutAds.width.toFloat()
                                        if (adWidthPixels == 0f) {
                                            adWidthPixels = outMetrics.widthPixels.toFloat()
                                        }
                                        val adWidth = (adWidthPixels / density).toInt()
                                        // The SDK derives the banner height from this dp width for
                                        // the current orientation.
                                        adSize =
                                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                                activity,
                                                adWidth
                                            )
                                    }
                                    // The AdMob network extras ask for a collapsible banner
                                    // anchored at the bottom edge.
                                    val adRequest =
                                        AdRequest.Builder().addNetworkExtrasBundle(
                                            AdMobAdapter::class.java,
                                            Bundle().apply { putString("collapsible", "bottom") }
                                        ).build()
                                    ref.adView?.loadAd(adRequest)
                                    ref.adView?.adListener = BannerAdListener(
                                        layoutAds, ref, listener
                                    )
                                }
                            } else {
                                layoutAds.removeAllViews()
                                layoutAds.visibility = View.GONE
                                host.isPremiumUser = true
                                host.registerServiceReceiver()
                            }
                        } catch (e: Exception) {
                            // Any failure in building or loading the banner leaves the same state
                            // as the empty-id branch: hidden container, premium flag set, receiver
                            // registered.
                            layoutAds.removeAllViews()
                            layoutAds.visibility = View.GONE
                            val error = e.message
                            host.isPremiumUser = true
                            host.registerServiceReceiver()
                        }
                    } else {
                        // Without overlay permission, a separate controller loads a fixed unit
                        // into the same container, using its current height, which is 0 if it has
                        // not been laid out yet.
                        val bannerController =
                            BannerAdController(
                                this
                            )
                        val layoutAds = (binding as BaseToolBinding).subPanel.layoutAds
                        val adUnitId = "ca-app-pub-0000000000000000/0000000003"
                        bannerController.loadBanner(
                            adUnitId,
                            layoutAds,
                            layoutAds.height
                        )
                    }

                    // Common actions for both cases
                    ((binding as BaseToolBinding).subPanel.layoutAds).showView()
                    ((binding as BaseToolBinding).subPanel.adsCrossBanner).hideView()
                }

                else -> if ((binding as BaseToolBinding).subPanel.viewPager.currentItem == 3) {
                    // Index 3 is the screenshot page, following the page order built in
                    // pagerSetupCoroutine.
                    screenshotListFragment.postRefresh()
                }
            }
        }
    }
}
