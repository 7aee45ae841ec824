package app.callback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerAdController
import app.ads2.NativeAdHolder
import com.google.android.gms.ads.AdView

/**
 * Keeps a banner in step with its screen's lifecycle: paused and resumed with it, destroyed with
 * it, after which the observer removes itself. kind 1 serves BannerAdController, kind 2 the home
 * screen's NativeAdHolder.
 */
class BackPressCallback(val target: Any, val kind: Int) : LifecycleEventObserver {

    private val adView: AdView?
        get() = if (kind == 1) (target as BannerAdController).adView else (target as NativeAdHolder).adView

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> adView?.resume()
            Lifecycle.Event.ON_PAUSE -> adView?.pause()
            Lifecycle.Event.ON_DESTROY -> {
                adView?.destroy()
                if (kind == 1) (target as BannerAdController).adView = null else (target as NativeAdHolder).adView = null
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
