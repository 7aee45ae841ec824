/*
 * Coroutine body that hides the side menu and shows the total-time text on the preview screen.
 * This undoes the premium share branch of PreviewClickHandler2, which shows the side menu. The
 * body has no suspension points, so both view changes run at once. Because it changes views, it
 * has to be dispatched on the main thread.
 */
package app.preview2;

import app.extensions.ViewExtensionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.PlayerControlsBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ResetShareState extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavePreviewVideoActivity activity;

    public ResetShareState(SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetShareState(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetShareState reset = (ResetShareState) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its value is dropped and Unit is returned.
        reset.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failed Result, this rethrows before any view is
        // touched.
        kotlin.ResultKt.throwOnFailure(value);
        SavePreviewVideoActivity base = this.activity;
        // The menu is hidden before the time text is shown, so both changes take effect in the
        // same pass.
        ViewExtensionsKt.hideView(((PlayerControlsBinding) base.getBinding()).sideMenu);
        ViewExtensionsKt.showView(((PlayerControlsBinding) base.getBinding()).totalTimeText);
        return Unit.INSTANCE;
    }
}
