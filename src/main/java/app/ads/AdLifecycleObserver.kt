/*
 * Ties a banner ad's lifetime to an activity's lifecycle for one of several owner types, chosen by
 * mode when the observer is built. For modes 0 to 3 the host is cast to a specific owner class on
 * every event. Resume and pause go to that owner's ad view. Destroy tears the ad down and
 * unregisters an observer held by the owner. Any other mode treats the host as an
 * OnBackPressedDispatcher and links it to the activity's back-invoked dispatcher. A host of the
 * wrong type for its mode throws ClassCastException at the first handled event.
 */
package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import app.ads2.AdBannerLoader
import app.ads3.AdViewHolder

// mode selects the ad owner whose banner follows the activity lifecycle
class AdLifecycleObserver(private val host: Any, private val activity: ComponentActivity, private val mode: Int) : LifecycleEventObserver {

    /**
     * Events that no branch names, such as ON_START and ON_STOP, fall through to empty else
     * branches.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> when (event) {
                Lifecycle.Event.ON_RESUME -> (host as BannerAdManager).adView?.resume()
                Lifecycle.Event.ON_PAUSE -> (host as BannerAdManager).adView?.pause()
                // In mode 0, ON_DESTROY only unregisters the observer from the activity's lifecycle.
                Lifecycle.Event.ON_DESTROY -> (host as BannerAdManager).lifecycleObserver?.let {
                    this.activity.lifecycle.removeObserver(it)
                }
                else -> {}
            }
            1 -> when (event) {
                // Mode 1 swallows any exception from resuming or pausing the banner, so a failing
                // view does not break lifecycle dispatch.
                Lifecycle.Event.ON_RESUME -> try {
                    (host as AdBannerLoader).bannerView?.resume()
                } catch (e: Exception) {
                }
                Lifecycle.Event.ON_PAUSE -> try {
                    (host as AdBannerLoader).bannerView?.pause()
                } catch (e: Exception) {
                }
                Lifecycle.Event.ON_DESTROY -> {
                    (host as AdBannerLoader).destroyBanner()
                    (host as AdBannerLoader).bannerListener?.let {
                        this.activity.lifecycle.removeObserver(it)
                    }
                }
                else -> {}
            }
            2 -> when (event) {
                Lifecycle.Event.ON_RESUME -> (host as app.ads3.BannerAdManager).adView?.resume()
                Lifecycle.Event.ON_PAUSE -> (host as app.ads3.BannerAdManager).adView?.pause()
                Lifecycle.Event.ON_DESTROY -> {
                    (host as app.ads3.BannerAdManager).destroyBanner()
                    (host as app.ads3.BannerAdManager).adConfig?.let {
                        this.activity.lifecycle.removeObserver(it)
                    }
                }
                else -> {}
            }
            3 -> when (event) {
                Lifecycle.Event.ON_RESUME -> (host as AdViewHolder).adView?.resume()
                Lifecycle.Event.ON_PAUSE -> (host as AdViewHolder).adView?.pause()
                // Mode 3 does the teardown inline: state back to 0, then the view is destroyed and
                // cleared, so later null-safe resume or pause calls do nothing.
                Lifecycle.Event.ON_DESTROY -> {
                    (host as AdViewHolder).loadState = 0
                    (host as AdViewHolder).adView?.destroy()
                    (host as AdViewHolder).adView = null
                    (host as AdViewHolder).observer?.let {
                        this.activity.lifecycle.removeObserver(it)
                    }
                }
                else -> {}
            }
            else -> {
                // Only ON_CREATE is handled, so the dispatcher is linked once, when the activity
                // is created.
                if (event == Lifecycle.Event.ON_CREATE) {
                    (host as OnBackPressedDispatcher).setOnBackInvokedDispatcher(this.activity.onBackInvokedDispatcher)
                }
            }
        }
    }
}
