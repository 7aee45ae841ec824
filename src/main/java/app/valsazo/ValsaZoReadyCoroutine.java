/*
 * Coroutine body that reports, as a boxed Boolean, whether the ValsaZoActivity player is playing
 * when the body runs. create makes a fresh instance bound to the same activity for each
 * continuation, and invoke builds and runs it immediately. The body never suspends.
 */
package app.valsazo;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ValsaZoReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValsaZoActivity activity;

    public ValsaZoReadyCoroutine(ValsaZoActivity valsaZoActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = valsaZoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ValsaZoReadyCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValsaZoReadyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null player yields false instead of an exception, so false covers both "no player
        // exists" and "player paused".
        ExoPlayer mediaPlayerController = this.activity.getPlayer();
        return Boolean.valueOf(mediaPlayerController != null ? mediaPlayerController.isPlaying() : false);
    }
}
