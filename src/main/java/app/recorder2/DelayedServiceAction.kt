package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

/**
 * Runs [action] on the service after an 80 ms delay.
 */
internal suspend fun delayedServiceAction(service: RecorderService, action: Int) {
    // Cancelling the coroutine during the delay skips the action.
    delay(80L)
    service.runAction(action)
}
