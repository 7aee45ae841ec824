/*
 * Keeps the editor's background music player and progress ticker in step with the media3 video
 * player. When the video starts playing, it seeks the music to the matching offset and posts the
 * progress runnable on the activity's handler. When the video stops, it pauses the music and
 * removes that runnable. Reaching the end rewinds to the trim start and resets the labels, and
 * playback errors rebuild the player a limited number of times before the activity is closed.
 */
package app.enhance

import android.util.Log
import androidx.media3.common.PlaybackException
import app.sellazo.pausePlayer
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import androidx.media3.common.Player

class SellaZoPlayerListener(val activity: SellaZoVideoActivity)  : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val progressRunnable = activity.progressRunnable
        if (isPlaying) {
            // Playback is refused while the exporting layout is visible: the player is paused at
            // once and the music is never started.
            if (activity.isExportingLayoutVisible) {
                activity.pausePlayback()
                return
            }
            val music = activity.selectedMusic
            if (music != null) {
                val musicPlayer = activity.musicPlayer
                if (musicPlayer != null) {
                    musicPlayer.volume = music.volume
                    var position = 0L
                    // Offset of the video playhead from the trim start, clamped at zero
                    var offset = (activity.exoPlayer?.currentPosition ?: 0L) - activity.trimStart
                    if (offset < 0L) {
                        offset = 0L
                    }
                    // The music position is the trim-relative offset wrapped by the track length,
                    // so short tracks loop: a 25000 ms offset with a 10000 ms track seeks to 5000
                    // ms. A duration of zero or less skips this step and seeks to 0.
                    if (music.getDurationMs() > 0L) {
                        if (offset >= 0L) {
                            position = offset
                        }
                        position %= music.getDurationMs()
                    }
                    musicPlayer.seekTo(position)
                    musicPlayer.play()
                }
            }
            activity.getBinding().iconZoomOut.setImageResource(R.drawable.ic_pause_trim)
            // Removing before posting keeps at most one progress callback pending, so repeated
            // play events do not stack tickers.
            activity.handler.removeCallbacks(progressRunnable)
            activity.handler.postDelayed(progressRunnable, 100L)
            return
        }

        // When playback stops, the music is paused and the ticker is removed, so no progress
        // updates are left pending.
        val musicPlayer = activity.musicPlayer
        if (musicPlayer != null) {
            musicPlayer.pause()
        }
        activity.getBinding().iconZoomOut.setImageResource(R.drawable.ic_play_trim)
        activity.handler.removeCallbacks(progressRunnable)
    }

    /**
     * Only STATE_READY (3) and STATE_ENDED (4) are handled; idle and buffering return without
     * changes.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val progressRunnable = activity.progressRunnable
        if (state != 3) {
            if (state != 4) {
                return
            }
            // At the end, the ticker stops and the player is paused and rewound to trimStart
            // without resuming. The seek bar, both time labels and volumeSeekBar are reset to the
            // start.
            activity.handler.removeCallbacks(progressRunnable)
            pausePlayer(activity)
            activity.exoPlayer?.seekTo(activity.trimStart.toLong())
            activity.exoPlayer?.playWhenReady = false
            val binding = activity.getBinding()
            binding.videoSeekBar.setCurrentPosition(activity.trimStart.toLong())
            binding.resolutionText.setText("00:00")
            binding.bitrateText.setText("00:00")
            binding.volumeSeekBar.setProgress(0, true)
            binding.iconZoomOut.setImageResource(R.drawable.ic_play_trim)
            return
        }

        // When ready, the icon and ticker follow whether the player is actually playing, in the
        // same way as onIsPlayingChanged.
        val player = activity.exoPlayer
        if (player != null && player.isPlaying) {
            activity.getBinding().iconZoomOut.setImageResource(R.drawable.ic_pause_trim)
            activity.handler.removeCallbacks(progressRunnable)
            activity.handler.postDelayed(progressRunnable, 100L)
            return
        }

        activity.getBinding().iconZoomOut.setImageResource(R.drawable.ic_play_trim)
        activity.handler.removeCallbacks(progressRunnable)
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("SellaZoVideo", "onPlayerError: ${error.errorCodeName}", error)

        // This clears every pending callback and message on the handler, not only the progress
        // ticker.
        activity.handler.removeCallbacksAndMessages(null)
        activity.pausePlayback()

        // Recreate the player and retry until the retry limit is reached
        if (activity.exportQuality < activity.DEFAULT_MODE) {
            // exportQuality serves as the retry counter against DEFAULT_MODE; it is raised before
            // each rebuild, so the number of rebuilds equals DEFAULT_MODE minus its starting
            // value.
            activity.exportQuality += 1

            // The failed player is released and cleared, so it is null when ActivityUiRunnable
            // mode 3 runs 500 ms later.
            activity.exoPlayer?.release()
            activity.exoPlayer = null

            activity.handler.postDelayed(ActivityUiRunnable(activity, 3), 500L)
            return
        }

        // Once the limit is reached, the error is logged as a screen event and the activity is
        // closed.
        activity.logScreenEvent(activity.getString(R.string.could_not_play_the_video))
        activity.finish()
    }
}
