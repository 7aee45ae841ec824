/*
 * Receives interstitial load results for two owners. Mode 0 is the callback
 * InterstitialAdManager.load creates, with the ad unit id as param. It logs an analytics event
 * with the result and elapsed seconds, stores the ad, sets the manager's loadState and notifies
 * its host. Other modes expect a RecorderService as param and an InterstitialManager as host. They
 * record retryCount 1 on load or 2 on failure, together with the service's failure flag.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.analytics.Analytics

// mode 0 reports to an InterstitialAdManager, any other mode to an InterstitialManager of the recorder service
class InterstitialLoadCallback(private val mode: Int, private val param: Any, private val host: Any) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (mode) {
            0 -> {
                val event = param as String
                val code = adError.code
                // Elapsed time is whole seconds by integer division, e.g. a load started 4,700 ms
                // earlier logs 4, giving an event such as Inter_<unit id>_3_4 for error code 3.
                val elapsed = (System.currentTimeMillis() - (host as InterstitialAdManager).loadStartTime) / 1000
                Analytics.logEvent("Inter_${event}_${code}_$elapsed")
                (host as InterstitialAdManager).host.onAdImpression()
                (host as InterstitialAdManager).loadState = 2
                // host is smart-cast by the earlier casts, and loadState 2 makes the manager's
                // isFailed() return true.
                host.appSettingManager.putBoolean("INTER_ADS_SHOW", false)
            }
            else -> {
                super.onAdFailedToLoad(adError)
                (param as RecorderService).interstitialLoadFailed = true
                (host as InterstitialManager).retryCount = 2
                host.prefs.putBoolean("INTER_ADS_SHOW", false)
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (mode) {
            0 -> {
                val event = param as String
                val elapsed = (System.currentTimeMillis() - (host as InterstitialAdManager).loadStartTime) / 1000
                Analytics.logEvent("Inter_${event}_success_$elapsed")
                // host.onAdLoaded() runs before loadState becomes 1, so isLoaded() checked inside
                // that callback still returns false; the full-screen callback is attached last, in
                // mode 2.
                interstitialAd.setImmersiveMode(true)
                (host as InterstitialAdManager).interstitialAd = interstitialAd
                (host as InterstitialAdManager).host.onAdLoaded()
                (host as InterstitialAdManager).loadState = 1
                (host as InterstitialAdManager).interstitialAd?.fullScreenContentCallback = app.ads.FullScreenCallback(host, 2)
            }
            else -> {
                interstitialAd.setImmersiveMode(true)
                (host as InterstitialManager).interstitialAd = interstitialAd
                (host as InterstitialManager).retryCount = 1
                (param as RecorderService).interstitialLoadFailed = false
            }
        }
    }
}
