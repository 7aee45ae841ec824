/*
 * Builds an FFmpeg command that cuts a clip between the request's start and end times, then starts
 * it in the background. The video stream is copied without re-encoding and audio is dropped. The
 * completion callback gets the activity and the same request, so the result is handled there. The
 * coroutine returns once the job is queued.
 */
package app.screen.gif;

import kotlin.Unit;

import app.analytics.CallbackAdapter;
import app.callbacks.CallbackDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.http.Request;
import app.media2.ComboCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TrimCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Request config;
    public final VideoToGifActivity activity;

    public TrimCoroutine(final Request config, final VideoToGifActivity activity, final Continuation continuation2) {
        super(2, continuation2);
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        return new TrimCoroutine(this.config, this.activity, continuation2);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((TrimCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // Example: start 2, end 5, input /a.mp4 and output /b.mp4 give -ss 2 -to 5 -i "/a.mp4"
        // -c:v copy -an "/b.mp4"; placing -ss before -i makes FFmpeg seek in the input.
        final StringBuilder sb = new StringBuilder("-ss ");
        final Request config = this.config;
        sb.append(config.startTime);
        sb.append(" -to ");
        sb.append(config.endTime);
        sb.append(" -i \"");
        sb.append(config.inputPath);
        sb.append("\" -c:v copy -an \"");
        // The quotes keep paths with spaces as single arguments; outputPath is cast to String, so
        // any other type throws ClassCastException.
        FFmpegKit.executeAsync(sb.append((String) config.outputPath).append('"').toString(), new CallbackDispatcher(19, this.activity, this.config), new ComboCallback(19), new CallbackAdapter(20));
        return Unit.INSTANCE;
    }
}
