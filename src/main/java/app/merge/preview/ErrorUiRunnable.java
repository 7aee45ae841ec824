package app.merge.preview;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.ui.binding.PreviewBinding;

/**
 * UI-thread handler for the merge pipeline.
 *
 * - 0: hides the progress layout and shows a toast
 * - 1, 2: hide the progress layout
 * - 3: posts kind 1 to the UI thread
 * - other: calls showExportError()
 */
public final class ErrorUiRunnable implements Runnable {

    public final int kind;
    public final EvveNiaPreviewActivity activity;

    /** @param activity target activity */
    public ErrorUiRunnable(EvveNiaPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                    ((ConstraintLayout) ((PreviewBinding) this.activity.getBinding()).helper.progressLayout).setVisibility(8); // hide progress
                    // The layout is hidden before the toast is shown. A duration of 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, this.activity.getString(2131952832), 0).show();
                    return;
            case 1:
                    ((ConstraintLayout) ((PreviewBinding) this.activity.getBinding()).helper.progressLayout).setVisibility(8); // hide progress
                    return;
            case 2:
                    ((ConstraintLayout) ((PreviewBinding) this.activity.getBinding()).helper.progressLayout).setVisibility(8); // hide progress
                    return;
            case 3:
                    // runOnUiThread runs the action immediately when called on the UI thread, so
                    // from here the layout is hidden before run() returns.
                    this.activity.runOnUiThread(new ErrorUiRunnable(this.activity, 1));
                    return;
            // Kind 4 and above, and negative kinds, all end up here.
            default:
                    this.activity.showExportError();
                    return;
        }
    }
}
