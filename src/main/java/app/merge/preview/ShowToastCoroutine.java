package app.merge.preview;

import android.widget.Toast;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that shows a toast.
 */
public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EvveNiaPreviewActivity activity;

    /**
     * @param activity target activity
     * @param completion completion continuation
     */
    public ShowToastCoroutine(EvveNiaPreviewActivity activity, Continuation completion) {
        // Arity 2 matches [invoke], which takes a scope and a continuation.
        super(2, completion);
        this.activity = activity;
    }

    /**
     * Creates a new continuation with the same [activity] as this instance.
     *
     * @param obj ignored
     * @param completion the completion continuation for the newly created coroutine
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowToastCoroutine(this.activity, completion);
    }

    /**
     * Creates a new instance and runs its body.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs the body on a fresh instance from [create]; this instance only supplies
        // [activity]. If p1 is not a CoroutineScope, the cast throws.
        ShowToastCoroutine coroutine = (ShowToastCoroutine) create((CoroutineScope) p1, (Continuation) p2);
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
        // Toast.makeText needs a thread with a Looper, so this body must run on one such as the
        // main thread. A duration of 0 is LENGTH_SHORT.
        Toast.makeText(this.activity, 2131952925, 0).show();
        // The body never suspends, so the result is always Unit.
        return Unit.INSTANCE;
    }
}
