/*
 * Keeps the activity in step with its video player. A playback error shows a short toast. When
 * playback ends, the video rewinds to its first item and the separate audio player rewinds and
 * pauses. On a media-item transition while not paused, the selection flag in the videos list moves
 * to the player's current item, which also becomes firstVideo. While paused, transitions alternate
 * between arming and resuming, as noted below.
 */
package app.evvenia;

import android.widget.Toast;

import androidx.media3.common.PlaybackException;

import app.model.VideoInfo;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerEventListener implements Player.Listener {
    public final EvveNiaActivity activity;

    public PlayerEventListener(EvveNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        EvveNiaActivity evveNiaActivity = this.activity;
        Toast.makeText(evveNiaActivity, evveNiaActivity.getString(2131952005), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // 4 is Player.STATE_ENDED; every other state is ignored.
        if(i != 4) return;
        int defaultValue = EvveNiaActivity.DEFAULT_VALUE;
        EvveNiaActivity evveNiaActivity = this.activity;
        ExoPlayer mediaPlayerController = evveNiaActivity.player;
        if(mediaPlayerController != null)
            evveNiaActivity.binding.playPauseButton.setImageResource(
                    mediaPlayerController.getPlayWhenReady() ? 2131231797 : 2131231803
            );
        // Seeks to item 0 at position 0, so the whole sequence starts over.
        evveNiaActivity.player.seekTo(0, 0L);
        if(evveNiaActivity.audioPlayer != null) {
            // A failing audio seek is reported to Crashlytics and then dropped, so pauseAudio still
            // runs.
            try {
                evveNiaActivity.audioPlayer.seekTo(0);
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        evveNiaActivity.pauseAudio();
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        EvveNiaActivity evveNiaActivity = this.activity;
        ArrayList<VideoInfo> videoInfoList = evveNiaActivity.videos;
        if(!evveNiaActivity.isPaused) {
            // Only the first selected entry is cleared, so at most one entry is expected to be
            // selected.
            Iterator<VideoInfo> it = videoInfoList.iterator();
            while (it.hasNext()) {
                VideoInfo next = it.next();
                if(next.isSelected) {
                    next.isSelected = false;
                    evveNiaActivity.videoAdapter.notifyItemChanged(videoInfoList.indexOf(next));
                    break;
                }
            }
            int currentIndex = evveNiaActivity.player.getCurrentMediaItemIndex();
            // The player's item index is used directly as a videos index, so the playlist and the
            // list must line up one to one.
            videoInfoList.get(currentIndex).isSelected = true;
            evveNiaActivity.firstVideo = videoInfoList.get(currentIndex);
            evveNiaActivity.videoAdapter.notifyItemChanged(currentIndex);
            return;
        }
        // While paused, calls alternate. The call with selectCurrent 2 resets it to 1, unpauses
        // and seeks to the selected item; any other value only arms it with 2.
        if(evveNiaActivity.selectCurrent == 2) {
            evveNiaActivity.selectCurrent = 1;
            evveNiaActivity.isPaused = false;
            Iterator<VideoInfo> it2 = videoInfoList.iterator();
            while (it2.hasNext()) {
                VideoInfo next2 = it2.next();
                if(next2.isSelected) {
                    evveNiaActivity.seekPlayerTo(videoInfoList.indexOf(next2));
                    return;
                }
            }
            return;
        }
        evveNiaActivity.selectCurrent = 2;
    }
}
