/*
 * Coroutine body that tells the holder's video encoder to start dropping input frames, then
 * completes with Unit. It does not suspend, and it does nothing when the holder has no encoder.
 */
package app.recorder.pipeline;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.video2.VideoEncoder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ResumeEncoderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionHolder holder;

    public ResumeEncoderContinuation(ActionHolder actionHolder, Continuation continuation2) {
        super(2, continuation2);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ResumeEncoderContinuation(this.holder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeEncoderContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the encoder is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        VideoEncoder videoEncoder = this.holder.encoder;
        if (videoEncoder != null) {
            // The boolean that setDropInputFrames returns is not checked here, while
            // UnsuspendContinuation reports a false result.
            videoEncoder.setDropInputFrames(true);
        }
        return Unit.INSTANCE;
    }
}
