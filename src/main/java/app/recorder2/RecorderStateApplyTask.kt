/*
 * Waits a fixed delay, then passes the layout config and listener to the service in one call that
 * applies the recorder state.
 */
package app.recorder2

import app.billing.IncludedLayouts
import app.dispatch4.ReviewClient
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

/**
 * Applies the recorder state after a 200 ms delay.
 */
internal suspend fun recorderStateApplyTask(
    service: RecorderService,
    config: IncludedLayouts,
    listener: ReviewClient
) {
    // Because delay can be cancelled, cancelling the calling coroutine within these 200 ms skips
    // the apply entirely.
    delay(200L)
    service.applyRecorderState(config, listener)
}
