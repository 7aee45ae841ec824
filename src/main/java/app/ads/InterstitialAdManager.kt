package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.capture.ServiceFactory
import app.prefs.AppPreferences
import launcher.AdFrequencyPolicy

class InterstitialAdManager(val activity: Activity, val appSettingManager: AppPreferences) {

    var adUnitId: String = ""
    var interstitialAd: InterstitialAd? = null
    val host: InterstitialListener = activity as InterstitialListener
    /**
     * 0 means idle or loading, 1 means loaded and 2 means failed. The load callback sets 1 and 2.
     */
    var loadState = 0
    var loadStartTime = 0L
    val policyLazy: Lazy<Any?> = lazy(ServiceFactory(13))

    fun isLoaded(): Boolean = loadState == 1

    fun isFailed(): Boolean = loadState == 2

    /**
     * The content callback is detached before the ad reference is dropped.
     */
    fun release() {
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    /**
     * The state reset and start time come before the request, because the callback logs elapsed
     * seconds from loadStartTime.
     */
    fun load(adUnitId: String) {
        loadState = 0
        this.adUnitId = adUnitId
        loadStartTime = System.currentTimeMillis()
        val request = AdRequest.Builder().build()
        InterstitialAd.load(activity, adUnitId, request, InterstitialLoadCallback(
            0, adUnitId,
            host = this
        ))
    }

    /**
     * loadState returns to 0 even when nothing is shown. Returns true only when show() was called.
     */
    fun showIfReady(): Boolean {
        loadState = 0
        if (interstitialAd != null) {
            val lastShown = appSettingManager.getPreferences().getLong("PREFS_TIME_SHOW_ADS", 0L)
            val policy = policyLazy.value as AdFrequencyPolicy
            // The frequency policy decides using the last stored show time and the current time.
            if (policy.canShow(lastShown, System.currentTimeMillis(), appSettingManager)) {
                interstitialAd!!.show(activity)
                // The arguments are (value, key). The time is written after show().
                appSettingManager.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                return true
            }
        }
        return false
    }

    /** An ad is loaded and can be shown now. */
    fun isAvailable(): Boolean = isLoaded()

    /** Under the names the merge and trim screens' ad waits use: loaded, and still loading (state 0). */
    fun isAdReady(): Boolean = isLoaded()

    fun isLoading(): Boolean = loadState == 0

    /** The trim screen's form of showIfReady: shows the loaded ad when the frequency policy allows; true when it shows. */
    fun isAdShowing(): Boolean = showIfReady()

    /** The landscape player's forms: an ad can be shown, and show it (true when it shows). */
    fun isAdEnabled(): Boolean = isLoaded()

    fun showAd(): Boolean = showIfReady()
}
