package app.merge.preview;

import android.widget.Toast;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.proxy.MediaUtils;

/**
 * Per-step handler for the merge pipeline.
 *
 * - 0, 3: clean up the output and hide the progress layout
 * - 1: clean up the output, hide the progress layout and show a toast
 * - 2: pass the output to onExportFinished
 * - other: clean up the output, then retry the merge once with 640x1136,
 *   or hide the progress layout and show a toast if already retrying
 */
public final class MessageUiRunnable implements Runnable {

    public final int kind;
    public final EvveNiaPreviewActivity activity;
    public final String outputPath;

    /**
     * @param activity target activity
     * @param outputPath absolute path of the output file
     * @param kind identifies which step is being handled
     */
    public MessageUiRunnable(EvveNiaPreviewActivity activity, String outputPath, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        switch (kind) {
            // This case does the same as kind 3.
            case 0:
                    String str3 = this.outputPath;
                EvveNiaPreviewActivity activity = this.activity;
                // Cleanup runs before the layout is hidden. The posted runnable runs immediately
                // because this is already on the UI thread.
                MediaUtils.cleanupOutput(activity, str3);
                activity.runOnUiThread(new ErrorUiRunnable(activity, 1));
                return;
            case 1:
                    String str2 = this.outputPath;
                EvveNiaPreviewActivity activity2 = this.activity;
                MediaUtils.cleanupOutput(activity2, str2);
                activity2.runOnUiThread(new ErrorUiRunnable(activity2, 0));
                return;
            case 2:
                    String str = this.outputPath;
                    this.activity.onExportFinished(str, false);
                    return;
            case 3:
                    String str5 = this.outputPath;
                EvveNiaPreviewActivity activity3 = this.activity;
                MediaUtils.cleanupOutput(activity3, str5);
                activity3.runOnUiThread(new ErrorUiRunnable(activity3, 1));
                return;
            default:
                    // isExporting also marks a retry. The first failure sets it and retries once
                    // at 640x1136; a failure with it already set gives up with a toast.
                    // [MergeFinishRunnable] clears it on success.
                    String str4 = this.outputPath;
                EvveNiaPreviewActivity activity4 = this.activity;
                MediaUtils.cleanupOutput(activity4, str4);
                if (activity4.isExporting) {
                    activity4.runOnUiThread(new ErrorUiRunnable(activity4, 2));
                    Toast.makeText(activity4, activity4.getString(2131952832), 0).show();
                } else {
                    // The flag is set before the retry starts, so if the retry fails it takes the
                    // give-up branch instead of retrying again.
                    activity4.isExporting = true;
                    activity4.recordingHeight = 1136;
                    activity4.recordingWidth = 640;
                    MediaUtils.runMergeFfmpeg(activity4);
                }
                return;
        }
    }
}
