/*
 * A Runnable whose type selects its work. Type 3 refreshes a music preview's seek controls. It
 * sets the end icon by the play state and, while the player is playing, writes the position to the
 * end label and the seek bar. It then reposts itself on the preview's handler every 100 ms, so it
 * keeps running until it is removed from that handler. Every other type only clears flag.
 */
package app.media

import androidx.media3.ui.AspectRatioFrameLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import app.ui.binding.AbstractSeekBarBinding as SeekBinding
import app.util5.formatDuration
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class UiUpdateTask(
    val target: Any,
    var flag: Boolean,
    val type: Int
) : Runnable {

    /**
     * Construction from a layout alone uses type 4 and a false flag.
     */
    constructor(layout: AspectRatioFrameLayout) : this(layout, false, 4)

    override fun run() {
        // Types 0 to 2 were network-monitor and ad-library internals merged in here; those libraries
        // run their own (the code stands in UiUpdateTaskLibraryRoles.kt, not built).
        when (type) {
            3 -> {
                val preview = target as MusicPreview
                val binding = preview.binding as SeekBinding
                // The icon is chosen again on every tick, so it follows play and pause changes
                // made elsewhere.
                binding.iconEnd.setImageResource(
                    if (preview.mediaPlayer?.isPlaying == true) 2131231796 else 2131231745
                )
                val player = preview.mediaPlayer
                // Position and progress update only while playing. A paused player leaves the last
                // values on screen, but the task still reschedules.
                if (player != null && player.isPlaying) {
                    // The position is treated as milliseconds, as the formatter below reads it,
                    // and falls back to 0 if the player has become null.
                    val position = preview.mediaPlayer?.currentPosition?.toLong() ?: 0L
                    val endText = (preview.binding as SeekBinding).endText
                    // flag selects the HH:mm:ss form, so 3723000 ms formats as 01:02:03.
                    val text = if (flag) {
                        // the position is a duration, so it is formatted without a zone offset
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .format(position)
                    } else {
                        formatDuration(position)
                    }
                    // Seek progress uses the same millisecond value, truncated to Int.
                    endText.text = text
                    (preview.binding as SeekBinding).seekBar.progress = position.toInt()
                }
                (preview.handlerLazy.value as android.os.Handler).postDelayed(this, 100L)
            }
            else -> {
                // Any type other than 3 only resets flag.
                flag = false
                target as AspectRatioFrameLayout
            }
        }
    }
}
