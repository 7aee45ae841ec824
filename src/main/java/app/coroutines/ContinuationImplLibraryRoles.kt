package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import coroutine.closeable.r_2

// Not built (listed in build-excludes.txt). The Kotlin runtime's ContinuationImpl body as R8 merged it in (dispatcher
// internals), moved here unchanged from ContinuationImpl.kt, which now extends the runtime's own class.
internal abstract class ContinuationImplLibraryRoles(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseActivity(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if the continuation was built with no context, for example a null completion and no
     * explicit context.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    // the interceptor is a dispatcher; this continuation gets wrapped for dispatching
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.let { tb.f_2(it as r_2, this) } ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        // Only a wrapper needs releasing; nothing is released when no interceptor wrapped this
        // continuation.
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!
            val dispatched = intercepted as tb.f_2<*>
            val reusable = tb.f_2.i0
            // wait while the reusable continuation is still claimed
            while (reusable.get(dispatched) === tb.b_2.c) {
            }
            (reusable.get(dispatched) as? ob.h_2<*>)?.n()
        }

        // After release, intercepted() returns this marker and never wraps again.
        this.intercepted = ReleasedContinuation
    }
}
