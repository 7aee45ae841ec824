package coroutine;

import kotlin.jvm.functions.Function2;

import utils.AppUtils;

/**
 * A single context entry that is also a whole context holding only itself. It is found under the
 * key fixed at construction.
 */
public abstract class ContextElement implements Element {
    public final Key key;

    public ContextElement(final Key key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        return AppUtils.plusContext(this, coroutineContext);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public Element get(final Key key) {
        return AppUtils.getElementForKey(this, key);
    }

    @Override
    public CoroutineContext minusKey(final Key key) {
        return AppUtils.minusKey(this, key);
    }

    @Override
    public final Object fold(final Object o, final Function2 function2) {
        // With one element, folding is a single call of the operation on the initial value and
        // this.
        return function2.invoke(o, this);
    }
}
