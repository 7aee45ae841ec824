/*
 * Runnable that reposts itself to drive one of two activity timers. Mode 0 polls the video player
 * every 100 ms. It uses firstVideo's width and height as the start and end of a range in
 * milliseconds. When firstVideo is checked, only that range is played. When it is unchecked, the
 * range is skipped. The progress it reports excludes the removed time. Every other mode counts
 * seekPositionMs up by one each second until it passes remainingMs, then resets the track state
 * and releases the track player.
 */
package app.evvenia;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.model.VideoInfo;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackProgressTask implements Runnable {
    public final int mode;
    public final EvveNiaActivity activity;

    public PlaybackProgressTask(EvveNiaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EvveNiaActivity evveNiaActivity = this.activity;
                // A null player stops the polling, since nothing is reposted.
                if (evveNiaActivity.player != null) {
                    // With a pending save or no firstVideo, the progress update is skipped but
                    // polling continues.
                    if(
                            !evveNiaActivity.hasPendingSave &&
                                    evveNiaActivity.firstVideo != null
                    ){
                        // Returning here also ends the polling loop, because the repost below is
                        // skipped.
                        if(evveNiaActivity.binding.playerView.getPlayer() == null) return;
                        long position = ((Player) evveNiaActivity.binding.playerView.getPlayer()).getCurrentPosition();
                        boolean isChecked = evveNiaActivity.firstVideo.isChecked;
                        VideoInfo videoInfo = evveNiaActivity.firstVideo;
                        if (isChecked) {
                            long start = videoInfo.width;
                            if (position < start) {
                                evveNiaActivity.player.seekTo(start);
                                EvveNiaActivity.updateProgressAt(evveNiaActivity, evveNiaActivity.player.getCurrentMediaItemIndex(), 0L);
                            } else if (position > videoInfo.height) {
                                // Past the range end, playback moves to the next item, or after
                                // the last item rewinds and pauses the audio.
                                int nextIndex = evveNiaActivity.player.getCurrentMediaItemIndex() + 1;
                                ExoPlayer exoPlayer2 = evveNiaActivity.player;
                                if (nextIndex < exoPlayer2.getCurrentTimeline().getWindowCount()) {
                                    ExoPlayer exoPlayer22 = evveNiaActivity.player;
                                    // This value is media3's unset-time constant, so the next item
                                    // starts at its default position.
                                    exoPlayer22.seekTo(exoPlayer22.getCurrentMediaItemIndex() + 1, -9223372036854775807L);
                                } else {
                                    evveNiaActivity.seekPlayerTo(0);
                                    evveNiaActivity.pauseAudio();
                                }
                            } else {
                                // For example, width 2000, height 5000 and position 3500 report
                                // progress 1500.
                                EvveNiaActivity.updateProgressAt(evveNiaActivity, evveNiaActivity.player.getCurrentMediaItemIndex(), position - evveNiaActivity.firstVideo.width);
                            }
                        }else{
                            long start = videoInfo.width;
                            // Inside the skipped range, playback jumps to its end. The check
                            // applies only when both bounds are positive.
                            if (position > start && position < videoInfo.height && start > 0 && videoInfo.height > 0) {
                                ExoPlayer exoPlayer23 = evveNiaActivity.player;
                                exoPlayer23.seekTo(videoInfo.height);
                                EvveNiaActivity.updateProgressAt(evveNiaActivity, exoPlayer23.getCurrentMediaItemIndex(), evveNiaActivity.firstVideo.width);
                            } else {
                                if(position <= start){
                                    EvveNiaActivity.updateProgressAt(evveNiaActivity, evveNiaActivity.player.getCurrentMediaItemIndex(), position);
                                }else{
                                    if(position >= videoInfo.height){
                                        // The skipped span is subtracted: width 2000, height 5000
                                        // and position 6000 report 3000.
                                        EvveNiaActivity.updateProgressAt(evveNiaActivity, evveNiaActivity.player.getCurrentMediaItemIndex(), (position - evveNiaActivity.firstVideo.height) + evveNiaActivity.firstVideo.width);
                                    }
                                }
                            }
                        }
                    }
                    evveNiaActivity.delayHandler.postDelayed(this, 100L);
                    return;
                }
                return;

            default:
                EvveNiaActivity evveNiaActivity2 = this.activity;
                // Each tick adds 1 and reposts after 1000 ms. For example, with remainingMs 3 the
                // label shows 1, 2 and 3, and the fourth tick stops.
                long nextPosition = evveNiaActivity2.seekPositionMs + 1;
                evveNiaActivity2.seekPositionMs = nextPosition;
                long remaining = evveNiaActivity2.remainingMs;
                if(nextPosition <= remaining) {
                    evveNiaActivity2.updateTimeLabel(nextPosition, remaining);
                    evveNiaActivity2.seekHandler.postDelayed(this, 1000L);
                    return;
                }

                evveNiaActivity2.seekPositionMs = -1L;
                evveNiaActivity2.isTrackPlaying = false;
                evveNiaActivity2.updateAudioButton(false);
                evveNiaActivity2.releaseTrackPlayer();
        }
    }
}
