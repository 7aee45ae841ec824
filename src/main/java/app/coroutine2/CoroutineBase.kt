@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine2

import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity base; ARITY is passed first to the FunctionReferenceImpl constructor.
 */
abstract class CoroutineBase protected constructor() : FunctionReferenceImpl(ARITY, null as Class<*>?, null, null, 0), SuspendFunction {
    companion object {
        const val ARITY = 0
    }
}
