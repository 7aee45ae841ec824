/*
 * Waits 250 milliseconds in a suspending delay, then asks the recorder service to stop the
 * recording identified by stopId.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

class DelayedStopCoroutine(
    private val service: RecorderService,
    private val stopId: Int,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run() {
        delay(250)
        service.stopRecording(stopId)
    }
}
