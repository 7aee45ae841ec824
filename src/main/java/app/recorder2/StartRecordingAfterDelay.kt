package app.recorder2

import android.media.projection.MediaProjection
import android.os.Build
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import kotlinx.coroutines.delay
import quality.loadVideoQuality

/**
 * Waits 550 ms, then starts the recorder if the service is still starting the same session.
 * The projection is only reused when the current capture session accepts it; without one, Android 14
 * and later report a start failure instead.
 */
internal suspend fun startRecordingAfterDelay(
    service: RecorderService,
    requestCode: Int,
    projection: MediaProjection?,
    audioSource: AudioSource
) {
    delay(550L)
    // After the wait, a stopped or newer session must not be started by this stale request.
    if (service.state != RecordState.STARTING) return
    if (service.sessionId != requestCode) return
    service.prepareRecording()
    // A projection is dropped to null when there is no capture session or the session rejects it.
    val projectionToUse = projection?.takeIf { service.captureSession()?.isCurrent(it) == true }
    // Below API 34, recording still starts with a null projection.
    if (projectionToUse == null && Build.VERSION.SDK_INT >= 34) {
        RecorderService.reportStartFailure(6, service, null, service.startSource)
        return
    }
    val maxWidth = loadVideoQuality(service.settings())
    // First step at or below the chosen quality, else the smallest step
    val resolution = RESOLUTION_STEPS.firstOrNull { it <= maxWidth } ?: RESOLUTION_STEPS.last()
    val metrics = service.screenSize()
    val target = computeEncodeSize(resolution, metrics.first, metrics.second)
    val overlay = service.overlay
    // The overlay is shown only when it is not already visible and not disabled.
    if (overlay == null || !overlay.show) {
        if (!service.overlayDisabled) {
            service.showOverlay()
        }
    }
    service.startRecorder(audioSource, target.first, target.second, resolution, false, projectionToUse)
}
