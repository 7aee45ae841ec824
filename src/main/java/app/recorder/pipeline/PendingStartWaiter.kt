/*
 * Suspends until the recorder's awaitPendingStart call returns.
 */
package app.recorder.pipeline

class PendingStartWaiter(private val recorder: RecorderPipeline) {

    suspend fun await() {
        recorder.awaitPendingStart()
    }
}
