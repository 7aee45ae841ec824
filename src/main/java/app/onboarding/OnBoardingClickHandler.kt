/*
 * Runs one of four onboarding callbacks, fixed by kind, on the value passed to invoke. Kind 0
 * takes progress values: it reveals the page indicator, then either advances, or stops the
 * progress timer and shows the ad from adManager. Kind 1 handles the skip control by logging the
 * page and opening the survey or the main screen. Kind 2 stores a purchase flag, and any other
 * kind turns the stored audio choice into three recording preference booleans.
 */
package app.onboarding

import android.os.Build
import android.view.View
import app.analytics.Analytics
import app.ui.binding.OnboardingBinding
import app.ui.binding.PagerHeaderBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity

/**
 * invoke casts value to the type its kind expects (Int for 0, View for 1, Boolean otherwise), so a
 * value of another type throws ClassCastException.
 */
class OnBoardingClickHandler(private val activity: OnBoardingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val progress = value as Int
                // Values are ignored once the activity is inactive or the timer is stopped; the ad
                // branches below set isStopped, so later values do nothing.
                if (activity.isActive() && !activity.progressTimer().isStopped) {
                    activity.progressTimer().delayMillis = 35L
                    // Premium users skip the ad and advance on the first accepted value.
                    if (activity.isPremium()) {
                        activity.goNext()
                    } else {
                        // currentFragment holds whichever binding OnBoardingViewInflater stored;
                        // only these two types get an indicator revealed, and a PagerDotsBinding
                        // is left unchanged.
                        val binding = activity.currentFragment
                        if (binding is OnboardingBinding) {
                            binding.progressDots.container.visibility = View.VISIBLE
                        } else if (binding is PagerHeaderBinding) {
                            binding.dragIndicator.container.visibility = View.VISIBLE
                        }
                        // Below 99 a value acts only once the ad is loaded or has failed, and
                        // while it is loading the next value checks again. From 99 up the screen
                        // advances unless a loaded ad waits, e.g. 99 with the ad still loading
                        // calls goNext.
                        if (progress < 99) {
                            if (activity.adManager.isLoaded()) {
                                val loader = activity.adManager
                                if (!activity.isAdShown) {
                                    // The timer is stopped and cancelled before the ad shows, so
                                    // no further value can call goNext while the ad is up.
                                    activity.progressTimer().isStopped = true
                                    activity.progressTimer().cancel()
                                    // When showIfReady returns false, the flow advances at once.
                                    if (!loader.showIfReady()) {
                                        activity.goNext()
                                    }
                                }
                            } else if (activity.adManager.isFailed()) {
                                activity.isAdFailed = true
                                activity.goNext()
                            }
                        } else if (activity.adManager.isLoaded()) {
                            val loader = activity.adManager
                            // If an ad was already shown, nothing happens and the timer keeps
                            // running.
                            if (!activity.isAdShown) {
                                activity.progressTimer().isStopped = true
                                activity.progressTimer().cancel()
                                if (!loader.showIfReady()) {
                                    activity.goNext()
                                }
                            }
                        } else {
                            activity.goNext()
                        }
                    }
                }
            }

            1 -> {
                value as View
                // pageIndex is set by OnBoardingPageListener; index 3 is logged as the survey
                // close control, and other indexes log nothing.
                when (activity.pageIndex) {
                    0 -> Analytics.logEvent("Onboarding1_Skip_Clicked")
                    1 -> Analytics.logEvent("Onboarding2_Skip_Clicked")
                    2 -> Analytics.logEvent("Onboarding3_Skip_Clicked")
                    3 -> Analytics.logEvent("SurveyScr_X_Clicked")
                }
                if (activity.remoteConfig().isSurveyEnabled() && activity.canShowSurvey()) {
                    activity.openSurvey()
                } else {
                    activity.openMain()
                }
            }

            2 -> {
                // Only true writes the flag, so false never clears a stored purchase.
                if (value as Boolean) {
                    activity.prefs.putBoolean("PREFS_PURCHASED", true)
                }
            }

            else -> {
                value as Boolean
                // Applies the default audio source choice to the recording preferences
                if (Build.VERSION.SDK_INT >= 29) {
                    // The choice defaults to 2 when absent and maps to (audio, internal, mix): 0
                    // all off, 1 audio with internal, 2 audio with mix, 3 audio only; other values
                    // write nothing.
                    when (activity.prefs.preferences.getInt("default_choose_mic_internal", 2)) {
                        0 -> {
                            activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                            activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
                            activity.prefs.putBoolean("PREFS_RECORD_MIX", false)
                        }
                        1 -> {
                            activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                            activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", true)
                            activity.prefs.putBoolean("PREFS_RECORD_MIX", false)
                        }
                        2 -> {
                            activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                            activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
                            activity.prefs.putBoolean("PREFS_RECORD_MIX", true)
                        }
                        3 -> {
                            activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                            activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
                            activity.prefs.putBoolean("PREFS_RECORD_MIX", false)
                        }
                    }
                } else if (activity.prefs.preferences.getInt("default_choose_mic_internal", 2) == 0) {
                    activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
                    activity.prefs.putBoolean("PREFS_RECORD_MIX", false)
                } else {
                    activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                    activity.prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
                    activity.prefs.putBoolean("PREFS_RECORD_MIX", false)
                }
            }
        }
    }
}
