/*
 * Player listener that reports each playback error to Firebase Crashlytics as a non-fatal
 * exception and does nothing else with it.
 */
package app.sellazo

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PlayerErrorListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
