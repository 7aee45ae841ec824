/*
 * After a 2.9-second suspending delay, sends the service's current recording state to its
 * notification updater.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

internal class DelayedRecordingUpdateJob(private val service: RecorderService) {
    suspend fun run() {
        delay(2900)
        val updater = service.notificationUpdater()
        updater.updateState(service.isRecording())
    }
}
