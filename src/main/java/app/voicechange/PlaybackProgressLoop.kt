/*
 * Polls the player every 100 ms while the scope is active, copying its position into the duration
 * label and seek bar and rewinding it near the end.
 */
package app.voicechange

import app.holder.TimeFormat
import app.ui.binding.PlayerControlsBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.playbackProgressLoop(activity: VoiceChangeActivity) {
    while (isActive) {
        // While the user is seeking the views are left alone and pos counts as 0.
        val pos = if (!activity.isUserSeeking) {
            val position = activity.mediaPlayer?.currentPosition ?: 0L
            (activity.getBinding() as PlayerControlsBaseBinding).run {
                durationView.text = TimeFormat.format(position, 1000, app.util5.TimeFormatter())
                seekBar.setProgress(position.toInt(), true)
            }
            position
        } else {
            0L
        }
        // Rewind to the start once playback reaches the end
        if (pos + 100 >= (activity.videoItem?.timestamp ?: 0L)) {
            activity.mediaPlayer?.seekTo(0L)
            (activity.getBinding() as PlayerControlsBaseBinding).seekBar.setProgress(
                0,
                true
            )
        }
        delay(100)
    }
}
