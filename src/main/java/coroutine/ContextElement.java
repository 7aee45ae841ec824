/*
 * Base for a coroutine context entry that is its own single-element context under a fixed key.
 * plus, get and minusKey use Kotlin's default element behaviour: get returns this element for a
 * matching key, and minusKey returns the empty context for it. fold calls the function once with
 * the initial value and this element.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements Element {
    public final Key key;

    public ContextElement(final Key key) {
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(final kotlin.coroutines.CoroutineContext coroutineContext) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(final kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(final kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Object fold(final Object o, final Function2 function2) {
        return function2.invoke(o, this);
    }
}
