package app.purchase2;

import app.coroutines.ArityContinuationLambda;
import app.purchase.ui.PurchaseListener;
import coroutine.Continuation2;
import com.bumptech.glide.c_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body whose only effect is calling onDismiss on the listener. It never suspends and
 * always returns Unit.
 */
public final class FallbackCoroutineFour extends ArityContinuationLambda implements Function2 {
    public final PurchaseListener $listener;

    /**
     * The listener is kept for the coroutine's lifetime and handed to every copy that create
     * makes.
     */
    public FallbackCoroutineFour(PurchaseListener $listener2, Continuation2 $completion) {
        super(2, $completion);
        this.$listener = $listener2;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 $completion) {
        return new FallbackCoroutineFour(this.$listener, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope2, Object continuation2) {
        return ((FallbackCoroutineFour) create(coroutineScope2, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.y($result);
        this.$listener.onDismiss();
        return Unit.INSTANCE;
    }
}
