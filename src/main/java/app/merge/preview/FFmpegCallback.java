/*
 * Maps how an FFmpeg session ended, and each progress tick, to runnables posted on the activity's
 * UI thread. Both callback methods read the same activity and outputPath, fixed at construction,
 * so one instance can be handed to FFmpegKit in both callback slots.
 */
package app.merge.preview;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.sellazo.ProgressUpdater;

/**
 * FFmpeg callback used by [ExecuteCommandCoroutine].
 *
 * Serves as both [FFmpegSessionCompleteCallback] (fires once when the
 * session ends) and [StatisticsCallback] (fires on every progress tick).
 */
public final class FFmpegCallback implements FFmpegSessionCompleteCallback, StatisticsCallback {

    public final EvveNiaPreviewActivity activity;
    public final String outputPath;

    public FFmpegCallback(EvveNiaPreviewActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        boolean success = ReturnCode.isSuccess(returnCode);
        EvveNiaPreviewActivity activity = this.activity;
        String outputPath = this.outputPath;
        if (success) {
            // Kind 2 of MessageUiRunnable hands outputPath to onExportFinished, so a successful
            // file is kept.
            activity.runOnUiThread(new MessageUiRunnable(activity, outputPath, 2));
        } else {
            // Cancel is tested only after success fails; a cancelled session gets kind 3 (cleanup,
            // hide progress), any other failure kind 4 (cleanup, then the single 640x1136 retry).
            if (ReturnCode.isCancel(returnCode)) {
                activity.runOnUiThread(new MessageUiRunnable(activity, outputPath, 3));
            } else {
                activity.runOnUiThread(new MessageUiRunnable(activity, outputPath, 4));
            }
        }
    }

    @Override
    public void apply(Statistics statistics) {
        EvveNiaPreviewActivity activity = this.activity;
        // Ticks arriving after the activity is no longer alive are dropped rather than posted.
        if (!activity.isActivityAlive()) {
            return;
        }
        double time = statistics.getTime();
        activity.runOnUiThread(new ProgressUpdater(activity, time, this.outputPath, 1));
    }
}
