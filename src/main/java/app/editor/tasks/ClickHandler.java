/*
 * Handles the screenshot editor's back and save buttons. Type 0 runs the activity's back handling.
 * Any other type shows a progress dialog and renders the edited image off the main thread before
 * saving it. Both ignore a click that isDoubleClick flags, and both pass the view to
 * TaggedHolder.disableClickDelayed before acting.
 */
package app.editor.tasks;

import android.view.View;

import app.billing.TaggedHolder;

import app.dialog.ProgressDialog;

import app.analytics.Analytics;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

public final class ClickHandler implements View.OnClickListener {

    /**
     * 0 selects the back action; any other value selects save.
     */
    public final int type;
    public final EditScreenShotActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EditScreenShotActivity editScreenShotActivity = (EditScreenShotActivity) activity;
        switch (i) {
            case 0:
                int i2 = EditScreenShotActivity.NO_FLAGS;
                // A click that isDoubleClick flags returns without logging or acting.
                if (!editScreenShotActivity.isDoubleClick()) {
                    Analytics.logEvent("SSScr_Back_Clicked");
                    TaggedHolder.create().disableClickDelayed(view);
                    editScreenShotActivity.handleBackPress();
                    return;
                }
                return;
            default:
                int i3 = EditScreenShotActivity.NO_FLAGS;
                if (!editScreenShotActivity.isDoubleClick()) {
                    Analytics.logEvent("SSScr_Save_Clicked");

                    Analytics.logEvent("EditImage_Done_Clicked");
                    TaggedHolder.create().disableClickDelayed(view);
                    // The dialog is created on the first save and reused after that.
                    if (editScreenShotActivity.progressDialog == null) {
                        editScreenShotActivity.progressDialog = new ProgressDialog(editScreenShotActivity);
                    }
                    editScreenShotActivity.progressDialog.show();
                    Analytics.logEvent("EditImage_SavingDlg_Show");
                    // BackgroundTask type 0 merges the source image and the brush layer into one
                    // bitmap. On success, EditResultCallback type 4 saves it. On failure, type 5
                    // dismisses this dialog and shows an error toast. The subscription is stored
                    // in scheduledTask.
                    BackgroundTask task = new BackgroundTask(editScreenShotActivity, 0);
                    int i4 = Flowable.bufferSize();
                    // Render the edited image off the main thread, then save or report the error on the main thread
                    editScreenShotActivity.scheduledTask = Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EditResultCallback(editScreenShotActivity, 4), new EditResultCallback(editScreenShotActivity, 5));
                }
        }
    }

    public ClickHandler(EditScreenShotActivity editScreenShotActivity, int type) {
        this.type=type;
        this.activity=editScreenShotActivity;
    }
}
