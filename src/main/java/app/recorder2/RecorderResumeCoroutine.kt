/*
 * Calls applyRecordingChange with the given flag and false as its second argument.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

suspend fun recorderResumeCoroutine(service: RecorderService, config: Boolean) {
    service.applyRecordingChange(config, false)
}
