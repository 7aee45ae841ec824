package app.auth

import app.ads4.AdCache
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obrinex.ads.listapp.EcoListAppActivity

/**
 * Load saved token and refresh config.
 *
 * If valid token exists → refreshToken().
 * If no token → requestAppToken() to get a new one.
 */
class LoadTokenTask(
    private val repository: AuthRepository,
    private val activity: EcoListAppActivity
) {
    suspend fun run() {
        val token = AdCache.getAccessToken()
        // Null and empty tokens both request a new app token. isInit = true makes a 401 fall back
        // to one too.
        if (!token.isNullOrEmpty()) {
            repository.refreshToken(activity, token, isInit = true)
        } else {
            AppUtils.requestAppToken { if (it == null) withContext(Dispatchers.Main) { repository.onLoadFailed("Login response null") } }
        }
    }
}
