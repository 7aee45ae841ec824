/*
 * Converts a raw progress count into a percentage of total and writes it to the trim activity's
 * progress text and bar.
 */
package app.trimvideo;

import app.holder.Host;

import android.widget.TextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

public final class TrimCutTask extends Host {
    public int total;

    /** Shows {@code i} as a percentage of {@code total} in the progress dialog. */
    public final void showProgress(int i) {
        // Example: total 200 and i 50 give 25. A total of 0 makes the float division infinite for
        // positive i or NaN for i of 0, and the int cast turns these into Integer.MAX_VALUE or 0.
        int percent = (int) ((((float) i) / ((float) this.total)) * 100.0f);
        TrimVideoActivity trimVideoActivity = (TrimVideoActivity) this.hostActivity;
        TextView progressText = trimVideoActivity.progressText;
        if (progressText != null && trimVideoActivity.progressBar != null) {
            progressText.setText(percent + " %");
            trimVideoActivity.progressBar.setProgress(percent);
        }
    }

    public TrimCutTask(int i, boolean z) {
        super(i, z);
    }
}
