/*
 * Same arity and toString pattern as ArityContinuationLambda, but built on RestrictedCoroutine
 * instead of ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ContinuationLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any?> {

    /**
     * A null completion marks the unbound lambda, rendered by Reflection. Otherwise
     * RestrictedCoroutine's toString is used.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
