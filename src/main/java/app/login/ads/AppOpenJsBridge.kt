/*
 * Exposes ad-page buttons to JavaScript running in a WebView and forwards each press to the
 * app-open ad activity. JavascriptInterface methods run on a WebView background thread, so each
 * handler posts its work to the main looper before it touches the activity. Close and install pass
 * finish = true. Remove-ads and about-ads both open the same modal with finish = false.
 */
package app.login.ads

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.obrinex.ads.appopen.EcoAppOpenAdActivity

class AppOpenJsBridge(
    val activity: EcoAppOpenAdActivity,
    val loginManager: LoginManager?
) {
    @JavascriptInterface
    fun onInfoButtonClick() {
    }

    @JavascriptInterface
    fun onInstallButtonClick(googlePlayLink: String) {
        Handler(Looper.getMainLooper()).post {
            activity.onInstallButtonClick(googlePlayLink, finish = true)
        }
    }

    @JavascriptInterface
    fun onCloseButtonClick() {
        Handler(Looper.getMainLooper()).post {
            activity.onCloseButtonClick(finish = true)
        }
    }

    @JavascriptInterface
    fun removeAds() {
        Handler(Looper.getMainLooper()).post {
            activity.showRemoveModal(finish = false)
        }
    }

    @JavascriptInterface
    fun aboutAds() {
        Handler(Looper.getMainLooper()).post {
            activity.showRemoveModal(finish = false)
        }
    }
}
