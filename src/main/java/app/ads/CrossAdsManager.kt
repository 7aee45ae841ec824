package app.ads

import android.content.Context
import auth.AuthSession
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication

/**
 * The in-house (cross) ads shown in the home menu: the one loading session, the cache file it
 * reads when offline, and the asset and app-info keys the ads are asked for.
 */
class CrossAdsManager(val context: Context?) {
    var session: AuthSession? = null
    val fileName = "cross_ads_menu"
    val assetKeys: Lazy<List<String>> = lazy { listOf("icon", "headline", "description", "screenshotCollection", "horizontalImage") }
    val appInfoKeys: Lazy<List<String>> = lazy { listOf("appSize", "appRating", "totalDownloads") }

    companion object {
        private var instance: Lazy<CrossAdsManager>? = null

        @JvmStatic
        fun lazyFor(application: ERecordApplication): Lazy<CrossAdsManager> =
            instance ?: lazy { CrossAdsManager(application) }.also { instance = it }
    }
}

/** The application's cross-ads manager, made on first use. */
val ERecordApplication.adsManagerLazy: Lazy<CrossAdsManager>
    get() = CrossAdsManager.lazyFor(this)
