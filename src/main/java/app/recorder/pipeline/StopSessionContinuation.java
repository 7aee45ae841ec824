/*
 * Coroutine body that calls release on the AacEncoder given at construction and finishes with Unit
 * without suspending. create ignores its object argument and copies the same encoder into the new
 * instance, so each run releases that one encoder.
 */
package app.recorder.pipeline;

import app.audiocapture.AacEncoder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StopSessionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AacEncoder owner;

    public StopSessionContinuation(AacEncoder aacEncoder, Continuation continuation2) {
        super(2, continuation2);
        this.owner = aacEncoder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new StopSessionContinuation(this.owner, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopSessionContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown, and in that case release never runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // Exceptions from release are not caught here.
        this.owner.release();
        return Unit.INSTANCE;
    }
}
