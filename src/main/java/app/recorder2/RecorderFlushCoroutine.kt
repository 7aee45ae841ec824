/*
 * Removes the service's overlay if it is attached, then waits 100 ms; otherwise it returns at
 * once.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun recorderFlushCoroutine(service: RecorderService) {
    if (service.overlay != null && service.overlay!!.isViewAdded) {
        service.removeOverlay()
        delay(100)
    }
}
