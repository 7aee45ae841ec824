package app.recorder.pipeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits while the session position is below [targetPosition] and the session job is still active,
 * polling every 10 ms.
 */
class WaitUntilPosition(private val owner: RecorderSession, private val targetPosition: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (owner.position < targetPosition) {
            val job = owner.job
            // Stops waiting once the job is gone or finished, so a stalled position cannot loop
            // forever.
            if (job == null || !job.isActive) {
                break
            }
            delay(10L)
        }
    }
}
