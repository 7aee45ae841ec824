package app.merge.preview;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.dialog2.CancelListener;
import app.evvenia.ResultCallback;
import app.ui.crop.VideoCropProgressRunnable;
import app.compress.dialog.ActionDialog;

/**
 * FFmpeg progress, result and cancel callback for the merge export.
 *
 * Implements [StatisticsCallback] to post progress updates,
 * [ResultCallback] to post a [MergeFinishRunnable] and
 * [CancelListener] to cancel FFmpeg and close the activity.
 */
public final class MergeCallback implements CancelListener, ResultCallback, StatisticsCallback {

    public final int kind;
    public final EvveNiaPreviewActivity activity;

    public MergeCallback(EvveNiaPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Called by FFmpegKit on every progress tick.
     * Posts the elapsed encoding time to the UI thread while the activity is alive.
     *
     * @param SI FFmpegKit statistics snapshot
     */
    @Override
    public void apply(Statistics SI) {
        // Liveness is checked before the statistics are read, so nothing is posted to an activity
        // that is no longer alive.
        EvveNiaPreviewActivity dismiss = this.activity;
        if (!dismiss.isActivityAlive()) {
            return;
        }
        double showError = SI.getTime();
        VideoCropProgressRunnable progressRunnable = new VideoCropProgressRunnable(dismiss, showError, 2);
        dismiss.runOnUiThread(progressRunnable);
    }

    /**
     * Called when a merge step ends.
     * Posts a [MergeFinishRunnable] that either completes the progress UI
     * or shows the export error.
     *
     * @param result true when the step succeeded
     */
    @Override
    public void onResult(Boolean result) {
        // Kind 1 maps to finish kind 0, and every other kind maps to finish kind 1.
        // [MergeFinishRunnable] handles both the same way, so the mapping only changes the kind
        // value passed on.
        switch (this.kind) {
            case 1:
                    MergeFinishRunnable finishRunnableKind0 = new MergeFinishRunnable(result, MergeCallback.this.activity, 0);
                    MergeCallback.this.activity.runOnUiThread(finishRunnableKind0);
                    return;
            default:
                    MergeFinishRunnable finishRunnableKind1 = new MergeFinishRunnable(result, MergeCallback.this.activity, 1);
                    MergeCallback.this.activity.runOnUiThread(finishRunnableKind1);
                    return;
        }
    }

    /**
     * Called when the user cancels.
     * Cancels the active FFmpeg sessions, dismisses the progress dialog and finishes the activity.
     */
    @Override
    public void onCancel() {
        // Cancels every running FFmpegKit session, not only this export, before the dialog and
        // activity are closed.
        FFmpegKit.cancel();
        EvveNiaPreviewActivity activity = this.activity;
        ActionDialog progressDialog = activity.progressDialog;
        // The dialog is null if it was never created. finish() still runs in that case.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        activity.finish();
    }
}
