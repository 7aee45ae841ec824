/*
 * Handles the two buttons of DiscardDialog by action code. Each path closes the dialog and logs
 * two analytics events. Any code other than 0 also finishes the EditScreenShotActivity held as the
 * value of the dialog's presenter.
 */
package app.dialog;

import app.analytics.Analytics;

import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import app.holder.DecorViewWrapper;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final DiscardDialog output;

    public DialogClickListener(DiscardDialog discardDialog, int action) {
        this.action = action;
        this.output = discardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        switch (i) {
            case 0:
                DiscardDialog discardDialog2 = this.output;
                discardDialog2.dismiss();
                DecorViewWrapper decorViewWrapper = discardDialog2.presenter;
                // Throws NullPointerException if presenter is null, after the dialog has already
                // been dismissed.
                decorViewWrapper.getClass();
                Analytics.logEvent("SSScr_DiscardDlg_Cancel_Clicked");
                Analytics.logEvent("EditImage_ExitSaveDlgNo_Clicked");
                return;
            default:
                DiscardDialog discardDialog3 = this.output;
                // The dialog is dismissed before the activity is finished; presenter.value must be
                // an EditScreenShotActivity, or the cast below throws ClassCastException.
                discardDialog3.dismiss();
                DecorViewWrapper decorViewWrapper2 = discardDialog3.presenter;
                decorViewWrapper2.getClass();
                Analytics.logEvent("SSScr_DiscardDlg_Discard_Clicked");
                Analytics.logEvent("EditImage_ExitSaveDlgYes_Clicked");
                ((EditScreenShotActivity) decorViewWrapper2.value).finish();
                return;
        }
    }
}
