/*
 * Keeps the music sheet's play button, list highlight and elapsed-time text in step with an
 * ExoPlayer. When playback ends, the player rewinds to zero and pauses. Whenever playing starts, a
 * coroutine on the sheet's view lifecycle refreshes the duration text every 300 ms until playing
 * stops.
 */
package app.music.picker

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class PickerSheetCallback(
    val fragment: MusicLibraryBottomSheet,
    val binding: ExoPlayer
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        // 4: playback reached the end
        if (state == 4) {
            binding.seekTo(0L)
            binding.pause()
            // The duration text is refreshed here because the polling loop in onIsPlayingChanged
            // runs only while playing.
            fragment.updateDurationText()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val b = fragment.binding

        (b.playToggle as AppCompatImageView).setImageResource(
            if (isPlaying) R.drawable.ic_played
            else R.drawable.ic_pause
        )

        val adapter = fragment.trackAdapter
        // Only a real change of playing state re-binds the selected row, through the focus
        // payload, so only that row's animation is redrawn.
        if (adapter != null && adapter.playing != isPlaying) {
            adapter.playing = isPlaying
            adapter.selectTrackById(adapter.selectedTrackId)
        }

        if (isPlaying) {
            // Any earlier loop is cancelled first so at most one polling job runs, and launching
            // it in the view lifecycle scope ends it when the view is destroyed.
            fragment.observerJob?.cancel()
            fragment.observerJob = null
            fragment.observerJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                while (isActive) {
                    fragment.updateDurationText()
                    delay(300)
                }
            }
        } else {
            fragment.observerJob?.cancel()
            fragment.observerJob = null
        }
    }
}
