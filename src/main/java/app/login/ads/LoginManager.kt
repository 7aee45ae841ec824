/*
 * Fetches ad HTML with a bearer token and sends every failure path to validateAdId, which asks the
 * ad cache for a cached ad. login maps HTTP results: 200 with a body ends there, while an empty
 * body, 401 or any other code reaches validateAdId. A 401 with retry allowed first requests a
 * fresh app token. validateAdId runs on the main dispatcher and passes an ErrorCallback of kind 0,
 * which ties cache errors back to this manager.
 */
package app.login.ads

import android.content.Context
import app.ads.AdsDismissTask
import app.ads.network.AdApiFactory
import app.ads4.AdCache
import callbacks.NavigationTask
import app.util.AppUtils
import app.util3.MiscHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginManager {
    var preferences: AdsDismissTask? = null
    var token: String? = null

    var context: Context? = null
    var repository: NavigationTask? = null
    var logger: MiscHelper? = null

    /**
     * If the cache is not ready, the call returns without requesting anything.
     */
    suspend fun validateAdId(message: String) {
        withContext(Dispatchers.Main) {
            if (AdCache.isCacheReady()) {
                AdCache.requestCachedAd(context, ErrorCallback(this@LoginManager, 0))
            }
        }
    }

    suspend fun login(context: Context, token: String, retryOnUnauthorized: Boolean) {
        try {
            // Create an instance of your API
            val api = AdApiFactory.createAdApi()

            // The Authorization header uses the token parameter. The second argument is the stored
            // token field, or an empty string when that field is null.
            val response = api.getAdHtml("Bearer $token", this.token.orEmpty())
            // Check the response
            when (response.code()) {
                200 -> {
                    if (response.body() == null) {
                        validateAdId("Response null")
                    }
                }

                401 -> {
                    // auth failure, retry once with a new token
                    if (retryOnUnauthorized) {
                        // Only a null token response leads to validateAdId; a non-null one
                        // triggers nothing further here.
                        AppUtils.requestAppToken { loginResponse ->
                            if (loginResponse == null) {
                                validateAdId("Login response null")
                            }
                        }
                    } else {
                        validateAdId("Login failure")
                    }
                }

                else -> {
                    // fatal error
                    val errorBody = response.errorBody()?.string().orEmpty()
                    validateAdId("Error code: ${response.code()}, $errorBody")

                }
            }
        } catch (e: Throwable) {
            // network or unexpected failure
            validateAdId(e.message.orEmpty())
        }
    }
}
