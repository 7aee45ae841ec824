package app.merge.preview;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import app.ui.binding.PreviewBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Progress tick for the merge export.
 *
 * Converts the current encoding time to a percentage of [duration]
 * and advances the horizontal progress bar by 15 % of that percentage.
 */
public final class ProgressUpdateRunnable implements Runnable {

    public final EvveNiaPreviewActivity activity;
    public final double time;
    public final long duration;
    public final String outputPath;

    /**
     * @param activity target activity — guarded by [isActivityAlive]
     * @param time current FFmpeg encoding time
     * @param duration total video duration
     * @param outputPath absolute path of the current output file (for error recovery)
     */
    public ProgressUpdateRunnable(EvveNiaPreviewActivity activity, double time, long duration, String outputPath) {
        this.activity = activity;
        this.time = time;
        this.duration = duration;
        this.outputPath = outputPath;
    }

    /** Advances the progress bar by 15 % of the elapsed percentage. */
    @Override
    public final void run() {
        long duration = this.duration;
        EvveNiaPreviewActivity activity = this.activity;
        if (!activity.isActivityAlive()) {
            return;
        }
        double time = this.time;
        // Ticks with zero or negative time leave the bar unchanged.
        if (time <= 0.0d) {
            return;
        }
        // time is truncated to int before dividing, and it must be in the same unit as duration.
        // Example: time 5000 and duration 20000 give 25 %, so d = 3.75 and a bar at 40 becomes 43.
        int percent = (int) ((((float) ((int) time)) / duration) * 100);
        try {
            double d = percent * 0.15d;
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ((PreviewBinding) activity.getBinding()).helper.progressIndicator;
            // Each tick adds to the bar's current value, so progress builds up across ticks.
            activity.setProgress((int) (d + linearProgressIndicator.getProgress()), 75);
        } catch (NumberFormatException e) {
            activity.onExportFinished(this.outputPath, false);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
