package app.preview2;

import app.coroutines.ArityContinuationLambda;
import app.util.AppUtils;

import com.bumptech.glide.c_2;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import coroutine.Continuation2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows the cannot-play-video toast. It never suspends, and its only effect is
 * the toast.
 */
public final class ShowErrorToast extends ArityContinuationLambda implements Function2 {

    public final SavePreviewVideoActivity activity;

    public ShowErrorToast(SavePreviewVideoActivity activity, Continuation2 completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ShowErrorToast(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowErrorToast toast = (ShowErrorToast) create((CoroutineScope) scope, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped, so invoke returns Unit in every case.
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.y(value);
        AppUtils.showToastRes(activity, R.string.txt_cannot_play_video);
        return Unit.INSTANCE;
    }
}
