package app.preview2

import ui.video.VideoDialog
import app.dispatch4.ReviewFlowController
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.delay

/**
 * Waits 1.5 s after a social share, clears the pending-share flag and, once only, shows
 * either the in-app rating flow or, if that was already shown, the rating dialog.
 * Failures while showing the dialog are ignored.
 */
suspend fun SavePreviewVideoActivity.__complete_share_flow_rate_prompt__() {
    delay(1_500L)
    if (!isActivityAlive) return
    // This is cleared before the consumed check, so the pending flag resets even when no prompt
    // follows.
    appSettings.putBoolean("rate_pending_social_share", false)
    if (appSettings.getFlag("rate_share_yt_trigger_consumed")) return
    // It is marked consumed before anything is shown, so later shares never prompt again, even if
    // showing fails.
    appSettings.putBoolean("rate_share_yt_trigger_consumed", true)
    if (!appSettings.getFlag("rate_inapp_shown")) {
        appSettings.putBoolean("rate_inapp_shown", true)
        ReviewFlowController(this, appSettings).show()
        return
    }
    // The activity may be finishing after the delay, and then no dialog is shown.
    if (!isFinishing && !isDestroyed) {
        try {
            VideoDialog(this, 1).also {
                it.backCallback = this::back
            }.show()
        } catch (e: Exception) {
            // swallowed
        }
    }
}
