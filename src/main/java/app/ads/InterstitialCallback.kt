/*
 * Handles full-screen events of an interstitial in two modes, fixed by which public constructor is
 * used. With a SaveActivity and an InterstitialManager, it keeps the manager's preference flags,
 * retry count and ad reference in step with the ad's show, dismiss and failure. It also tells the
 * activity whether the flow ended after a shown ad. With a mediation adapter and listener, it
 * forwards open and close to that listener.
 */
package app.ads

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity

// mode 0 drives the save screen's interstitial, mode 1 forwards to a mediation listener
class InterstitialCallback private constructor(private val mode: Int, private val host: Any, private val cb: Any) : FullScreenContentCallback() {

    constructor(holder: SaveActivity, manager: InterstitialManager) : this(0, holder, manager)
    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) : this(1, adapter, listener)

    /**
     * Dismissal writes the show time again, so PREFS_TIME_SHOW_ADS ends at the moment the ad
     * closed; the ad reference is dropped last, after the activity's flow finishes with true.
     */
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                (cb as InterstitialManager).prefs.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                (cb as InterstitialManager).retryCount = 0
                (host as SaveActivity).finishFlow(true)
                (cb as InterstitialManager).prefs.putBoolean("PREFS_ADS_IS_SHOWING", false)
                (cb as InterstitialManager).prefs.putBoolean("INTER_ADS_SHOW", false)
                (cb as InterstitialManager).interstitialAd = null
            }
            else -> (cb as MediationInterstitialListener).onAdClosed(host as com.google.ads.mediation.AbstractAdViewAdapter)
        }
    }

    /**
     * A failed show finishes the flow with false and leaves PREFS_TIME_SHOW_ADS unchanged, so the
     * last real show still counts for timing; in mode 1 nothing reaches the mediation listener.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                (cb as InterstitialManager).retryCount = 0
                (host as SaveActivity).finishFlow(false)
                (cb as InterstitialManager).prefs.putBoolean("INTER_ADS_SHOW", false)
                (cb as InterstitialManager).prefs.putBoolean("PREFS_ADS_IS_SHOWING", false)
                super.onAdFailedToShowFullScreenContent(adError)
                (cb as InterstitialManager).interstitialAd = null
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    /**
     * Both flags become true only while the ad is on screen and are reset by either dismissal or
     * failure.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                super.onAdShowedFullScreenContent()
                (cb as InterstitialManager).prefs.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                (cb as InterstitialManager).prefs.putBoolean("PREFS_ADS_IS_SHOWING", true)
                (cb as InterstitialManager).prefs.putBoolean("INTER_ADS_SHOW", true)
            }
            else -> (cb as MediationInterstitialListener).onAdOpened(host as com.google.ads.mediation.AbstractAdViewAdapter)
        }
    }
}
