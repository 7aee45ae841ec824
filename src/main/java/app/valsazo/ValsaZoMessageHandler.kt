package app.valsazo

import android.os.Handler
import android.os.Message
import app.tasks.SourceState
import app.listeners.HandlerThreadPoster
import app.listeners.MessageCallbacks
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity

/**
 * The type picks the branch and what owner must be: 0 ValsaZoActivity, 1 HandlerThreadPoster,
 * anything else MessageCallbacks; a mismatch throws ClassCastException.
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
                    // At or past durationMs, playback is rewound to lastProgress and paused, and
                    // the countdown is cancelled.
                    if (activity.startTime >= activity.durationMs) {
                        activity.player?.apply {
                            seekTo(
                                5,
                                activity.lastProgress
                            )
                            setPlayWhenReady(false)
                        }
                        activity.binding.seekBar.setCurrentPosition(activity.lastProgress)
                        activity.countdownJob?.cancel(null)
                    } else activity.binding.seekBar.setCurrentPosition(activity.startTime)
                }
                true
            }

            1 -> {
                val poster = owner as HandlerThreadPoster
                val event = poster.finishedEvent
                // Deliver pending events until a new message is queued
                for (entry in poster.listeners) {
                    if (!entry.released && entry.pending) {
                        // Flags are built before the state is reset, and pending is cleared before
                        // the callback, so an entry is delivered once per pass.
                        val flags = entry.state.build()
                        entry.state = SourceState(7)
                        entry.pending = false
                        event.onIterationFinished(entry.listener, flags)
                    }
                    if (poster.handlerHolder.handler.hasMessages(1)) break
                }
                true
            }

            else -> {
                val callbacks = owner as MessageCallbacks
                // An unknown what returns false, so the Handler falls back to its own
                // handleMessage.
                when (message.what) {
                    1 -> callbacks.firstAction.perform()
                    2 -> callbacks.secondAction.perform()
                    3 -> callbacks.thirdAction.perform()
                    4 -> callbacks.fourthAction.perform()
                    else -> return false
                }
                true
            }
        }
    }
}
