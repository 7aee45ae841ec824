/*
 * Starts an FFmpeg job for the video-to-GIF screen without waiting for it. The elements of frames
 * are joined with single spaces into one command line, and FFmpegKit runs it in the background,
 * reporting completion, log lines and statistics to three callbacks. The completion callback
 * receives the activity and the output path. The coroutine itself returns as soon as the job is
 * queued.
 */
package app.screen.gif;

import kotlin.Unit;

import android.text.TextUtils;

import app.callbacks.CallbackDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch.ActionDispatcher;
import app.media2.ComboCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GifConversionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList frames;
    public final VideoToGifActivity activity;
    public final String outputPath;

    public GifConversionCoroutine(final ArrayList frames, final VideoToGifActivity activity, final String outputPath, final Continuation continuation2) {
        super(2, continuation2);
        this.frames = frames;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        return new GifConversionCoroutine(this.frames, this.activity, this.outputPath, continuation2);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((GifConversionCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // Elements are inserted as they are, so any quoting a path needs must already be in the
        // list; an empty list gives an empty command.
        FFmpegKit.executeAsync(TextUtils.join(" ", this.frames), new CallbackDispatcher(18, this.activity, this.outputPath), new ComboCallback(19), new ActionDispatcher(this.activity, 27));
        return Unit.INSTANCE;
    }
}
