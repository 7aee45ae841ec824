/*
 * Shows the renaming toast, then writes a text fixed at construction into the editor's name field.
 * invoke builds a new instance via create and runs invokeSuspend once with Unit; nothing in the
 * body suspends, so it completes within that call.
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

public final class SetTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;
    /**
     * Carried over by create into each new instance, so every run shows the text given here.
     */
    public final String text;

    public SetTitleCoroutine(SellaZoVideoActivity sellaZoVideoActivity, String str, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SetTitleCoroutine(this.activity, this.text, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTitleCoroutine setTitleCoroutine = (SetTitleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setTitleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        // The toast string is read from resources at run time, and the name field update follows
        // it. That update needs the activity's binding to be a VideoEditorBaseBinding, because the
        // cast throws otherwise.
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.renaming));
        ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).nameText.setText(this.text);
        return Unit.INSTANCE;
    }
}
