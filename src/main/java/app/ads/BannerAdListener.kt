/*
 * Serves two kinds of listener through one class, chosen by which constructor is used. Kind 0
 * works with a BannerAdController and its adView, and kind 1 works with a NativeAdHolder and a
 * TaggedHandler. Every callback switches on kind and casts source and owner to the types that
 * kind's constructor stored. On load, the ad view is detached from any earlier parent and becomes
 * the container's only child. Kind 0 also logs timing events and forwards its ad events to
 * controller.activityListener under lifecycle-style names.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.Analytics
import app.ads2.NativeAdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import net.TaggedHandler

class BannerAdListener : AdListener {

    /**
     * Only the two constructors set it, to 0 or 1, and every callback switches on it.
     */
    val kind: Int
    val container: LinearLayoutCompat
    /**
     * Holds the ad unit id String for kind 0 and the NativeAdHolder for kind 1.
     */
    val source: Any
    /**
     * Holds the BannerAdController for kind 0 and the TaggedHandler for kind 1; the casts in each
     * branch rely on this pairing.
     */
    val owner: Any

    // Kind 0: created via (String, BannerAdController, LinearLayoutCompat)
    constructor(
        adUnitId: String,
        controller: BannerAdController,
        container: LinearLayoutCompat
    ) : super() {
        this.kind = 0
        this.source = adUnitId
        this.owner = controller
        this.container = container
    }

    // Kind 1: created via (LinearLayoutCompat, NativeAdHolder, TaggedHandler)
    constructor(
        container: LinearLayoutCompat,
        holder: NativeAdHolder,
        handler: TaggedHandler
    ) : super() {
        this.kind = 1
        this.container = container
        this.source = holder
        this.owner = handler
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                val controller = owner as BannerAdController
                // A click is forwarded as activityListener.onDestroyed before the base call.
                controller.activityListener.onDestroyed()
                super.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                // no-op
            }
            1 -> {
                super.onAdClosed()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                val adUnitId = source as String
                val errorCode = adError.getCode()
                val currentTimeMillis = System.currentTimeMillis()
                val controller = owner as BannerAdController
                val delay = currentTimeMillis - controller.lastLoadTime
                // Logs Banner_<unit>_<code>_<whole seconds since controller.lastLoadTime>, so
                // error code 3 at 4,500 ms gives Banner_<unit>_3_4.
                Analytics.logEvent("Banner_" + adUnitId + "_" + errorCode + "_" + (delay / 1000L))
                // The failure is then forwarded as activityListener.onResumed.
                controller.activityListener.onResumed()
            }
            1 -> {
                // Kind 1 hides the container and hands the error message to the handler.
                container.setVisibility(View.GONE)
                val handler = owner as TaggedHandler
                val message = adError.message
                handler.setMainFlag(message)
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val adUnitId = source as String
                val controller = owner as BannerAdController
                val currentTimeMillis = System.currentTimeMillis()
                val delay = currentTimeMillis - controller.lastLoadTime
                Analytics.logEvent("Banner_" + adUnitId + "_impr_" + (delay / 1000L))
            }
            1 -> {
                // Kind 1 reveals the container on impression as well as on load.
                container.setVisibility(View.VISIBLE)
                super.onAdImpression()
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                val adUnitId = source as String
                val currentTimeMillis = System.currentTimeMillis()
                val controller = owner as BannerAdController
                val delay = currentTimeMillis - controller.lastLoadTime
                Analytics.logEvent("Banner_" + adUnitId + "_success_" + (delay / 1000L))
                val adView = controller.adView
                adView?.setDescendantFocusability(393216)
                // The view is detached from its previous parent first, because addView throws
                // IllegalStateException for a child that already has one. The container is then
                // emptied so the banner is its only child.
                val parent = controller.adView?.parent as ViewGroup?
                parent?.removeView(controller.adView)
                val container = container
                container.removeAllViews()
                container.addView(controller.adView)
                // Successful attachment is forwarded as activityListener.onPaused.
                controller.activityListener.onPaused()
            }
            1 -> {
                container.setVisibility(View.VISIBLE)
                val holder = source as NativeAdHolder
                val handler = owner as TaggedHandler
                try {
                    val adView = holder.adView
                    if (adView != null) {
                        adView.setDescendantFocusability(393216)
                        val parent = holder.adView?.parent as ViewGroup?
                        parent?.removeView(holder.adView)
                        val container = container
                        container.removeAllViews()
                        container.addView(holder.adView)
                    } else {
                        val container = container
                        container.removeAllViews()
                        handler.setMainFlag("Error")
                    }
                } catch (e: Exception) {
                    // Any exception during attachment is reported as "Error" and not rethrown.
                    // isPremiumUser is still set to false below.
                    handler.setMainFlag("Error")
                }

                // handler.target must be a MainActivity, or this cast throws after the ad has
                // already been attached.
                val mainActivity = handler.target as MainActivity
                mainActivity.isPremiumUser = false
            }
        }
    }

    /**
     * Both kinds only delegate to the base class.
     */
    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
            }
            1 -> {
                super.onAdOpened()
            }
        }
    }
}
