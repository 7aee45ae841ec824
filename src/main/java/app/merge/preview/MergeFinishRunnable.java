package app.merge.preview;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.ui.binding.PreviewBinding;

/**
 * Runs on the UI thread after a merge step reports its result.
 * Posted by [MergeCallback.onResult].
 *
 * If [success] is true: clears the exporting flag, calls
 * [EvveNiaPreviewActivity.showExportingDialog], sets the progress to 100 %
 * and hides the progress layout.
 * Otherwise calls [EvveNiaPreviewActivity.showExportError].
 * Both kinds behave the same.
 */
public final class MergeFinishRunnable implements Runnable {

    public final int kind;
    public final boolean success;
    public final EvveNiaPreviewActivity activity;

    /** @param success true when the merge step completed successfully */
    public MergeFinishRunnable(boolean success, EvveNiaPreviewActivity activity, int kind) {
        this.kind = kind;
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both cases run the same steps, so the kind chosen by [MergeCallback.onResult] does not
        // change the outcome. If one case is edited, edit the other to match.
        switch (this.kind) {
            case 0:
                if (this.success) {
                    // Clearing the flag lets the single low-resolution retry in
                    // [MessageUiRunnable]'s default branch happen again on the next export.
                    this.activity.isExporting = false;
                    // After the dialog call, the bar is set to 100 without animation and the
                    // progress layout is set to GONE (8), in that order.
                    this.activity.showExportingDialog();
                    ((AppCompatTextView) ((PreviewBinding) this.activity.getBinding()).helper.percentText).setText("100%");
                    ((LinearProgressIndicator) ((PreviewBinding) this.activity.getBinding()).helper.progressIndicator).setProgressCompat(100, false);
                    ((ConstraintLayout) ((PreviewBinding) this.activity.getBinding()).helper.progressLayout).setVisibility(8);
                } else {
                    this.activity.showExportError();
                }
                return;
            default:
                if (this.success) {
                    this.activity.isExporting = false;
                    this.activity.showExportingDialog();
                    ((AppCompatTextView) ((PreviewBinding) this.activity.getBinding()).helper.percentText).setText("100%");
                    ((LinearProgressIndicator) ((PreviewBinding) this.activity.getBinding()).helper.progressIndicator).setProgressCompat(100, false);
                    ((ConstraintLayout) ((PreviewBinding) this.activity.getBinding()).helper.progressLayout).setVisibility(8);
                } else {
                    this.activity.showExportError();
                }
                return;
        }
    }
}
