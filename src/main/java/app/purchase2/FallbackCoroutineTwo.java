/*
 * Coroutine body that triggers onDismiss on the captured PurchaseListener and completes with Unit,
 * never suspending. invoke creates a fresh instance through create, bound to the given
 * continuation and holding the same listener, and runs its body immediately, so the dismissal
 * takes place before invoke returns.
 */
package app.purchase2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.purchase.ui.PurchaseListener;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FallbackCoroutineTwo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseListener $listener;

    public FallbackCoroutineTwo(PurchaseListener $listener2, Continuation $completion) {
        super(2, $completion);
        this.$listener = $listener2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new FallbackCoroutineTwo(this.$listener, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((FallbackCoroutineTwo) create(coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, so onDismiss is skipped in that case.
        kotlin.ResultKt.throwOnFailure($result);
        this.$listener.onDismiss();
        return Unit.INSTANCE;
    }
}
