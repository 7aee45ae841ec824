/*
 * Restates Kotlin's coroutine context operations: combining contexts, looking up or removing an
 * element by key, and folding over the elements.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
    kotlin.coroutines.CoroutineContext plus(final kotlin.coroutines.CoroutineContext p0);

    kotlin.coroutines.CoroutineContext.Element get(final kotlin.coroutines.CoroutineContext.Key p0);

    kotlin.coroutines.CoroutineContext minusKey(final kotlin.coroutines.CoroutineContext.Key p0);

    Object fold(final Object p0, final Function2 p1);
}
