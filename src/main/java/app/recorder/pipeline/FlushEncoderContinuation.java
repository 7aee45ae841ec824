/*
 * Coroutine body that ends video input to the encoder. When endOfStream is set, it first stops the
 * encoder from dropping input frames. It then signals end of input on the encoder's MediaCodec, if
 * one exists. A failure cancels the given scope and reports an encoder error to the holder, and
 * the body always completes with Unit.
 */
package app.recorder.pipeline;

import android.media.MediaCodec;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.video2.VideoEncoder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlushEncoderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean endOfStream;
    public final VideoEncoder encoder;
    /**
     * Scope that is cancelled if signalling end of input fails.
     */
    public final CoroutineScope job;
    public final ActionHolder holder;

    public FlushEncoderContinuation(boolean z, VideoEncoder videoEncoder, CoroutineScope coroutineScope, ActionHolder actionHolder, Continuation continuation2) {
        super(2, continuation2);
        this.endOfStream = z;
        this.encoder = videoEncoder;
        this.job = coroutineScope;
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FlushEncoderContinuation(this.endOfStream, this.encoder, this.job, this.holder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlushEncoderContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.endOfStream) {
            this.encoder.setDropInputFrames(false);
        }
        VideoEncoder videoEncoder = this.encoder;
        try {
            MediaCodec mediaCodec = videoEncoder.encoder;
            // A missing codec is skipped silently; MediaCodec throws IllegalStateException when it
            // cannot accept the signal, and that lands in the catch below.
            if (mediaCodec != null) {
                mediaCodec.signalEndOfInputStream();
            }
        } catch (Exception e) {
            // The scope is cancelled before the holder is told, and both calls get a null cause.
            kotlinx.coroutines.CoroutineScopeKt.cancel(this.job, null);
            this.holder.onEncoderError(null);
        }
        return Unit.INSTANCE;
    }
}
