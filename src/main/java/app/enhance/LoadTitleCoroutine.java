/*
 * Shows the renaming toast and puts the activity's current rename text into the editor binding's
 * name field. invoke builds a fresh instance via create and runs invokeSuspend once. The body
 * never suspends, so both UI updates happen in that call, and it must run on a thread allowed to
 * touch views.
 */
package app.enhance;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.VideoEditorBaseBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;

    public LoadTitleCoroutine(SellaZoVideoActivity sellaZoVideoActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadTitleCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadTitleCoroutine loadTitleCoroutine = (LoadTitleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadTitleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        // The toast is shown before the text changes. renameText is read when the body runs, not
        // when the instance is built, so the field shows the latest value set on the activity.
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.renaming));
        ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).nameText.setText(sellaZoVideoActivity.renameText);
        return Unit.INSTANCE;
    }
}
