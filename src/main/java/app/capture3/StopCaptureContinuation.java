package app.capture3;

import app.coroutines.ArityContinuationLambda;

import com.bumptech.glide.c_2;

import coroutine.Continuation2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stops recording on the controller's service. It never suspends, so it
 * finishes in a single invokeSuspend call.
 */
public final class StopCaptureContinuation extends ArityContinuationLambda implements Function2 {

    public final ScreenCaptureController controller;

    public StopCaptureContinuation(ScreenCaptureController controller, Continuation2 completion) { super(2, completion); this.controller = controller; }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new StopCaptureContinuation(controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StopCaptureContinuation cont = (StopCaptureContinuation) create((CoroutineScope) scope,
            (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded, and invoke always returns Unit.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.y(value);
        controller.service.stopRecording();
        return Unit.INSTANCE;
    }
}
