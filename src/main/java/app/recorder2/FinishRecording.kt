package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/** The recording's end as the overlay and the service's stop path call it (see RecorderService.finishRecording). */
fun finishRecording(service: RecorderService, recordingStarted: Boolean, appPrefs: Any?, saveVideo: Boolean) =
    service.finishRecording(recordingStarted, appPrefs, saveVideo)
