/*
 * Keeps the preview's play button in step with ExoPlayer state: when the player is ready but not
 * playing the button is shown, and when playback ends the video goes back to the start, paused.
 */
package app.screen.compress;

import android.widget.ImageView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;

import androidx.media3.common.Player;

public final class PlayerStateListener implements Player.Listener {

    public final CompressVideoActivity activity;

    public PlayerStateListener(CompressVideoActivity compressVideoActivity) {
        this.activity = compressVideoActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        CompressVideoActivity compressVideoActivity = this.activity;
        // 3 and 4 are Player.STATE_READY and Player.STATE_ENDED; idle and buffering states change
        // nothing.
        if (playbackState == 3) {
            if (compressVideoActivity.player.isPlaying()) {
                return;
            }
            ((ImageView) compressVideoActivity.binding.playButton).setVisibility(0);
        } else if (playbackState == 4) {
            // Playback ended: rewind and pause
            compressVideoActivity.player.seekTo(0L);
            // Clearing playWhenReady stops the rewound video from playing again by itself.
            compressVideoActivity.player.setPlayWhenReady(false);
        }
    }
}
