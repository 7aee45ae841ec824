package app.preview2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.delay

/**
 * Waits 2 s, then runs the general prompt check if the activity is still alive.
 */
suspend fun SavePreviewVideoActivity.__delayed_maybe_show_prompt__() {
    delay(2_000L)
    // The 2 s wait may outlive the activity, so check before prompting.
    if (!isActivityAlive) return
    com.bumptech.glide.RatePromptHelpers.n(this, appSettings)
}
