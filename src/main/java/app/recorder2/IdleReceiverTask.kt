/*
 * Waits for the service's stop delay plus 100 ms, then unregisters the screen receiver only if the
 * service is still idle in the same session, and ignores any failure.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun unregisterReceiverWhenIdle(service: RecorderService, startId: Int) {
    delay(service.stopDelayMs + 100L)
    if (service.recordState != RecordState.IDLE || service.sessionId != startId) return
    runCatching {
        service.screenReceiver?.unregister(service)
    }
}
