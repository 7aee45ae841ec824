/*
 * Serves three seek bars on the video editor, picked by mode. Mode 0 is the quality bar, 1 the
 * playback position bar, and any other value the music volume bar. The quality bar is held at or
 * above freeQualityLimit and reports the change on release. The position bar pauses playback while
 * dragged and resumes only if it was playing before. The volume bar passes user moves on as a 0–1
 * volume.
 */
package app.enhance

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.sellazo.setMusicVolume
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class SellaZoSeekListener(
    val activity: SellaZoVideoActivity,
    val mode: Int,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Moving below freeQualityLimit snaps the bar back to that floor; the setProgress
                // call re-enters this callback at the floor value, so it does not loop.
                if (progress < activity.freeQualityLimit) {
                    (activity.getBinding().uiState.qualitySeekBar as AppCompatSeekBar).setProgress(
                        activity.freeQualityLimit,
                        true
                    )
                }
            }

            1 -> {}
            else -> {
                if (fromUser) {
                    // Progress is divided by 100, so 50 gives a volume of 0.5; changes not made by
                    // the user are ignored.
                    setMusicVolume(activity, (progress.toFloat() / 100.0f))
                }
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        when (mode) {
            0 -> {}
            1 -> {
                // wasPlaying is captured before pausing so the release handler can restore the
                // earlier state; a null player counts as not playing.
                activity.wasPlaying = activity.exoPlayer?.isPlaying ?: false
                activity.pausePlayback()
            }

            else -> {}
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        when (mode) {
            0 -> {
                activity.onQualityChanged(null)
            }

            1 -> {
                // Bar progress is milliseconds relative to the trim start: with progress 4000 and
                // trimStart 2000, the player seeks to 6000 while the label shows the 4000 ms
                // offset. bar must be non-null.
                val dur = bar!!.progress
                val durTime = activity.trimStart.toLong() + dur

                val s = activity.getTimeFormatter().formatDuration(dur)
                activity.exoPlayer?.seekTo(durTime)
                activity.getBinding().videoSeekBar.setCurrentPosition(durTime)
                activity.getBinding().bitrateText.setText(s)
                if (activity.wasPlaying) {
                    activity.startPlayback()
                } else {
                    activity.pausePlayback()
                }
            }

            else -> {
                // Releasing the volume bar only sets isExportStarted; the volume was already
                // applied during the drag.
                activity.isExportStarted = true
            }
        }
    }
}
