package app.merge.preview;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/** Coroutine whose body does nothing. */
public final class EmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * @param completion completion continuation
     */
    public EmptyCoroutine(int kind, Continuation completion) {
        // Here the arity comes from the caller, but [create] always passes 2.
        super(kind, completion);
    }

    /**
     * Creates a new continuation of arity 2.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies made here always have arity 2, whatever arity this instance was built with.
        return new EmptyCoroutine(2, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a CoroutineScope, the cast throws. The body runs on the new instance.
        EmptyCoroutine coroutine = (EmptyCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Runs the coroutine body.
     *
     * @param obj value passed in by [invoke]
     * @return [Unit.INSTANCE]
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
