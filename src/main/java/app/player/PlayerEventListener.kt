package app.player

import androidx.media3.common.Player

/**
 * A player listener that is also told when the player becomes ready to play
 * (PreviewPlayerListener reads the clip's length then).
 */
interface PlayerEventListener : Player.Listener {
    fun onPlaybackReady(playWhenReady: Boolean)

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_READY) {
            onPlaybackReady(player.playWhenReady)
        }
    }
}
