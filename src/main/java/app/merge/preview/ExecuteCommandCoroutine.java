package app.merge.preview;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.media2.ComboCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * Coroutine that executes an FFmpeg command asynchronously via FFmpegKit,
 * with an [FFmpegCallback] for completion and statistics.
 */
public final class ExecuteCommandCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String command;
    public final EvveNiaPreviewActivity activity;
    public final String outputPath;

    /**
     * @param completion completion continuation
     * @param activity target activity
     * @param command FFmpeg command string to execute
     * @param outputPath absolute path of the output file
     */
    public ExecuteCommandCoroutine(Continuation completion, EvveNiaPreviewActivity activity, String command, String outputPath) {
        super(2, completion);
        this.command = command;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    /**
     * Creates a new continuation with the same [command], [activity] and
     * [outputPath] as this instance but using the supplied completion continuation.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The constructor takes completion first, unlike the field order, so check the argument
        // order when editing this call.
        return new ExecuteCommandCoroutine(completion, this.activity, this.command, this.outputPath);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a CoroutineScope, the cast throws. The body runs on the new instance.
        ExecuteCommandCoroutine coroutine = (ExecuteCommandCoroutine) create((CoroutineScope) p1, (Continuation) p2);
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
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EvveNiaPreviewActivity activity = this.activity;
        String str = this.outputPath;
        // Two instances with the same activity and outputPath fill the completion and statistics
        // slots.
        FFmpegCallback completeCallback = new FFmpegCallback(activity, str);
        ComboCallback comboCallback = new ComboCallback(19);
        FFmpegCallback statisticsCallback = new FFmpegCallback(activity, str);
        // executeAsync returns immediately. A cancel or failure later cleans up outputPath, and a
        // failure also triggers a one-time retry through [MessageUiRunnable].
        FFmpegKit.executeAsync(this.command, completeCallback, comboCallback, statisticsCallback);
        return Unit.INSTANCE;
    }
}
