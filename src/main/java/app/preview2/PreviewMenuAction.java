/*
 * Coroutine body that acts on a preview menu choice once the video check has finished. When
 * success is true, menuId selects one of three actions. The first shows a delete confirmation
 * whose yes button runs a PreviewDialogListener with code 0. The second shows the activity's
 * options, and the third turns off the touch-animation preference and navigates back with code 3.
 * When success is false, a non-fatal error is reported to Crashlytics and the activity finishes
 * through finishWithError. The body never suspends.
 */
package app.preview2;

import androidx.appcompat.app.AlertDialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dispatch3.DialogDismissListener;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PreviewMenuAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses between handling the menu and the error path; menuId is ignored when this is false.
     */
    public final boolean success;
    /**
     * An id that matches none of the three cases does nothing, and the body still returns Unit.
     */
    public final int menuId;
    public final SavePreviewVideoActivity activity;

    public PreviewMenuAction(boolean success, int menuId, SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.success = success; this.menuId = menuId; this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PreviewMenuAction(success, menuId, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PreviewMenuAction action = (PreviewMenuAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result is dropped and Unit is returned, because the body never suspends.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        boolean vis = success;
        SavePreviewVideoActivity activity = this.activity;
        if (vis) {
            int id = menuId;
            switch (id) {
                case 2131362005: {
                    // The dialog uses the app's CustomAlertDialog style, and Android's stock yes
                    // and no strings serve as button labels.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
                    builder.setTitle(R.string.delete_title);
                    builder.setMessage(R.string.delete_msg);
                    AlertDialog.Builder confirm = builder.setPositiveButton(android.R.string.yes, new PreviewDialogListener(activity, 0))
                        .setNegativeButton(android.R.string.no, new DialogDismissListener(5));
                    confirm.setIcon(android.R.drawable.ic_dialog_alert);
                    // Showing a dialog needs the main thread, so this coroutine has to be
                    // dispatched there.
                    confirm.create().show();
                    break;
                }
                case 2131362027:
                    activity.showOptions();
                    break;
                case 2131362029:
                    // The preference is written before navigateBack runs.
                    activity.getAppSettings().putBoolean("PREFS_IS_SHOW_ANIM_TOUCH", false);
                    // As the last case it needs no break; control falls out of the switch.
                    SavePreviewVideoActivity.navigateBack(activity, 3);
            }
        } else {
            // A non-fatal report: the exception is built and recorded, never thrown.
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Video Record Error"));
            activity.finishWithError();
        }
        return Unit.INSTANCE;
    }
}
