/*
 * Updates the player controls of one of three screen activities when playback state changes, with
 * the type set at construction choosing the activity. On the trim screen, the ended state rewinds
 * the player and start seek bar to zero, resets the time text, pauses, and cancels the pending
 * hide-controls callback. A ready but non-playing player there shows the overlay. On the other two
 * screens, the ready state shows an icon only while playback is paused.
 */
package app.trimvideo

import app.ui.binding.ValsaZoPlayerBinding
import android.view.View
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import androidx.media3.common.Player
import app.util5.TimeFormatter

class PlayerEventDispatcher(
    val target: BaseActivity<*>,
    val type: Int
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        // type picks the activity cast: 0 is TrimVideoActivity, 1 is ValsaZoActivity,
        // anything else is VideoToGifActivity. A mismatched target throws ClassCastException.
        when (type) {
            0 -> {
                val activity = target as TrimVideoActivity
                when (state) {
                    4 -> {
                        // While the video seek bar is visible, the ended state is ignored and no
                        // rewind or reset takes place.
                        if (activity.isVideoSeekBarVisible) return
                        activity.player?.seekTo(0L)
                        activity.binding.startSeekBar.setCurrentPosition(0L)
                        activity.binding.currentTimeText.setText(TimeFormatter.formatDuration(0))
                        activity.player?.playWhenReady = false
                        activity.handler.removeCallbacks(activity.hideControlsRunnable)
                    }
                    3 -> {
                        // The check `!= true` also passes when the player is null, so a missing
                        // player still shows the overlay.
                        if (activity.player?.isPlaying != true) {
                            activity.binding.overlayView.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            1 -> {
                val activity = target as ValsaZoActivity
                if (state == 3) {
                    activity.player?.isPlaying
                    // The check `== false` fails when the player is null, so a null player hides
                    // the close icon, the opposite of the trim-screen check.
                    activity.binding<ValsaZoPlayerBinding>().closeIcon.setVisibility(
                        if (activity.player?.isPlaying == false) View.VISIBLE else View.GONE
                    )
                }
            }
            else -> {
                val activity = target as VideoToGifActivity
                if (state == 3) {
                    activity.player?.isPlaying
                    activity.binding.actionImage.setVisibility(
                        if (activity.player?.isPlaying == false) View.VISIBLE else View.GONE
                    )
                }
            }
        }
    }
}
