package app.merge.preview;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.media2.ComboCallback;
import app.trimvideo.ProcessResultHandler;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import android.text.TextUtils;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * Coroutine that executes an FFmpeg argument list asynchronously.
 *
 * Joins the [String] args into a single command string before calling
 * FFmpegKit.executeAsync.
 */
public final class ExecuteArgsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String[] args;
    public final EvveNiaPreviewActivity activity;
    public final int code;
    public final String outputPath;

    /**
     * @param args command arguments
     * @param activity target activity
     * @param code passed on to the callbacks
     * @param outputPath path of the output file
     */
    public ExecuteArgsCoroutine(String[] args, EvveNiaPreviewActivity activity, int code, String outputPath, Continuation completion) {
        super(2, completion);
        this.args = args;
        this.activity = activity;
        this.code = code;
        this.outputPath = outputPath;
    }

    /**
     * Creates a new continuation with the same parameters as this instance.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // code and outputPath carry over unchanged. args is the same array reference, not a copy.
        int i = this.code;
        String str = this.outputPath;
        return new ExecuteArgsCoroutine(this.args, this.activity, i, str, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a CoroutineScope, the cast throws. The body runs on the new instance.
        ExecuteArgsCoroutine coroutine = (ExecuteArgsCoroutine) create((CoroutineScope) p1, (Continuation) p2);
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
        String strJoinArgs = TextUtils.join(" ", this.args);
        EvveNiaPreviewActivity activity = this.activity;
        int i = this.code;
        String str = this.outputPath;
        // The (activity, int, String) order selects [SessionCompleteCallback] kind 1. Cancel only
        // hides the progress layout and failure shows the export error; outputPath is not cleaned
        // up.
        SessionCompleteCallback completeCallback = new SessionCompleteCallback(activity, i, str);
        ComboCallback comboCallback = new ComboCallback(19);
        // The statistics handler gets the same code but not outputPath.
        ProcessResultHandler statisticsCallback = new ProcessResultHandler(activity, i, 2);
        // executeAsync returns at once, so this coroutine finishes before FFmpeg does.
        FFmpegKit.executeAsync(strJoinArgs, completeCallback, comboCallback, statisticsCallback);
        return Unit.INSTANCE;
    }
}
