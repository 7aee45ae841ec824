/*
 * Coroutine body that shows a toast with the cannot-play-video string in the preview activity,
 * then completes with Unit. It has no suspension points. Because toasts need a thread with a
 * Looper, it has to be dispatched on the main thread.
 */
package app.preview2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.AppUtils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ShowErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavePreviewVideoActivity activity;

    public ShowErrorToast(SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowErrorToast(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowErrorToast toast = (ShowErrorToast) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        // Runs the body at once and returns Unit, ignoring the body's own return value.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so no toast is shown in that case.
        kotlin.ResultKt.throwOnFailure(value);
        AppUtils.showToastRes(activity, R.string.txt_cannot_play_video);
        return Unit.INSTANCE;
    }
}
