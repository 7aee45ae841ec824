package app.preview2;

import app.coroutines.ArityContinuationLambda;
import app.purchase.PurchaseHelper;
import app.ui.binding.PlayerControlsBinding;

import com.bumptech.glide.c_2;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import coroutine.Continuation2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hides the side menu and shows the total-time text. This reverses the premium
 * share click, which shows the side menu.
 */
public final class ResetShareState extends ArityContinuationLambda implements Function2 {

    public final SavePreviewVideoActivity activity;

    public ResetShareState(SavePreviewVideoActivity activity, Continuation2 completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ResetShareState(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetShareState reset = (ResetShareState) create((CoroutineScope) scope, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        reset.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.y(value);
        SavePreviewVideoActivity base = this.activity;
        // Both views are read from the current binding at run time, so this must run while the
        // binding is still set.
        PurchaseHelper.hideView(((PlayerControlsBinding) base.getBinding()).sideMenu);
        PurchaseHelper.showView(((PlayerControlsBinding) base.getBinding()).totalTimeText);
        return Unit.INSTANCE;
    }
}
