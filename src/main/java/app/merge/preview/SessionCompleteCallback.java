/*
 * Turns the end of an FFmpeg session into a UI-thread action, choosing one of two behaviours by
 * kind. The two constructors take the same values in a different order, and that order alone picks
 * the kind: (activity, code, outputPath) gives 1, (activity, outputPath, code) gives 0. In kind 0
 * a failed or cancelled session goes to MessageUiRunnable, which cleans up the output file first.
 * In kind 1 it goes to ErrorUiRunnable, which never sees outputPath.
 */
package app.merge.preview;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * FFmpeg session-complete callback.
 *
 * On success posts a [PreviewActionRunnable]; on cancel or failure posts
 * a [MessageUiRunnable] (kind 0) or an [ErrorUiRunnable] (kind 1).
 */
public final class SessionCompleteCallback implements FFmpegSessionCompleteCallback {

    /**
     * Set only by the constructor chosen, so swapping the code and outputPath arguments at a call
     * site silently changes the failure handling.
     */
    public final int kind;
    public final EvveNiaPreviewActivity activity;
    public final int code;
    public final String outputPath;

    /** @param outputPath absolute path of the output video file */
    public SessionCompleteCallback(EvveNiaPreviewActivity activity, int code, String outputPath) {
        this.kind = 1;
        this.activity = activity;
        this.code = code;
        this.outputPath = outputPath;
    }

    /** @param outputPath absolute path of the output video file */
    public SessionCompleteCallback(EvveNiaPreviewActivity activity, String outputPath, int code) {
        this.kind = 0;
        this.activity = activity;
        this.outputPath = outputPath;
        this.code = code;
    }

    @Override
    public final void apply(FFmpegSession session) {
        switch (this.kind) {
            case 0: {
                ReturnCode returnCode = session.getReturnCode();
                boolean success = ReturnCode.isSuccess(returnCode);
                EvveNiaPreviewActivity activity = this.activity;
                String outputPath = this.outputPath;
                if (success) {
                    // Argument order here differs from the kind-1 branch and selects a different
                    // PreviewActionRunnable constructor; keep it when editing.
                    activity.runOnUiThread(new PreviewActionRunnable(activity, outputPath, this.code));
                } else {
                    if (ReturnCode.isCancel(returnCode)) {
                        // Cancel uses kind 0 (cleanup, hide progress); any other failure kind 1,
                        // which also shows a toast.
                        activity.runOnUiThread(new MessageUiRunnable(activity, outputPath, 0));
                    } else {
                        activity.runOnUiThread(new MessageUiRunnable(activity, outputPath, 1));
                    }
                }
                return;
            }
            default: {
                ReturnCode returnCode = session.getReturnCode();
                boolean success = ReturnCode.isSuccess(returnCode);
                EvveNiaPreviewActivity activity = this.activity;
                if (success) {
                    activity.runOnUiThread(new PreviewActionRunnable(this.code, activity, this.outputPath));
                } else {
                    if (ReturnCode.isCancel(returnCode)) {
                        // Kind 3 reposts kind 1 to hide the progress layout; kind 4 falls to the
                        // default and calls showExportError.
                        activity.runOnUiThread(new ErrorUiRunnable(activity, 3));
                    } else {
                        activity.runOnUiThread(new ErrorUiRunnable(activity, 4));
                    }
                }
                return;
            }
        }
    }
}
