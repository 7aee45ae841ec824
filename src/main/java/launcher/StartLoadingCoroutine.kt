package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The job DelayedCallback.start launches: hands each counted index to the callback on the main thread. */
class StartLoadingCoroutine(
    private val owner: DelayedCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val callback: (Any?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.flow.collect { index ->
            withContext(Dispatchers.Main) { callback(index) }
        }
    }
}
