/*
 * Reacts to preview player events by writing into the activity's shared state and views. An error
 * with code 4006 gets one retry, counted in playbackRetryCount; every other error, and any 4006
 * after that retry, marks the preview as failed. When playback becomes ready, the duration label
 * is filled once, guarded by durationLogged. The first rendered frame hides the mute button view.
 */
package app.preview2

import app.extensions.hideView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.holder.TimeFormat
import app.player.PlayerEventListener
import app.recorder2.AudioDelayFlag
import app.util.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

/**
 * Player callbacks for the preview: retries once on error code 4006, shows the clip
 * duration once it is known and hides the thumbnail on the first rendered frame.
 */
class PreviewPlayerListener(
    private val activity: SavePreviewVideoActivity,
) : PlayerEventListener {

    override fun onPlayerError(error: PlaybackException) {
        // Example: the first 4006 sees count 0, so it retries and the count becomes 1; a later
        // 4006 sees 1 and falls through to the failure branch.
        if (error.errorCode == 4006 &&
            activity.playbackRetryCount < 1
        ) {
            activity.playbackRetryCount += 1
            // A player prepared while not resumed would start in the background, so the retry
            // waits for resume through pendingPlayAfterResume.
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.player?.prepare()
            } else {
                activity.pendingPlayAfterResume = true
            }
        } else {
            activity.binding.statusText.setText(R.string.failed)
            activity.resultListener().onQualityCheckResult(false)
            AppUtils.showToastRes(activity, R.string.failed)
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Preview play error: ${error.errorCodeName} retried=${activity.playbackRetryCount}")
            )
        }
    }

    override fun onPlaybackReady(playWhenReady: Boolean) {
        if (!activity.durationLogged) {
            val p = activity.player
            if (p != null) {
                val raw = p.duration
                // The duration can still be unset or zero when ready fires; durationLogged then
                // stays false, so a later ready event tries again.
                if (raw > 0L && raw != C.TIME_UNSET) {
                    activity.binding.qualityText.setText(
                        TimeFormat.format(raw, 1000L, activity.timeFormatter.value)
                    )
                    activity.durationLogged = true
                }
            }
        }
    }

    override fun onRenderedFirstFrame() {
        activity.binding.muteButton.hideView()
        AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
    }
}
