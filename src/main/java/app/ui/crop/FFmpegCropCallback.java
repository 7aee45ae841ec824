/*
 * One object that acts as an FFmpeg statistics callback, an FFmpeg session-complete callback and a
 * cancel listener for the crop screen. Statistics are posted to the UI thread as
 * VideoCropProgressRunnable, with flag 0 for kind 2 and flag 1 for any other kind, and only while
 * the activity reports itself alive. Session completion posts VideoCropDialogRunnable with 1 for
 * success, 2 for cancel and 3 otherwise, whatever the kind. Cancel stops the export job and
 * FFmpeg, dismisses the cancel dialog and hides the crop overlay.
 */
package app.ui.crop;

import app.dialog2.CancelListener;

import app.ui.binding.CropBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity;

import kotlinx.coroutines.Job;

import app.compress.dialog.ActionDialog;

public final class FFmpegCropCallback implements CancelListener, FFmpegSessionCompleteCallback, StatisticsCallback {
    public final int kind;
    public final VideoCropActivity activity;

    public FFmpegCropCallback(VideoCropActivity videoCropActivity, int i) {
        this.kind = i;
        this.activity = videoCropActivity;
    }

    @Override // com.antonkarpenko.ffmpegkit.StatisticsCallback
    public final void apply(Statistics statistics) {
        VideoCropActivity videoCropActivity;
        switch (this.kind) {
            case 2:
                videoCropActivity = this.activity;
                // Updates stop once the activity is no longer alive. Live updates are posted
                // through runOnUiThread instead of touching views from the FFmpeg callback thread.
                if(videoCropActivity.isActivityAlive()) {
                    final double time = statistics.getTime();
                    videoCropActivity.runOnUiThread(new VideoCropProgressRunnable(videoCropActivity, time, 0));
                    return;
                }
                return;
            default:
                videoCropActivity = this.activity;
                if(videoCropActivity.isActivityAlive()) {
                    final double time = statistics.getTime();
                    videoCropActivity.runOnUiThread(new VideoCropProgressRunnable(videoCropActivity, time, 1));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        int i = VideoCropActivity.ASPECT_NONE;
        VideoCropActivity videoCropActivity = this.activity;
        Job coroutineJob = videoCropActivity.exportJob;
        if(coroutineJob != null) {
            // The coroutine job is cancelled with no cause before FFmpeg is stopped. exportJob may
            // be null if no export was started.
            coroutineJob.cancel(null);
        }
        // FFmpegKit.cancel() with no argument cancels every running session. A session ended this
        // way completes with a cancel return code, so apply(FFmpegSession) posts dialog kind 2.
        FFmpegKit.cancel();
        ActionDialog cancelDialog = videoCropActivity.cancelDialog;
        if(cancelDialog != null) {
            cancelDialog.dismiss();
        }
        ((ConstraintLayout) ((CropBinding) videoCropActivity.getBinding()).cropOverlay.root).setVisibility(8);
    }

    @Override
    public final void apply(FFmpegSession fFmpegSession) {
        ReturnCode returnCode = fFmpegSession.getReturnCode();
        // Success is checked before cancel. Any other return code, including a failed command,
        // falls through to kind 3.
        boolean success = ReturnCode.isSuccess(returnCode);
        VideoCropActivity videoCropActivity = this.activity;
        if(success) {
            videoCropActivity.runOnUiThread(new VideoCropDialogRunnable(videoCropActivity, 1));
        } else if(ReturnCode.isCancel(returnCode)) {
            videoCropActivity.runOnUiThread(new VideoCropDialogRunnable(videoCropActivity, 2));
        } else {
            videoCropActivity.runOnUiThread(new VideoCropDialogRunnable(videoCropActivity, 3));
        }
    }
}
