/*
 * Logs the ad frame in with the cached access token, or requests an app token when none is cached.
 */
package ads.webview

import android.view.ViewGroup
import app.ads4.AdCache
import app.util.AppUtils

class DialogLoader(private val dialog: AdFrameView, private val container: ViewGroup) {
    open suspend fun load() {
        val token = AdCache.getAccessToken()
        // Null and empty tokens both take the app-token request path.
        if (token != null && token.length != 0) {
            dialog.login(token, container, true)
        } else {
            AppUtils.requestAppToken(InsertDialogCoroutine(dialog, container))
        }
    }
}
