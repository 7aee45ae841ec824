/*
 * For type 0, each message updates the seek bar to the player position, and once the position
 * reaches durationMs, playback stops and rewinds.
 */
package app.valsazo

import android.os.Handler
import android.os.Message
import app.ui.binding.ValsaZoPlayerBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity

/**
 * Type 0 (owner ValsaZoActivity) follows playback; the library roles R8 merged in are in
 * ValsaZoMessageHandlerLibraryRoles.kt. Another type handles nothing.
 */
class ValsaZoMessageHandler(
    val owner: Any,
    val type: Int
) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        return when (type) {
            0 -> {
                val activity = owner as ValsaZoActivity
                val player = activity.player
                if (player != null) {
                    activity.startTime = player.getCurrentPosition()
                    // At or past durationMs, the player goes back to lastProgress and is paused
                    // through setPlayWhenReady(false), the bar moves to match, and countdownJob is
                    // cancelled. A null player leaves everything unchanged.
                    if (activity.startTime >= activity.durationMs) {
                        activity.player?.apply {
                            seekTo(
                                activity.lastProgress.toLong()
                            )
                            setPlayWhenReady(false)
                        }
                        activity.binding<ValsaZoPlayerBinding>().seekBar.setCurrentPosition(activity.lastProgress.toLong())
                        activity.countdownJob?.cancel(null)
                    } else activity.binding<ValsaZoPlayerBinding>().seekBar.setCurrentPosition(activity.startTime)
                }
                // Returning true marks the message as handled, so Handler skips its own
                // handleMessage; other types return false and let it run.
                true
            }
            else -> false
        }
    }
}
