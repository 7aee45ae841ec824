/*
 * Suspends for the activity's configured finish delay, then finishes it; cancelling the calling
 * coroutine during the delay skips finish.
 */
package app.preview2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.delay

/**
 * Delays [activityFinishDelayMs] then finishes the activity.
 */
suspend fun SavePreviewVideoActivity.__finish_after_delay__() {
    delay(activityFinishDelayMs)
    finish()
}
