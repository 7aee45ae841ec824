@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The continuation of a suspend function: the runtime's own ContinuationImpl, which gives the
 * context (throws when built with no context, for example a null completion and no explicit
 * context), intercepted() (wrapped once by the context's dispatcher) and releaseIntercepted().
 */
internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    context: CoroutineContext?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion, context) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
}
