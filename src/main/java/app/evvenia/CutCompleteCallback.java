/*
 * Continues an audio cut once an FFmpeg session completes. On success it rescans the cut-audio
 * path and calls startCut on that file with the stored millisecond range. A failed session does
 * nothing.
 */
package app.evvenia;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

public final class CutCompleteCallback implements FFmpegSessionCompleteCallback {
    public final AudioCutter cutter;
    public final int startMs;
    public final int endMs;

    public CutCompleteCallback(AudioCutter cutter, int startMs, int endMs) {
        this.cutter = cutter;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void apply(FFmpegSession fFmpegSession) {
        AudioCutter audioCutter = this.cutter;
        EvveNiaActivity evveNiaActivity = audioCutter.activity;
        if (ReturnCode.isSuccess(fFmpegSession.getReturnCode())) {
            evveNiaActivity.languageHelper.scanMediaFile(evveNiaActivity.languageHelper.getCutAudioPath());
            // startCut's conversion branch writes to the same path, so this call cuts the
            // converted file.
            audioCutter.startCut(this.startMs, this.endMs, evveNiaActivity.languageHelper.getCutAudioPath(), evveNiaActivity.getMusicPath());
        }
    }
}
