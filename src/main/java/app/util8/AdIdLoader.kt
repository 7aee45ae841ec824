/*
 * Starts an ad load for the id in AdCache.cacheFileName and sends every failure message to
 * callback on the main thread. Control runs from startLoad to startLoadBody, which either requests
 * an app token or calls fetchAds with the cached access token. The shared loading flag gates the
 * work: startLoad proceeds only while it is true and clears it, and every branch of fetchAds sets
 * it back to true. Set context before calling startLoad, because it decides which coroutine scope
 * runs the load.
 */
package app.util8

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads4.AdCache
import app.ads.network.AdApiFactory
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import com.google.common.util.concurrent.E_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdIdLoader {
    /**
     * reportError calls p on this with the message; when it is null, messages are dropped.
     */
    var callback: E_2? = null
    var context: Context? = null

    var loading = false

    fun startLoad(refresh: Boolean) {
        // An empty id reports an error and returns without reading or changing loading.
        if (AdCache.cacheFileName.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                reportError("adId is empty")
            }
            return
        }
        if (loading) {
            // Cleared before launching so repeated calls cannot start overlapping loads. With a
            // null context it is set back to true.
            loading = false
            val activity = context
            when (activity) {
                null -> {
                    // No context
                    loading = true
                }

                is AppCompatActivity -> {
                    // lifecycleScope cancels this load when the activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        startLoadBody(refresh)
                    }
                }

                else -> {
                    // This scope has no owner, so nothing cancels the load early.
                    CoroutineScope(Dispatchers.IO).launch {
                        startLoadBody(refresh)
                    }
                }
            }
        }
    }

    private suspend fun startLoadBody(refresh: Boolean) {
        val tokenAccess = AdCache.getAccessToken()
        // With no usable token the fetch is skipped; the token request's callback is loginBody,
        // which reports a failure rather than fetching.
        if (tokenAccess.isNullOrEmpty()) {
            AppUtils.requestAppToken { loginBody() }
        } else {
            // retry is true here, so a 401 can request a new token once; refresh is used as the
            // cache switch.
            fetchAds(tokenAccess, true, refresh)
        }
    }

    private suspend fun loginBody() {
        loading = true
        reportError("Login response null")
    }

    private suspend fun fetchAds(token: String, retry: Boolean, enableCache: Boolean) {
        try {
            val contentLoadApi = AdApiFactory.createCachedAdApi(AdCache.cacheFileName, enableCache)
            val response = contentLoadApi.getNativeAdBasic("Bearer $token", AdCache.cacheFileName)
            val code = response.code()
            // On 200 a non-null body produces no callback; only a null body is reported.
            if (code == 200) {
                loading = true
                withContext(Dispatchers.Main) {
                    if (response.body() == null) {
                        reportError("Response null")
                    }
                }
            } else if (code == 401) {
                loading = true
                // fetchAds always passes retry as true, so the "Login failure" branch is not
                // reached from startLoadBody.
                if (retry) {
                    AppUtils.requestAppToken { loginBody() }
                } else {
                    reportError("Login failure")
                }
            } else {
                loading = true
                // A missing error body gives "Error code: 500, " for a 500 reply.
                val error = response.errorBody()?.string() ?: ""
                reportError("Error code: $code, $error")
            }
        } catch (t: Throwable) {
            // This also catches coroutine cancellation, which is reported like any other error; a
            // null message is sent as an empty string.
            loading = true
            reportError(t.message ?: "")
            Log.i("AIKO", "loadAds: $t")
        }
    }

    private suspend fun reportError(message: String) {
        withContext(Dispatchers.Main) {
            callback?.p(message)
        }
    }
}
