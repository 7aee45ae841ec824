/*
 * Coroutine body that lets the holder's video encoder accept input frames again, then asks the
 * encoder for a sync frame. If clearing the drop flag returns false, it reports an
 * IllegalStateException through the holder's error reporter and skips the sync-frame request. It
 * never suspends and always completes with Unit. With no encoder it does nothing.
 */
package app.recorder.pipeline;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.video2.VideoEncoder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.recorder2.AudioDelayFlag;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class UnsuspendContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionHolder holder;

    public UnsuspendContinuation(ActionHolder actionHolder, Continuation continuation2) {
        super(2, continuation2);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new UnsuspendContinuation(this.holder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnsuspendContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AudioDelayFlag audioDelayFlag = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY;
        VideoEncoder videoEncoder = this.holder.encoder;
        if (videoEncoder != null && !videoEncoder.setDropInputFrames(false)) {
            // The failure is reported, not thrown, so the coroutine still completes normally.
            this.holder.errorReporter.report(new IllegalStateException("resume: un-suspend failed"));
            return unit;
        }
        VideoEncoder videoEncoder2 = this.holder.encoder;
        // This point is reached only when the encoder accepted the change or was absent, and the
        // field is read again, so a null encoder skips this step too.
        if (videoEncoder2 != null) {
            videoEncoder2.requestSyncFrame();
        }
        return unit;
    }
}
