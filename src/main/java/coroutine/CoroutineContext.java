package coroutine;

import kotlin.jvm.functions.Function2;

/**
 * Keyed set of elements: combine, look up, remove by key, or fold.
 */
public interface CoroutineContext {
    CoroutineContext plus(final CoroutineContext p0);

    Element get(final Key p0);

    CoroutineContext minusKey(final Key p0);

    Object fold(final Object p0, final Function2 p1);
}
