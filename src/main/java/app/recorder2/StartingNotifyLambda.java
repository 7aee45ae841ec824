/*
 * Coroutine body whose only effect is a single call to ToastHelper.t. The call is made only when
 * the service is still STARTING and its current start id equals the captured one. If the state has
 * changed or a newer start id is current, the body returns Unit without the call. create copies
 * the service and id into a new instance, and invoke runs it at once.
 */
package app.recorder2;

import com.google.android.gms.internal.measurement.ToastHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls ToastHelper.t for the start message, guarded by the start id it was created
 * for.
 */
public final class StartingNotifyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderService this$0;
    public final int $startId;

    public StartingNotifyLambda(RecorderService recorderService, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = recorderService;
        this.$startId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartingNotifyLambda(this.this$0, this.$startId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartingNotifyLambda startingNotifyLambda = (StartingNotifyLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startingNotifyLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Both checks must pass. A matching id while the state is anything other than STARTING
        // also skips the call.
        if (this.this$0.getRecordState() == RecordState.STARTING && this.this$0.getCurrentStartId() == this.$startId) {
            ToastHelper.t(this.this$0, 2131951877, "getString(...)");
        }
        return Unit.INSTANCE;
    }
}
