/*
 * A context entry that is also a context and reports its key.
 */
package coroutine;

public interface Element extends CoroutineContext, kotlin.coroutines.CoroutineContext.Element {
    kotlin.coroutines.CoroutineContext.Key getKey();
}
