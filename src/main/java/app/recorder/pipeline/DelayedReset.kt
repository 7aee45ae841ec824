package app.recorder.pipeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Suspend lambda that waits three seconds, then resets [owner]. */
class DelayedReset(private val owner: RecorderSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation during this 3000 ms delay throws, so the reset is skipped.
        delay(3000L)
        owner.resetState(null)
    }
}
