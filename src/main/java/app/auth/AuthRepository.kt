package app.auth

import app.ads.network.AdApiFactory
import app.ads4.AdCache
import app.login.ads.ErrorCallback
import app.util.AppUtils
import com.obrinex.ads.listapp.EcoListAppActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Repository that handles API authentication token management.
 */
class AuthRepository() {
    /**
     * Every lateinit property that refreshToken reads must be set first. An unset one throws
     * inside the try and reaches ReportErrorTask.
     */
    lateinit var  deviceId: String
    lateinit var settingActivity: SettingActivity
    lateinit var preferences: app.recording.PrefsStore
    lateinit var httpClient: okhttp3.OkHttpClient
    var adsConfig: Any? = null
    lateinit var packageName: String
    lateinit var appVersion: String
    lateinit  var appId: String
    lateinit var locale: String
    lateinit var countryCode: String
    lateinit var osVersion: String
    lateinit var sdkVersion: String
    var configStore: Any? = null
    var retryCount: Int  = 0
    /** The list screen's toolbar colour (#RRGGBB), as the settings screen sets it. */
    lateinit var accentColor: String
    /** The list screen's title and back-icon colour. */
    lateinit var titleColor: String
    var httpClientCallback: ((Boolean) -> Unit)? = null
    var isInternet: Boolean = false

    @JvmName("applyInternet")
    fun setInternet(connected: Boolean) {
        isInternet = connected
    }

    suspend fun prefetchData() = PrefetchTask(this).run()

    suspend fun loadAccessToken(activity: EcoListAppActivity) = LoadTokenTask(this, activity).run()




    // region ─── Refresh token ───────────────────────
    /**
     * Calls the backend with the given token and handles the response on the main dispatcher.
     *
     * @param isInit on a 401 response, request a new app token when true
     */
    suspend fun refreshToken(activity: EcoListAppActivity, token: String, isInit: Boolean) {
        // Catching Throwable sends network errors, unset properties and the ClassCastException
        // from a 200 body to ReportErrorTask on Main.
        try {
            val api = AdApiFactory.createAdApi()
            val response = api.getAdHtmlStyled(
                bearerToken = "Bearer $token",
                adId = deviceId,
                backgroundColor = backgroundColor,
                ctaBackgroundColor = buttonColor,
                ctaTextColor = buttonTextColor,
                titleAppTextColor = textColor,
                descriptionTextColor = subTextColor,
                maxItems = retryCount,
            )

            when (response.code()) {
                200 -> {
                    // the body type has no instances, so a present body fails the cast
                    if (response.body() != null) throw ClassCastException()
                    withContext(Dispatchers.Main) { onLoadFailed("Response null") }
                }
                401 -> {
                    // Only the initial load falls back to a fresh app token. Later 401s go to
                    // ExportPanelBinding.
                    if (isInit) {
                        AppUtils.requestAppToken { if (it == null) withContext(Dispatchers.Main) { onLoadFailed("Login response null") } }
                    } else {
                        withContext(Dispatchers.Main) { onLoadFailed("Login failure") }
                    }
                }
                else -> {
                    // Any status other than 200 and 401, other 2xx codes included, hands the raw
                    // response to BrushDialog.
                    withContext(Dispatchers.Main) { onLoadFailed("Error code: ${response.code()}, ${response.errorBody()?.string().orEmpty()}") }
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { onLoadFailed(e.message.orEmpty()) }
        }
    }

    /**
     * Convert #AARRGGBB or #RRGGBB to rgba string.
     */
    fun argbToRgba(s: String): String {
        // Only the length is checked. The first character is skipped unread, and non-hex digits
        // throw NumberFormatException.
        return when {
            s.length == 9 -> {
                // "#80FF0000" gives alpha 128 / 255 = 0.502, so "rgba(255, 0, 0, 0.502)".
                // Locale.US keeps the decimal separator a dot.
                val alpha = s.substring(1, 3).toInt(16) / 255.0
                val red = s.substring(3, 5).toInt(16)
                val green = s.substring(5, 7).toInt(16)
                val blue = s.substring(7, 9).toInt(16)
                "rgba($red, $green, $blue, ${"%.3f".format(Locale.US, alpha)})"
            }
            s.length == 7 -> {
                val red = s.substring(1, 3).toInt(16)
                val green = s.substring(3, 5).toInt(16)
                val blue = s.substring(5, 7).toInt(16)
                "rgba($red, $green, $blue, 1.0)"
            }
            else -> throw IllegalArgumentException("argbToRgba: Invalid color format")
        }
    }

    /** The list's colours (rgba strings), sent with the ad request. */
    var backgroundColor: String = ""
    var buttonColor: String = ""
    var buttonTextColor: String = ""
    var textColor: String = ""
    var subTextColor: String = ""
    /** The settings screen's handler of the list's events. */
    var callback: Any? = null

    /**
     * The ad list could not be loaded ([message] tells why): as for the other in-house ads, the
     * cached ad is asked for instead when the cache is ready.
     */
    fun onLoadFailed(message: String) {
        if (AdCache.isCacheReady()) {
            AdCache.requestCachedAd(settingActivity, ErrorCallback(this, adsConfig, settingActivity))
        }
    }

    companion object {
        /** The settings screen's form of [argbToRgba]. */
        @JvmStatic
        fun argbToRgba(repository: AuthRepository, s: String): String = repository.argbToRgba(s)
    }
}
