package capture

import app.settings.hideAppList
import callbacks.SettingsHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings screen's app-list fetch: the fields and options it requests (comma separated),
 * the package, the item limit and the host whose list it fills.
 */
class CaptureTask {
    @JvmField var mFieldsCsv: String = ""
    @JvmField var mOptionsCsv: String = ""
    @JvmField var mPendingFetch: Boolean = false
    @JvmField var mPackage: String = ""
    @JvmField var mHost: SettingsHost? = null
    @JvmField var mMaxItems: Int = 0
    @JvmField var loggedIn: Boolean = false

    val settingsHost: SettingsHost? get() = mHost

    /** Ends a fetch that failed with [error]: the host hides its app list on the main thread. */
    suspend fun waitFor(error: String) {
        withContext(Dispatchers.Main) { hideAppList(error) }
    }

    /**
     * Fetches the app list with the session [accessToken]. No app-list server is part of this
     * build, so the fetch gets no response and ends as a null response does.
     */
    @JvmName("execute")
    suspend fun fetchSession(accessToken: String?, retry: Boolean): Any? {
        waitFor("Response null")
        return Unit
    }
}
