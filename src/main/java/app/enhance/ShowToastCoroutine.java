package app.enhance;

import app.coroutines.ArityContinuationLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import kotlin.Unit;

import coroutine.Continuation2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Shows the rename-failure toast and changes no other UI. The body runs to completion in one step.
 */
public final class ShowToastCoroutine extends ArityContinuationLambda implements Function2 {
    public final SellaZoVideoActivity activity;

    public ShowToastCoroutine(SellaZoVideoActivity sellaZoVideoActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ShowToastCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToastCoroutine showToastCoroutine = (ShowToastCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // Each invoke builds a new instance bound to the same activity and runs it at once; the
        // result is always Unit.
        showToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.y(obj);
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        sellaZoVideoActivity.showToast(sellaZoVideoActivity.getString(R.string.rename_fail_message));
        return Unit.INSTANCE;
    }
}
