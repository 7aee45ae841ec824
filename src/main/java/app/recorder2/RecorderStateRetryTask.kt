/*
 * Waits 200 ms, then reapplies the recorder state with the same config and listener, exactly as
 * the apply task does.
 */
package app.recorder2

import app.billing.IncludedLayouts
import app.dispatch4.ReviewClient
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

internal suspend fun recorderStateRetryTask(
    service: RecorderService,
    config: IncludedLayouts,
    listener: ReviewClient
) {
    // If the coroutine is cancelled here, delay throws and the apply never runs.
    delay(200L)
    service.applyRecorderState(config, listener)
}
