package app.sellazo

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.crashlytics.CrashlyticsRecorder

class PlayerErrorListener : Player.Listener {
    /**
     * Errors are only recorded. Playback is not stopped or retried here.
     */
    override fun onPlayerError(error: PlaybackException) {
        CrashlyticsRecorder.getInstance().recordException(error)
    }
}
