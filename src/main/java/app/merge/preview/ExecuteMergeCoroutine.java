package app.merge.preview;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.tasks2.DurationStatsCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.media2.ComboCallback;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * Coroutine that executes a merge command asynchronously via FFmpeg,
 * passing callbacks to track session completion and encoding progress.
 */
public final class ExecuteMergeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String command;
    public final EvveNiaPreviewActivity activity;
    public final String outputPath;
    public final int code;
    public final long duration;

    /**
     * @param command full FFmpeg command string
     * @param activity target activity
     * @param outputPath absolute path of the output video file
     * @param duration total video duration
     * @param completion completion continuation
     */
    public ExecuteMergeCoroutine(String command, EvveNiaPreviewActivity activity, String outputPath, int code, long duration, Continuation completion) {
        super(2, completion);
        this.command = command;
        this.activity = activity;
        this.outputPath = outputPath;
        this.code = code;
        this.duration = duration;
    }

    /**
     * Creates a new continuation with the same parameters as this instance.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int i = this.code;
        long j = this.duration;
        return new ExecuteMergeCoroutine(this.command, this.activity, this.outputPath, i, j, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a CoroutineScope, the cast throws. The body runs on the new instance.
        ExecuteMergeCoroutine coroutine = (ExecuteMergeCoroutine) create((CoroutineScope) p1, (Continuation) p2);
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
        // The (activity, String, int) order selects [SessionCompleteCallback] kind 0, which cleans
        // up outputPath on cancel and on failure.
        SessionCompleteCallback taskDispatcher = new SessionCompleteCallback(activity, this.outputPath, this.code);
        // This fills the log-callback slot of executeAsync.
        ComboCallback comboCallback = new ComboCallback(19);
        // Nothing else in this class uses duration; it is only handed to the statistics callback.
        DurationStatsCallback durationStatsCallback = new DurationStatsCallback(activity, this.duration, this.outputPath);
        // executeAsync returns at once, so this coroutine completes before FFmpeg finishes. Every
        // outcome is handled in the callbacks.
        FFmpegKit.executeAsync(this.command, taskDispatcher, comboCallback, durationStatsCallback);
        return Unit.INSTANCE;
    }
}
