/*
 * Coroutine body that shows one short toast, from a string resource, over the video-to-GIF
 * activity. create makes a fresh instance bound to the new continuation, and invoke runs it at
 * once with Unit; the body never suspends.
 */
package app.screen.gif;

import kotlin.Unit;

import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoToGifActivity activity;

    public ToastCoroutine(final VideoToGifActivity activity, final Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        return new ToastCoroutine(this.activity, continuation2);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((ToastCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(o);
        // Duration 0 is Toast.LENGTH_SHORT; Toast.makeText needs a thread with a Looper, such as
        // the main thread.
        Toast.makeText(this.activity, 2131952506, 0).show();
        return Unit.INSTANCE;
    }
}
