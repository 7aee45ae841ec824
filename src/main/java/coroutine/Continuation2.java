/*
 * Continuation contract: exposes its context and resumes with a result.
 */
package coroutine;

public interface Continuation2 extends kotlin.coroutines.Continuation {
    kotlin.coroutines.CoroutineContext getContext();

    void resumeWith(final Object p0);
}
