/*
 * Shows the rename success message as a toast on the video activity. invoke creates a fresh
 * instance and runs invokeSuspend once; the body has no suspension point, so the toast is raised
 * in that call.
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

public final class ShowMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;

    public ShowMessageCoroutine(SellaZoVideoActivity sellaZoVideoActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowMessageCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageCoroutine showMessageCoroutine = (ShowMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any toast, so only a normal resume shows
        // the message.
        kotlin.ResultKt.throwOnFailure(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        // The message is looked up from string resources each time the body runs, so it follows
        // the activity's current configuration.
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.rename_success_message));
        return Unit.INSTANCE;
    }
}
