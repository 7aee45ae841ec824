/*
 * Receives the outcome of an app-open request started by AppOpenAdManager.loadAd and writes it
 * into that manager's fields. Success caches the ad with its load time and resets attempts.
 * Failure logs the error code with elapsed seconds.
 */
package app.ads

import app.analytics.Analytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    val manager: AppOpenAdManager
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(loadedAd: AppOpenAd) {
        val elapsed = System.currentTimeMillis() - manager.loadRequestTime
        Analytics.logEvent("AdsOpen_YOUR_AD_UNIT_ID_success_" + (elapsed / 1000))
        loadedAd.setImmersiveMode(true)
        manager.loadStatus = 2
        manager.loadAttempts = 0
        manager.ad = loadedAd
        manager.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val errorCode = loadAdError.code
        val elapsed = System.currentTimeMillis() - manager.loadRequestTime
        Analytics.logEvent("AdsOpen_YOUR_AD_UNIT_ID_$errorCode" + "_" + (elapsed / 1000))
        manager.loadStatus = 3
        manager.loadAttempts++
        if (manager.loadAttempts < 4) {
            // Failures one to three retry at once; the fourth in a row calls loadConsentForm
            // instead.
            manager.loadAd()
        } else {
            manager.loadConsentForm()
        }
    }
}
