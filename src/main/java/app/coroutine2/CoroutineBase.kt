package app.coroutine2

import functions.SuspendFunction
import kotlin.jvm.internal.j_2

/**
 * Zero-arity base; ARITY is passed first to the j_2 constructor.
 */
abstract class CoroutineBase protected constructor() : j_2(ARITY, null, null, null, 0), SuspendFunction {
    companion object {
        const val ARITY = 0
    }
}
