/*
 * After an 800 ms pause, releases the recorder if a release is pending, and then asks the capture
 * session to release the given projection. Each step runs only when the service is not recording,
 * and errors from the session release are ignored.
 */
package app.recorder2

import android.media.projection.MediaProjection
import app.recording.ScreenCaptureSession
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun releaseProjection(service: RecorderService, projection: MediaProjection) {
    delay(800L)
    if (!service.isRecording() && service.releasePending) {
        service.releaseRecorder()
    }
    if (!service.isRecording()) {
        runCatching {
            ScreenCaptureSession.instance?.releaseIfCurrent(projection, false)
        }
    }
}
