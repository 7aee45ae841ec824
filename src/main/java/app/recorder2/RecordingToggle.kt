package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/** The bubble menu's pause item: a paused recording resumes, a running one pauses, while the projection is held. */
fun toggleRecording(service: RecorderService, projectionReady: Boolean) {
    if (!projectionReady) return
    if (service.isPaused) service.resumeRecording() else service.pauseRecording()
}
