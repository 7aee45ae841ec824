/*
 * Coroutine body that starts the recorder on the service, but only while the start request it was
 * created for is still the live one. The constructor captures the service, start id, audio source,
 * size pair and rotation. create rebuilds the same instance for a new continuation, and invoke
 * runs it at once and returns Unit. If the state has left STARTING or a newer start id is current,
 * the body returns without touching the recorder.
 */
package app.recorder2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderService this$0;
    public final AudioSource $audioSource;
    public final int $rotation;
    public final int $startId;
    public final Pair $videoSize;

    public DelayedStartLambda(RecorderService recorderService, int i, AudioSource audioSource, Pair pair, int i2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = recorderService;
        this.$startId = i;
        this.$audioSource = audioSource;
        this.$videoSize = pair;
        this.$rotation = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedStartLambda(this.this$0, this.$startId, this.$audioSource, this.$videoSize, this.$rotation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DelayedStartLambda delayedStartLambda = (DelayedStartLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        delayedStartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state check.
        kotlin.ResultKt.throwOnFailure(obj);
        // Start only if the same start request is still pending
        if (this.this$0.getRecordState() == RecordState.STARTING && this.this$0.getCurrentStartId() == this.$startId) {
            // The pair's first and second values are passed to startRecorder in that order.
            // Callers using SizeSwapMapper decide which comes first.
            this.this$0.startRecorder(this.$audioSource, ((Number) this.$videoSize.getFirst()).intValue(), ((Number) this.$videoSize.getSecond()).intValue(), this.$rotation, true, null);
        }
        return unit;
    }
}
