package app.recorder.pipeline

import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that returns the result of [RecorderSession.awaitFlush]. */
class SuspendProbe(private val owner: RecorderSession) : suspend (CoroutineScope) -> Boolean {
    /**
     * Any result or exception comes straight from awaitFlush.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = owner.awaitFlush()
}
