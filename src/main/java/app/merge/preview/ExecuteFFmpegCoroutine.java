package app.merge.preview;

import app.http.Request;
import app.media2.ComboCallback;
import app.model.VideoInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.camera.core.MultiKindCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * Coroutine that executes an FFmpeg command for the merge export.
 *
 * Uses [Request.getCheckedCommand] when [VideoInfo.isChecked] is set,
 * otherwise falls back to [Request.getCommand].
 */
public final class ExecuteFFmpegCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoInfo videoInfo;
    public final Request request;
    public final EvveNiaPreviewActivity activity;

    /**
     * @param videoInfo its isChecked flag selects the command
     * @param request FFmpeg request that carries the merge commands
     * @param activity target activity
     * @param completion completion continuation
     */
    public ExecuteFFmpegCoroutine(VideoInfo videoInfo, Request request, EvveNiaPreviewActivity activity, Continuation completion) {
        super(2, completion);
        this.videoInfo = videoInfo;
        this.request = request;
        this.activity = activity;
    }

    /**
     * Creates a new continuation with the same [videoInfo], [request] and [activity] as this instance.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ExecuteFFmpegCoroutine(this.videoInfo, this.request, this.activity, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body runs on a new instance built by [create]. If p1 is not a CoroutineScope, the
        // cast throws.
        ExecuteFFmpegCoroutine coroutine = (ExecuteFFmpegCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Runs the coroutine body.
     *
     * @param obj value passed in by [invoke]
     * @return [Unit.INSTANCE]
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        String command;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // isChecked is read when the body runs, not when the coroutine is built. A change made in
        // between selects the other command.
        if (!this.videoInfo.isChecked) {
            command = this.request.getCommand();
        } else {
            command = this.request.getFlaggedCommand();
        }
        // executeAsync returns at once, and all outcomes are handled in the callbacks. In the
        // statistics slot, [MergeCallback.apply] posts progress only while the activity is alive.
        FFmpegKit.executeAsync(command, new MultiKindCallback(4, this.activity, this.request), new ComboCallback(19), new MergeCallback(this.activity, 3));
        return Unit.INSTANCE;
    }
}
