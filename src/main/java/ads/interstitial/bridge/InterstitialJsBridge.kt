package ads.interstitial.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.media2.DispatchRunnable
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity

class InterstitialJsBridge(
    val activity: EcoInterstitialAdActivity,
    val listener: Any?
) {
    @JavascriptInterface
    fun onCloseButtonClick() {
        Handler(Looper.getMainLooper()).post(BridgeAction(this, 0))
    }

    @JavascriptInterface
    fun removeAds() {
        Handler(Looper.getMainLooper()).post(BridgeAction(this, 1))
    }

    @JavascriptInterface
    fun aboutAds() {
        Handler(Looper.getMainLooper()).post(BridgeAction(this, 2))
    }

    @JavascriptInterface
    fun onInfoButtonClick() {
    }

    @JavascriptInterface
    fun onInstallButtonClick(googlePlayLink: String) {
        Handler(Looper.getMainLooper()).post(DispatchRunnable(4, this, googlePlayLink))
    }
}

/** The screen the ad's links act on (the install link opens from it). */
val InterstitialJsBridge.host: EcoInterstitialAdActivity
    get() = activity

/** The interstitial's web buttons on the main thread: 0 closes the ad, 1 and 2 open the in-house ads dialog. */
class BridgeAction(private val bridge: InterstitialJsBridge, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> bridge.activity.finish()
            else -> ads.policy.PopupDialog(bridge.activity).show()
        }
    }
}
