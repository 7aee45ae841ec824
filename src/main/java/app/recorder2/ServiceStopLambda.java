/*
 * Coroutine body that stops the service according to the captured StopOptions. When projectionOnly
 * is set it delegates to stopProjectionOrRecord. Otherwise it clears isRunning, releases the
 * recorder, releases the media projection and stops the service, in that order. create and invoke
 * rebuild the lambda and run it straight through without suspension.
 */
package app.recorder2;

import app.model2.StopOptions;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStopLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StopOptions $options;
    public final RecorderService $this_handleServiceStop;

    public ServiceStopLambda(StopOptions stopOptions, RecorderService recorderService, Continuation continuation) {
        super(2, continuation);
        this.$options = stopOptions;
        this.$this_handleServiceStop = recorderService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceStopLambda(this.$options, this.$this_handleServiceStop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceStopLambda serviceStopLambda = (ServiceStopLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        serviceStopLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // projectionOnly is read from the options captured at construction and is not looked up on
        // the service again.
        if (this.$options.projectionOnly) {
            RecorderUtilsKt.stopProjectionOrRecord(this.$this_handleServiceStop);
        } else {
            RecorderService recorderService = this.$this_handleServiceStop;
            // The running flag is cleared before either release, so it already reads false while
            // the recorder and the projection are being released and while the service stops.
            recorderService.isRunning = false;
            recorderService.releaseRecorder();
            recorderService.releaseMediaProjection();
            // Stopping the service comes last, after both releases have run.
            recorderService.stopSelfService();
        }
        return Unit.INSTANCE;
    }
}
