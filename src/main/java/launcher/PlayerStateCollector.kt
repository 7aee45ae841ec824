package launcher

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of DelayedCallback.flow: counts the owner's index up from 0 to 100, one step every
 * owner.delayMillis ms, and emits each value.
 */
class PlayerStateCollector(
    private val owner: DelayedCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        while (owner.index < 100) {
            owner.index += 1
            collector.emit(owner.index)
            delay(owner.delayMillis)
        }
    }
}
