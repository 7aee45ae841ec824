/*
 * Reacts to a prepared MediaPlayer for one of two screens, chosen by kind. For kind 0 it hides
 * EvveNiaActivity's loading view through EvveNiaRunnable step 4. For every other kind it starts
 * MusicPreview's player and sets up its seekbar and time texts from the duration, then starts
 * UiUpdateTask with a flag that selects the long time format.
 */
package app.evvenia;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview;

import app.ui.binding.AbstractSeekBarBinding;
import app.remoteconfig.BaseActivity;
import app.media.UiUpdateTask;
import app.util5.VideoFileHelper;

/**
 * MediaPlayer prepared listener shared by EvveNiaActivity (kind 0) and MusicPreview (other kinds).
 */
public final class MergePreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    public final BaseActivity<?> target;

    public MergePreparedListener(BaseActivity<?> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Kind 0 needs a EvveNiaActivity target and other kinds a MusicPreview; any other target
        // throws ClassCastException.
        if (kind != 0) {
            MusicPreview musicPreview = (MusicPreview) this.target;
            MediaPlayer mediaPlayer2 = musicPreview.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            MediaPlayer mediaPlayer3 = musicPreview.mediaPlayer;
            // A missing player gives a duration of 0, which sets the seekbar maximum to 0 and
            // selects the short format.
            long duration = mediaPlayer3 != null ? mediaPlayer3.getDuration() : 0L;
            ((AbstractSeekBarBinding) musicPreview.getBinding()).iconEnd.setImageResource(2131231796);
            ((AbstractSeekBarBinding) musicPreview.getBinding()).endText.setText(duration >= 3600000 ? "00:00:00" : "00:00");
            TextView textView = ((AbstractSeekBarBinding) musicPreview.getBinding()).hintText;
            VideoFileHelper appStateHolder = musicPreview.getAppStateHolder();
            Long valueOf = duration;
            textView.setText(VideoFileHelper.formatDuration(valueOf));
            ((AbstractSeekBarBinding) musicPreview.getBinding()).seekBar.setMax((int) duration);
            musicPreview.runOnUiThread(new UiUpdateTask(musicPreview, duration >= 3600000, 3));
            return;
        }
        EvveNiaActivity evveNiaActivity = (EvveNiaActivity) this.target;
        evveNiaActivity.runOnUiThread(new EvveNiaRunnable(evveNiaActivity, 4));
    }
}
