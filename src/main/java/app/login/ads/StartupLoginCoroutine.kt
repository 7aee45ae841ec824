/*
 * Startup login: a null or empty cached token triggers an app-token request, with validateAdId as
 * the fallback on a null response. Otherwise login runs with retryOnUnauthorized set.
 */
package app.login.ads

import android.content.Context
import app.ads4.AdCache
import app.util.AppUtils

suspend fun LoginManager.startupLoginCoroutine(context: Context) {
    val token = AdCache.getAccessToken()
    if (token.isNullOrEmpty()) {
        AppUtils.requestAppToken { loginResponse ->
            if (loginResponse == null) {
                validateAdId("Login response null")
            }
        }
    } else {
        login(context = context, token = token, retryOnUnauthorized = true)
    }
}
