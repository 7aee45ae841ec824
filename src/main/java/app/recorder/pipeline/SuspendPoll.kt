package app.recorder.pipeline

import kotlinx.coroutines.CoroutineScope
import coroutine.closeable.n_2

/** Suspend lambda that suspends on [target] until it returns. */
class SuspendPoll(private val target: n_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Completes only when the call on target returns or throws.
        target.p()
    }
}
