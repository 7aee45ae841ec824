package app.merge.preview;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.proxy.MediaUtils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

import java.util.ArrayList;

/**
 * Coroutine that passes a list of paths, as an array, to [MediaUtils.runFfmpegCommand].
 */
public final class ShareFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EvveNiaPreviewActivity activity;
    public final ArrayList args;
    public final String outputPath;

    /**
     * @param activity target activity
     * @param args list converted to a String array
     * @param outputPath passed as the last argument
     * @param completion completion continuation
     */
    public ShareFilesCoroutine(EvveNiaPreviewActivity activity, ArrayList args, String outputPath, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.args = args;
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
        return new ShareFilesCoroutine(this.activity, this.args, this.outputPath, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs a new instance built by [create]. If p1 is not a CoroutineScope, the
        // cast throws.
        ShareFilesCoroutine coroutine = (ShareFilesCoroutine) create((CoroutineScope) p1, (Continuation) p2);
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
        // toArray with a zero-length String[] returns a new array sized to the list. An empty list
        // gives an empty array, and a non-String element throws ArrayStoreException.
        String[] strArr = new String[0];
        ArrayList arrayList = this.args;
        Object[] objArrArgs = arrayList.toArray(strArr);
        // This cast cannot fail, because toArray returns an array of the same runtime type as
        // strArr.
        String[] strArr2 = (String[]) objArrArgs;
        EvveNiaPreviewActivity activity = this.activity;
        // segmentWidth is read when the body runs, not when the coroutine is created. outputPath
        // is passed last.
        MediaUtils.runFfmpegCommand(activity, strArr2, activity.segmentWidth, this.outputPath);
        return Unit.INSTANCE;
    }
}
