/*
 * Adapts a call on a TaskOwner into a two-argument resumable lambda. invoke builds a fresh runner
 * bound to the same owner and the given continuation, then drives it through invokeSuspend. The
 * label field records whether the owner's call has already been started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine2

import app.coroutines.ArityContinuationLambda
import kotlin.coroutines.Continuation as Continuation2
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.CoroutineSingletons

class CoroutineRunner(val owner: TaskOwner, completion: Continuation2?) : ArityContinuationLambda(2, completion), Function2 {

    // 0 before the first call, 1 once the owner's call has been started
    @JvmField
    var label = 0

    override fun create(value: Any, completion: Continuation2): Continuation2 = CoroutineRunner(owner, completion)

    override fun invoke(p1: Any, p2: Any): Any? {
        return (create(p1 as CoroutineScope2, p2 as Continuation2) as CoroutineRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
            }

            1 -> {
                // Reached on resume after the owner's call suspended: a failed result is rethrown
                // here, otherwise the resumed value becomes the runner's result.
                Result<Any?>(result).throwOnFailure()
                return result
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Result<Any?>(result).throwOnFailure()
        // Set before the call so that a later resume takes the second branch instead of starting
        // the call again.
        label = 1
        val value = TaskOwner.execute(owner, this)
        if (value === suspended) {
            return suspended
        }
        return value
    }
}
