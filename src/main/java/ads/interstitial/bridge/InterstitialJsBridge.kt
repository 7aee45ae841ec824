package ads.interstitial.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.media2.DispatchRunnable
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity

class InterstitialJsBridge(
    val activity: EcoInterstitialAdActivity,
    val listener: BaseActivity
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
