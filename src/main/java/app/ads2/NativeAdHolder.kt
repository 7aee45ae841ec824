package app.ads2

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdView

/**
 * The home screen's collapsible banner: the screen it sits on, the observer that follows that
 * screen's lifecycle, and the current AdView (BannerAdListener attaches it once loaded).
 */
class NativeAdHolder {
    var activity: ComponentActivity? = null
    var backPressCallback: LifecycleObserver? = null
    var adView: AdView? = null
}
