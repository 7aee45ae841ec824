package app.preview2

import androidx.media3.common.C
import app.holder.TimeFormat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While [scope] is active, mirrors the player's duration and position into the seek bar
 * and time labels every 50 ms. Within 50 ms of the end it seeks the player and calls
 * [SavePreviewVideoActivity.onPlaybackCompleted].
 */
suspend fun SavePreviewVideoActivity.progressUpdateCoroutine(scope: CoroutineScope) {
    while (scope.isActive) {
        // Stops the loop once the player is gone.
        val p = player ?: break
        val longPos = p.duration
        // Until the duration is known, just poll again.
        if (longPos <= 0L || longPos == C.TIME_UNSET) {
            delay(50)
            continue
        }
        binding.seekBar.max = longPos.toInt()
        binding.qualityText.setText(
            TimeFormat.format(
                longPos,
                1_000L,
                timeFormatter.value,
            )
        )
        // While the user drags, the bar and position label are left alone.
        if (!isUserSeeking) {
            val cur = p.currentPosition
            binding.speedText.setText(TimeFormat.format(cur, 1_000L, timeFormatter.value))
            binding.seekBar.setProgress(cur.toInt(), true)
            // Within 50 ms of the end counts as finished. For example, a 10000 ms clip ends once
            // the position reaches 9950.
            if (cur + 50L >= longPos) {
                p.seekTo(0L)
                onPlaybackCompleted()
                break
            }
        }
        delay(50)
    }
}
