/*
 * Fetches the session when a stored access token exists; otherwise requests an app token and
 * passes loginCheck as the callback.
 */
package app.settings

import capture.CaptureTask
import app.ads4.AdCache
import app.util.AppUtils

suspend fun CaptureTask.sessionCheck() {
    val accessToken = AdCache.getAccessToken()
    if (!accessToken.isNullOrEmpty()) {
        fetchSession(accessToken, true)
    } else {
        AppUtils.requestAppToken {
            loginCheck()
        }
    }
}
