package app.evvenia;

import android.view.View;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

/**
 * The end of AudioCutter's conversion of a format it cannot stream-copy (ActivityResultRunnable's
 * audio-cut kind): the converted file (getCutAudioPath, aac) is then cut between start and end;
 * a failed conversion only takes the loading overlay away.
 */
public final class AudioCutCallback implements FFmpegSessionCompleteCallback {
    public final AudioCutter cutter;
    public final int start;
    public final int end;

    public AudioCutCallback(AudioCutter cutter, int start, int end) {
        this.cutter = cutter;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(FFmpegSession session) {
        EvveNiaActivity activity = cutter.activity;
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            cutter.startCut(start, end, activity.languageHelper.getCutAudioPath(), activity.getMusicPath());
        } else {
            activity.runOnUiThread(() -> activity.binding.loadingLayout.setVisibility(View.GONE));
        }
    }
}
