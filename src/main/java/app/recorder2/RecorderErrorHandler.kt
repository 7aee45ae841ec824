package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.analytics.Analytics
import app.model2.RecordStoppedEvent
import app.recorder.pipeline.ActionHolder
import org.greenrobot.eventbus.EventBus

/**
 * Handles an encoder error of the current session. While recording, a codec error past the first
 * length unit is retried; otherwise it is logged and the recording is stopped.
 */
internal suspend fun recorderErrorHandler(
    expectedRecorder: ActionHolder?,
    service: RecorderService,
    sessionId: Int,
    restart: Boolean
) {
    // Errors from a replaced recorder or an earlier session are ignored. A null expectedRecorder
    // skips the recorder check.
    if (expectedRecorder != null && expectedRecorder !== service.recorder) return
    if (service.sessionId != sessionId) return
    // A stop already under way or finished needs no second stop.
    if (service.state == RecordState.STOPPING || service.state == RecordState.IDLE) return
    val politeness = service.recordingLength
    if (service.state == RecordState.RECORDING) {
        service.stopReason = "codec_error"
        // At length 1 or less the error is logged and recording stops. Longer recordings are
        // retried and return without stopping. Non-recording states go straight to stop.
        if (politeness <= 1L) {
            Analytics.logRecordingError(
                "codec_error",
                formatDurationBucket(politeness),
                service.videoCodecName,
                service.audioCodecName,
                false,
                formatDurationBucket(service.encoderTimings.video),
                formatDurationBucket(service.encoderTimings.audio)
            )
        } else {
            retryAfterCodecError(service, restart)
            return
        }
    }
    EventBus.getDefault().post(RecordStoppedEvent())
    RecorderService.stopRecording(service, restart, true)
}
