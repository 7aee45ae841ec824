/*
 * Reacts to loading-progress callbacks on the start screen, with kind choosing the role. Kind 0
 * decides between showing the interstitial and going home. Kind 1 only marks the activity ready.
 * Any other kind moves the seek bar and triggers onboarding or loading-finished steps. Every kind
 * except 1 casts its argument to Int.
 */
package app.start.control

import app.extensions.hideViewInvisible
import app.ads.InterstitialAdManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity

class ProgressUpdateHandler(
    @JvmField val activity: StartActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val progress = arg as Int
                if (!activity.isActivityAlive()) return
                activity.interstitialManager.delayMillis = 20L
                // At 99 or more, the wait ends whatever the ad state is.
                if (progress >= 99) {
                    activity.interstitialManager.initialLoad()
                    activity.goToHome()
                    return
                }

                val ad = activity.interstitialLoaderLazy.value as InterstitialAdManager
                if (ad.isLoaded()) {
                    activity.interstitialManager.initialLoad()
                    if (activity.isPaused) return

                    // If the ad cannot be shown, go home directly; the loading UI is hidden either
                    // way.
                    if(!ad.showIfReady()){
                        activity.goToHome()
                    }
                    activity.showLoadingDone()
                    activity.binding.seekBarProgress.hideViewInvisible()
                    activity.binding.txtLoading.hideViewInvisible()
                } else if (ad.isFailed() || activity.isBadAds) {
                    activity.interstitialManager.initialLoad()
                    activity.goToHome()
                }
            }
            1 -> {
                activity.isReady = true
            }
            else -> {
                val progress = arg as Int
                if (!activity.isActivityAlive() || activity.interstitialManager.isFinished) return
                activity.interstitialManager.delayMillis = 80L
                activity.binding.seekBarProgress.setProgressCompat(progress, true)
                if (progress < 99) {
                    if (progress >= 25) {
                        // The delay shrinks as the progress grows
                        val delay = 80L - (progress * 0.8f).toLong()
                        // First-time users reach onboarding here only after kind 1 has set
                        // isReady. Below 25 only the bar moves.
                        if (activity.firstTime) {
                            if (activity.isReady) {
                                activity.openOnBoarding()
                            }
                        } else {
                            activity.onLoadingFinished(delay)
                        }
                    }
                } else if (activity.firstTime) {
                    activity.openOnBoarding()
                } else {
                    activity.onLoadingFinished(5L)
                }
            }
        }
    }
}
