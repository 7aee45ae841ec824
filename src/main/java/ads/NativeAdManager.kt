package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * Stand-in for the native ad loader shared by the screens (the ad network is not rebuilt): no ad
 * ever loads, so the screens keep their no-ad layout.
 */
class NativeAdManager(context: Context) {
    fun isAdReady(): Boolean = false

    /** Nothing to show: the container stays empty and the callback is never told of an ad. */
    fun showAd(activity: Activity, container: ViewGroup, callback: Any?) {
    }

    companion object {
        @JvmStatic var instance: NativeAdManager? = null
    }
}
