/*
 * After 250 ms, retries preparation only if the service is still PREPARING in the same session and
 * shouldRetryPrepare agrees.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun recorderPrepareCheckCoroutine(service: RecorderService, total: Int) {
    delay(250L)
    if (service.recordState != RecordState.PREPARING || service.sessionId != total || !service.shouldRetryPrepare()) {
        return
    }
    service.retryPrepare()
}
