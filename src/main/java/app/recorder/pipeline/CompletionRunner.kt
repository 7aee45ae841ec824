package app.recorder.pipeline

import app.providers.InvokeRunnable
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for [RecorderSession.awaitFlush], then releases the session and posts [callback] on the
 * main handler; both also happen when waiting fails.
 */
class CompletionRunner(private val owner: RecorderSession, private val callback: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.awaitFlush()
        } catch (throwable: Throwable) {
            owner.releaseResources()
            if (callback != null) {
                owner.mainHandler().post(InvokeRunnable(3, callback))
            }
            // Rethrows after cleanup so failures and cancellation still reach the caller. The
            // normal path below repeats the same cleanup.
            throw throwable
        }
        owner.releaseResources()
        if (callback != null) {
            owner.mainHandler().post(InvokeRunnable(3, callback))
        }
    }
}
