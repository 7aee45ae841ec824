package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * Hands an action to the service: the low-storage dialog's button (kind 1) or a broadcast that
 * ScreenReceiver got. Either way a recording still running stops.
 */
class ServiceActionHandler(private val service: RecorderService, val kind: Int) {
    fun handleAction(action: String) {
        if (service.isRecording()) service.stopRecording()
    }
}
