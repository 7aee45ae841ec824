/*
 * Logs in with a cached access token when one exists; otherwise requests an app token and reports
 * failure from its callback.
 */
package login

import app.ads4.AdCache
import app.util.AppUtils
import auth.AuthSession

suspend fun AuthSession.syncFromChannel(withClaims: Boolean) {
    val token = AdCache.getAccessToken()
    if (token.isNullOrEmpty()) {
        AppUtils.requestAppToken {
            requestPending = true
            notifyFailure("Login response null", false)
        }
    } else {
        performLogin(token, true, withClaims)
    }
}
