/*
 * Waits for the publish result, treating any exception from await, cancellation included, as a
 * null result. It notifies idle only if this stop is still the current one and the recorder is
 * idle. A successful result then runs save-duration tracking on the IO dispatcher.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublishFlowCoroutine(
    private val service: RecorderService,
    private val stopId: Int,
    private val resultDeferred: Deferred<MediaResult?>,
    private val lastFilePath: String,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run() {
        val result = runCatching { resultDeferred.await() }.getOrNull()
        if (service.currentStopId == stopId && service.recordState == RecordState.IDLE) {
            service.getIdleNotifier().notifyIdle()
        }

        if (result != null && result.ok) {
            withContext(Dispatchers.IO) {
                TrackingTimeCoroutine(service, lastFilePath, result).run()
            }
        }
    }
}
