/*
 * Same as recorderResumeCoroutine: passes the flag and false to applyRecordingChange.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

suspend fun recorderStartCoroutine(service: RecorderService, config: Boolean) {
    service.applyRecordingChange(config, false)
}
