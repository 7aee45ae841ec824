/*
 * Handles full-screen ad events for four managers in one class, chosen by kind: 0 for
 * AppOpenAdManager, 1 for AppOpenManager, 2 for InterstitialAdManager and any other value for
 * RewardAdManager. Each branch casts owner to its type, so a mismatched kind and owner throws
 * ClassCastException. Kinds 0 to 2 set PREFS_ADS_IS_SHOWING on show and clear it on dismissal or
 * failure. They also stamp PREFS_TIME_SHOW_ADS on show and dismissal for the frequency policy.
 * Kind 2 also keeps INTER_ADS_SHOW and the reward kinds keep REWARD_ADS_SHOW, and
 * AppOpenAdManager.onStart reads both flags.
 */
package app.ads

import app.analytics.Analytics
import app.reward.RewardAdManager
import app.recording.PrefsStore
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity

class FullScreenCallback(
    private val owner: Any,
    private val kind: Int
) : FullScreenContentCallback() {

    /**
     * Only kind 3 drops clicks without the base call; in the other handlers kind 3 falls into the
     * reward branch.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> super.onAdClicked()
            1 -> super.onAdClicked()
            2 -> super.onAdClicked()
            3 -> {}
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                // AppOpenAdManager: dismissed
                val manager = owner as app.ads.AppOpenAdManager
                // The host is notified first. The ad is nulled before loadAd, because otherwise
                // isAdAvailable would still see the old ad and loadAd would return without
                // fetching.
                manager.adHost?.onShown()
                super.onAdDismissedFullScreenContent()
                manager.ad = null
                manager.isShowingAd = false
                manager.loadAd()
                manager.appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", false)
                manager.appSettingManager.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
            }
            // activityHelper must be a StartActivity. Navigation home happens before the ad
            // reference is dropped, and no reload is started here.
            1 -> {
                // AppOpenManager: dismissed
                val manager = owner as app.ads.AppOpenManager
                (manager.activityHelper as StartActivity).goToHome()
                super.onAdDismissedFullScreenContent()
                manager.appOpenAd = null
                manager.listener.putBoolean("PREFS_ADS_IS_SHOWING", false)
                manager.listener.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
            }
            // The host's onAdClosed runs before the show time is stamped and both flags are
            // cleared.
            2 -> {
                // InterstitialAdManager: dismissed
                val manager = owner as app.ads.InterstitialAdManager
                manager.host.onAdClosed()
                val prefs = manager.appSettingManager
                prefs.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                prefs.putBoolean("PREFS_ADS_IS_SHOWING", false)
                prefs.putBoolean("INTER_ADS_SHOW", false)
            }
            else -> {
                // RewardAdManager: dismissed
                val manager = owner as RewardAdManager
                (manager.prefsLazy.value as PrefsStore).writeBoolean("REWARD_ADS_SHOW", false)
                manager.rewardedAd = null
                // Without a listener only the flag and the ad are reset; with one, the listener
                // must be a SavePreviewVideoActivity.
                val listener = manager.listener
                if (listener != null) {
                    val activity = listener as SavePreviewVideoActivity
                    // With the new preview UI the pending share target is shared and cleared;
                    // otherwise the share panel's action runs. updateUi runs in both cases.
                    if (activity.getPreviewControls().isNewUiPreviewEnabled) {
                        val target = activity.pendingShareTarget
                        target?.let { activity.shareTo(it) }
                        activity.pendingShareTarget = null
                    } else {
                        activity.handleAction(activity.getBinding().bottomPanel.id)
                    }
                    activity.updateUi()
                }
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                // AppOpenAdManager failed
                super.onAdFailedToShowFullScreenContent(adError)
                val manager = owner as app.ads.AppOpenAdManager
                // showPendingForm may already clear PREFS_ADS_IS_SHOWING through the consent
                // helper; the putBoolean below clears it in every case, including when no helper
                // exists.
                manager.showPendingForm()
                manager.loadAd()
                manager.appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", false)
            }
            // Kind 1 sends StartActivity home on failure just as on dismissal, so startup
            // continues either way.
            1 -> {
                // AppOpenManager failed
                super.onAdFailedToShowFullScreenContent(adError)
                val manager = owner as app.ads.AppOpenManager
                (manager.activityHelper as StartActivity).goToHome()
                manager.listener.putBoolean("PREFS_ADS_IS_SHOWING", false)
            }
            2 -> {
                // InterstitialAdManager failed
                super.onAdFailedToShowFullScreenContent(adError)
                val manager = owner as app.ads.InterstitialAdManager
                // A show failure is passed to the host as onAdImpression and loadState is set to
                // 2. No show time is stamped, so the frequency window is unaffected.
                manager.host.onAdImpression()
                manager.loadState = 2
                val prefs = manager.appSettingManager
                prefs.putBoolean("PREFS_ADS_IS_SHOWING", false)
                prefs.putBoolean("INTER_ADS_SHOW", false)
            }
            else -> {
                // RewardAdManager failed
                val manager = owner as RewardAdManager
                (manager.prefsLazy.value as PrefsStore).writeBoolean("REWARD_ADS_SHOW", false)
                manager.rewardedAd = null
                val listener = manager.listener
                if (listener != null) {
                    val activity = listener as SavePreviewVideoActivity
                    activity.updateUi()
                    // updateUi runs before the error message, as it does on the dismissal path.
                    activity.showMessage(activity.getString(R.string.error_loading_image))
                }
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> super.onAdImpression()
            1 -> super.onAdImpression()
            2 -> super.onAdImpression()
            3 -> {
                // no-op
            }
            else -> super.onAdImpression()
        }
    }

    /**
     * For reward kinds only REWARD_ADS_SHOW is set; that branch stamps no show time.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                // AppOpenAdManager
                super.onAdShowedFullScreenContent()
                val manager = owner as app.ads.AppOpenAdManager
                manager.adHost?.onHidden()
                // Elapsed time is measured from the load request, so it includes time the ad
                // waited in the cache: requested at T and shown at T + 90.4 s logs _impr_90.
                val elapsed = System.currentTimeMillis() - manager.loadRequestTime
                Analytics.logEvent("AdsOpen_YOUR_AD_UNIT_ID_impr_" + (elapsed / 1000))
                manager.isShowingAd = true
                manager.appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", true)
                manager.appSettingManager.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
            }
            1 -> {
                // AppOpenManager
                val manager = owner as app.ads.AppOpenManager
                // Kind 1 stamps the show time before the base call and sets the showing flag after
                // it.
                manager.listener.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                super.onAdShowedFullScreenContent()
                manager.listener.putBoolean("PREFS_ADS_IS_SHOWING", true)
            }
            2 -> {
                // InterstitialAdManager
                super.onAdShowedFullScreenContent()
                val manager = owner as app.ads.InterstitialAdManager
                manager.appSettingManager.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                // Whole seconds since manager.loadStartTime, truncated by Long division, go into
                // the Inter_<unit>_impr_ event.
                val elapsed = System.currentTimeMillis() - manager.loadStartTime
                Analytics.logEvent("Inter_${manager.adUnitId}_impr_${elapsed / 1000}")
                manager.appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", true)
                manager.appSettingManager.putBoolean("INTER_ADS_SHOW", true)
            }
            else -> {
                // RewardAdManager
                val manager = owner as RewardAdManager
                (manager.prefsLazy.value as PrefsStore).writeBoolean("REWARD_ADS_SHOW", true)
            }
        }
    }
}
