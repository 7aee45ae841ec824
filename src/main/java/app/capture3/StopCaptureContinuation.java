/*
 * Coroutine body that calls stopRecording on the controller's service and completes with Unit. It
 * has no suspension points, so invoke runs it straight through: create builds a fresh copy bound
 * to the new completion, and invoke runs that copy's body at once.
 */
package app.capture3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StopCaptureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenCaptureController controller;

    public StopCaptureContinuation(ScreenCaptureController controller, Continuation completion) { super(2, completion); this.controller = controller; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopCaptureContinuation(controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StopCaptureContinuation cont = (StopCaptureContinuation) create((CoroutineScope) scope,
            (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is discarded and Unit is returned directly.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so stopRecording is not
        // reached in that case.
        kotlin.ResultKt.throwOnFailure(value);
        controller.service.stopRecording();
        return Unit.INSTANCE;
    }
}
