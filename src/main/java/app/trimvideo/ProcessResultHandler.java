/*
 * Holds two callbacks that share owner and limit but cast owner to different types. accept handles
 * trim messages for a TrimCutTask: on cancel or failure it restores the play button and closes the
 * progress dialog, and otherwise it treats the message as a progress number capped by limit. apply
 * forwards FFmpeg statistics to a preview activity by posting a UI update to the main thread.
 */
package app.trimvideo;

import app.merge.preview.ProgressUpdateRunnable2;
import app.crashlytics.CrashlyticsRecorder;
import io.reactivex.functions.Consumer;

import android.app.Dialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.view.View;
import android.widget.Toast;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity;

/**
 * Shared callback whose behaviour depends on {@code kind}; {@code limit} is the int value
 * each callback works with.
 */
public final class ProcessResultHandler implements Consumer<Object>, StatisticsCallback {
    public final int kind;
    public final Object owner;
    public final int limit;

    public ProcessResultHandler(Object owner, int limit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.limit = limit;
    }

    /** Handles a trim progress or result message; {@code limit} is the largest accepted progress value. */
    @Override
    public void accept(Object obj) {
        TrimCutTask trimCutTask = (TrimCutTask) owner;
        String result = (String) obj;
        trimCutTask.getClass();
        // Cancel is matched before failure; both close the dialog and show the play button again,
        // but only failure adds the error toast.
        if (!result.equals("PROCESS_CANCELED")) {
            if (result.equals("PROCESS_FAIL")) {
                TrimVideoActivity trimVideoActivity = (TrimVideoActivity) trimCutTask.hostActivity;
                trimVideoActivity.binding.playButton.setVisibility(View.VISIBLE);
                Dialog dialog = trimVideoActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    trimVideoActivity.progressDialog.dismiss();
                }
                Toast.makeText(trimVideoActivity, trimVideoActivity.getString(R.string.have_an_error_cut_video_try_again), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                int parseInt = Integer.parseInt(result);
                // Example: with limit 100, "150" is dropped and "40" goes to showProgress(40).
                if (parseInt > limit) {
                    return;
                }
                try {
                    trimCutTask.showProgress(parseInt);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } catch (Exception parseError) {
                FirebaseCrashlytics.getInstance().recordException(parseError);
            }
        } else {
            TrimVideoActivity trimVideoActivity = (TrimVideoActivity) trimCutTask.hostActivity;
            trimVideoActivity.binding.playButton.setVisibility(View.VISIBLE);
            Dialog dialog = trimVideoActivity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                trimVideoActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void apply(Statistics statistics) {
        EvveNiaPreviewActivity evveNiaPreviewActivity = (EvveNiaPreviewActivity) owner;
        // Skipping dead activities keeps late statistics from touching a closed screen;
        // runOnUiThread moves the view update onto the main thread.
        if (evveNiaPreviewActivity.isActivityAlive()) {
            evveNiaPreviewActivity.runOnUiThread(new ProgressUpdateRunnable2(evveNiaPreviewActivity, statistics.getTime(), limit));
        }
    }

}
