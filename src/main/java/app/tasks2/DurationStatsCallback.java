package app.tasks2;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

/**
 * The merge export's statistics callback (ExecuteMergeCoroutine): each positive encoded time moves
 * the preview screen's export progress, on the UI thread.
 */
public final class DurationStatsCallback implements StatisticsCallback {
    public final EvveNiaPreviewActivity activity;
    public final long duration;
    public final String outputPath;

    public DurationStatsCallback(EvveNiaPreviewActivity activity, long duration, String outputPath) {
        this.activity = activity;
        this.duration = duration;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(Statistics statistics) {
        final int time = (int) statistics.getTime();
        if (time > 0) {
            activity.runOnUiThread(() -> activity.updateExportProgress(time));
        }
    }
}
