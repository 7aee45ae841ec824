/*
 * Suspending wrapper that runs RecorderService.checkRecording for this service with its
 * pendingFlag and false as arguments.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

suspend fun checkRecordingCoroutine(service: RecorderService) {
    RecorderService.checkRecording(service, service.pendingFlag, false)
}
