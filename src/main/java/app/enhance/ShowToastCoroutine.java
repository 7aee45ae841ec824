/*
 * Shows the rename failure message as a toast on the video activity. As in the other coroutines
 * here, invoke builds a new instance through create and runs its body once with Unit, and the body
 * does not suspend.
 */
package app.enhance;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;

    /**
     * Keeps only the activity; no text is captured, because the message comes from resources.
     */
    public ShowToastCoroutine(SellaZoVideoActivity sellaZoVideoActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowToastCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToastCoroutine showToastCoroutine = (ShowToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before anything is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        // Uses the failure string, not the success one; the toast itself is raised by the
        // activity's showToast.
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.rename_fail_message));
        return Unit.INSTANCE;
    }
}
