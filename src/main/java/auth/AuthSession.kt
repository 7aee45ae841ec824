/*
 * Drives ad loading and an ad request for one session, keeping every field as Any? and casting it
 * to a concrete type where it is used. refreshAdState chooses a refresh flag and passes it to
 * requestAdLoad. requestAdLoad uses requestPending as a gate and launches syncFromChannel on the
 * IO dispatcher. performLogin calls getNativeAd and restores requestPending on each outcome. It
 * then hands the result to checkApiResponse, or through notifyFailure to checkAuthState, on the
 * main thread.
 */
package auth

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.network.AdApiFactory
import app.ads4.AdCache
import app.remoteconfig.BaseActivity
import app.ui.binding.BaseEditorBinding
import app.util.AppUtils
import java.io.File
import java.lang.reflect.Method
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import login.checkAdId
import login.checkApiResponse
import login.checkAuthState
import login.syncFromChannel

class AuthSession {

    var sessionKey: Any? = null
    var contextRef: Any? = null
    var configLazy: Any? = null
    var requestPending = false
    var adId: Any? = null
    var sharedState: Any? = null

    // Keeps the most specific declaring class per method signature
    fun isMethodCompatible(method: Method, clazz: Class<*>): Boolean {
        val builder = sharedState as StringBuilder
        builder.setLength(0)
        // The key is the method name and class name joined by '>' in the shared builder, which is
        // cleared first so no earlier key remains in it.
        builder.append(method.name).append('>').append(clazz.name)
        val key = builder.toString()
        val map = contextRef as HashMap<String, Class<*>>
        // The new declaring class is stored first and is put back to the earlier one when the
        // earlier class is not a supertype of it. Example: B is stored, then a method from A,
        // where B extends A, returns false and keeps B; a later C extending B replaces B and
        // returns true.
        val existing = map.put(key, method.declaringClass)
        if (existing != null) {
            if (!existing.isAssignableFrom(method.declaringClass)) {
                map.put(key, existing)
                return false
            }
        }
        return true
    }

    fun getConfig(): BaseEditorBinding = (configLazy as Lazy<*>).value as BaseEditorBinding

    fun refreshAdState() {
        val id = adId as String
        val sharedPrefs = AdCache.prefs
        val hasShow = sharedPrefs?.getBoolean("show".plus(id), false) ?: false

        // An empty id counts as no cached file; otherwise the check looks for a file named by the
        // id in the cache directory.
        val cacheFile = if ((adId as String).isEmpty()) false else File(AdCache.getCacheDir(), adId as String).exists()

        // forceRefresh is false only when the cached file exists and the show flag for this id is
        // false.
        if (cacheFile) {
            if (hasShow) {
                requestAdLoad(true)
            } else {
                requestAdLoad(false)
            }
        } else {
            requestAdLoad(true)
        }
    }

    fun requestAdLoad(forceRefresh: Boolean) {
        // An empty id goes to checkAdId on the main thread and returns before requestPending is
        // read.
        if ((adId as String).isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                this@AuthSession.checkAdId()
            }
            return
        }

        if (!requestPending) return
        // Clearing the flag makes later calls return early until performLogin sets it back.
        requestPending = false
        val syncBlock: suspend () -> Unit = { syncFromChannel(forceRefresh) }
        // With no context, this returns with requestPending set again.
        val host = contextRef as Context? ?: run {
            requestPending = true
            return
        }

        // Activity hosts run the sync in their lifecycleScope; other contexts get a new scope tied
        // to no lifecycle.
        if (host is BaseActivity<*>) {
            (host as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) { syncBlock() }
        } else {
            CoroutineScope(Dispatchers.IO).launch { syncBlock() }
        }
    }

    suspend fun performLogin(authHeader: String, retryOnUnauthorized: Boolean, useVideoVariant: Boolean) {
        try {
            val api = AdApiFactory.createCachedAdApi(adId as String, useVideoVariant)

            val response = api.getNativeAd("Bearer $authHeader", adId as String, sharedState as String, sessionKey as String)
            val rawResponse = response as Response<*>
            Objects.toString(rawResponse.raw())

            when (rawResponse.raw().code) {
                200 -> {
                    requestPending = true
                    withContext(Dispatchers.Main) {
                        checkApiResponse(rawResponse)
                    }
                }
                401 -> {
                    requestPending = true
                    if (retryOnUnauthorized) {
                        // With retry allowed, the token callback reports failure with retried set
                        // to true.
                        AppUtils.requestAppToken {
                            requestPending = true
                            notifyFailure("Login response null", true)
                        }
                    } else {
                        notifyFailure("Login failure", false)
                    }
                }
                else -> {
                    requestPending = true
                    val errorBody = rawResponse.errorBody()
                    notifyFailure("Error code: " + rawResponse.raw().code + ", " + (errorBody?.string() ?: ""), false)
                }
            }
        } catch (e: Throwable) {
            e.toString()
            requestPending = true
            notifyFailure(e.message ?: "", false)
        }
    }

    suspend fun notifyFailure(message: String, retried: Boolean) {
        withContext(Dispatchers.Main) {
            checkAuthState(retried, message)
        }
    }
}
