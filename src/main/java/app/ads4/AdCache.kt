package app.ads4

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import java.io.File

/**
 * Stand-in for the shared state of the in-house ad SDK (its ad backend is not rebuilt): no access
 * token, no cached ad and no ad file until a caller sets them, so the ad screens take their
 * offline and "nothing to show" paths.
 */
object AdCache {
    /** The SDK's preferences ("loaded"/"show" flags per ad file). */
    @JvmField var preferences: SharedPreferences? = null
    @JvmField var connectivityManager: ConnectivityManager? = null
    @JvmField var packageManager: PackageManager? = null
    /** Name of the ad file the SDK caches; empty while there is none. */
    @JvmField var cacheFileName: String = ""
    @JvmField var cacheDirectory: File? = null
    @JvmField var accessToken: String? = null

    val prefs: SharedPreferences?
        get() = preferences

    fun getCacheDir(): File? = cacheDirectory

    fun cacheDir(): File? = cacheDirectory

    fun getAccessToken(): String? = accessToken

    /** True once an ad file is cached and marked loaded in the SDK's preferences. */
    fun isCacheReady(): Boolean {
        val dir = cacheDirectory ?: return false
        if (cacheFileName.isEmpty() || !File(dir, cacheFileName).exists()) return false
        return preferences?.getBoolean("loaded$cacheFileName", false) ?: false
    }

    /** The cached ad is shown by the SDK's own screen, which is not rebuilt: nothing opens. */
    fun requestCachedAd(context: Context?, callback: Any?) {
    }

    /**
     * The SDK's start, run once by the application: it takes the system services and the cache
     * folder from the app, so the ad screens can check the network and installed apps.
     */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences("eco_ads", Context.MODE_PRIVATE)
        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        packageManager = context.packageManager
        cacheDirectory = File(context.cacheDir, "eco_ads")
    }
}
