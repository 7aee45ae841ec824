/*
 * After a 2 s wait, decides from stored counters whether to show the rate prompt on a first
 * preview, then runs the general prompt check.
 */
package app.preview2

import app.util5.PaywallConfigs
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.delay

/**
 * Waits 2 s, then on the first preview after the first recording may show the rate
 * prompt once; afterwards always runs the general prompt check.
 */
suspend fun SavePreviewVideoActivity.__preview_rate_prompt__() {
    delay(2_000L)
    if (!isActivityAlive) return
    val isPayg = !isPremium() || appSettings.getFlag("purchased_via_onboarding")
    val isFirstOpen = appSettings.preferences.getInt("PREFS_COUNT_OPEN_APP", 0) <= 1
    val numberShowPreviewVideo =
        appSettings.preferences.getInt("PREFS_NUMBER_SHOW_PREVIEW_AFTER_RCD", 0)
    val numberOfTimeStartRCD =
        appSettings.preferences.getInt("PREFS_NUMBER_START_RCD", 0)
    val saleConf = PaywallConfigs.paywallSaleConfig
    val isPopupPinkVersion = saleConf.isShow

    // Example: with the sale popup shown, preview count 2 and start count 2 match; with it hidden,
    // both must equal 1.
    val showFirstTimeCondition =
        numberShowPreviewVideo == numberOfTimeStartRCD &&
            numberShowPreviewVideo == (if (isPopupPinkVersion) 2 else 1)
    val needToShowRatePrompt = isPayg && isFirstOpen && showFirstTimeCondition

    // The flag is set whenever the first-time condition holds, even if the prompt is not shown, so
    // later calls skip this branch.
    if (!appSettings.getFlag("rate_muc1_shown") && showFirstTimeCondition) {
        appSettings.putBoolean("rate_muc1_shown", true)
        if (needToShowRatePrompt) {
            com.bumptech.glide.RatePromptHelpers.s(this, appSettings)
        }
    }

    com.bumptech.glide.RatePromptHelpers.n(this, appSettings)
}
