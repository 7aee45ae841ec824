/*
 * Coroutine body that passes a DelayedCallback's current index to a callback as an Integer. invoke
 * builds a fresh instance through create, which carries the same owner and callback, and runs it
 * once; nothing suspends.
 */
package launcher;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final DelayedCallback owner;

    public SelectionCollector(DelayedCallback delayedCallback, Continuation continuation2, Function1 function1) {
        super(2, continuation2);
        this.callback = function1;
        this.owner = delayedCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SelectionCollector(this.owner, continuation2, this.callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionCollector selectionCollector = (SelectionCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectionCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the callback is reached.
        kotlin.ResultKt.throwOnFailure(obj);
        // hands the current index to the callback
        Integer num = new Integer(this.owner.index);
        this.callback.invoke(num);
        return Unit.INSTANCE;
    }
}
