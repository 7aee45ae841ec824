/*
 * Suspends until RecorderPipeline.awaitReady returns for this recorder.
 */
package app.recorder.pipeline

class AwaitReadyCheck(private val recorder: RecorderPipeline) {

    suspend fun await() {
        RecorderPipeline.awaitReady(recorder)
    }
}
