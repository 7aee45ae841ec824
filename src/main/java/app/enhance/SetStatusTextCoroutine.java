/*
 * Shows the renaming toast and sets the editor's name field to a text given at construction.
 * invoke makes a fresh copy through create and runs it once with no suspension, so both view
 * updates happen in that call.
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

public final class SetStatusTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;
    /**
     * Fixed at construction; create passes it to each new instance, so every copy shows the same
     * text.
     */
    public final String text;

    public SetStatusTextCoroutine(SellaZoVideoActivity sellaZoVideoActivity, String str, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SetStatusTextCoroutine(this.activity, this.text, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStatusTextCoroutine setStatusTextCoroutine = (SetStatusTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setStatusTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        // Toast first, then the field. The activity's binding is cast to VideoEditorBaseBinding,
        // so the activity must hold that binding type or this step throws.
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.renaming));
        ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).nameText.setText(this.text);
        return Unit.INSTANCE;
    }
}
