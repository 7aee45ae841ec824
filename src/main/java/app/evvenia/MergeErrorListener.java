/*
 * Hides EvveNiaActivity's loading view when a MediaPlayer reports an error. It returns true to
 * mark the error as handled, so MediaPlayer does not go on to call its OnCompletionListener.
 */
package app.evvenia;

import android.media.MediaPlayer;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

/**
 * Hides the loading view when the MediaPlayer reports an error.
 */
public final class MergeErrorListener implements MediaPlayer.OnErrorListener {

    public final EvveNiaActivity activity;

    public MergeErrorListener(EvveNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.activity.binding.loadingView.setVisibility(View.GONE);
        return true;
    }
}
