/*
 * Refreshes the editor's quality controls from the activity's current state. It toggles the voice
 * changer and quality buttons, shows the highest quality label, and moves the quality seek bar to
 * a floor derived from that label. The floor is stored in freeQualityLimit so that the quality
 * seek listener can enforce it. A further UI update (ActivityUiRunnable mode 4) is then posted on
 * the quality panel, so it runs on a later main-thread turn.
 */
package app.enhance

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

fun updateQualityUi(
    activity: SellaZoVideoActivity,
    showVoiceChanger: Boolean
) {
    val binding = activity.getBinding()
    binding.btnVoiceChanger.setVisibility(if (showVoiceChanger) View.VISIBLE else View.GONE)
    // The quality button is shown only when playback is ready and nothing has been purchased; if
    // either condition fails, the button is hidden.
    binding.btnQuality.setVisibility(
        if (!activity.isPlaybackReady || activity.isPurchased) View.GONE else View.VISIBLE
    )

    binding.endTimeText.text = activity.maxQualityLabel

    // Maps the label to a seek bar floor: 1080P gives 2, 720P gives 1, and 480P and below give 0.
    // Any other label leaves both freeQualityLimit and the seek bar unchanged.
    when (activity.maxQualityLabel) {
        "1080P" -> {
            activity.freeQualityLimit = 2
            (binding.uiState.qualitySeekBar as AppCompatSeekBar).setProgress(2, true)
            // Only the 1080P case hides the quality hint; the other cases leave its visibility as
            // it was.
            binding.uiState.qualityHint.setVisibility(View.GONE)
        }

        "720P" -> {
            activity.freeQualityLimit = 1
            (binding.uiState.qualitySeekBar as AppCompatSeekBar).setProgress(1, true)
        }

        "480P" -> {
            activity.freeQualityLimit = 0
            (binding.uiState.qualitySeekBar as AppCompatSeekBar).setProgress(0, true)
            // Only labels of 480P and lower are copied into qualityText; 720P and 1080P leave that
            // text untouched.
            binding.uiState.qualityText.text = activity.maxQualityLabel
        }

        "360P" -> {
            activity.freeQualityLimit = 0
            (binding.uiState.qualitySeekBar as AppCompatSeekBar).setProgress(0, true)
            binding.uiState.qualityText.text = activity.maxQualityLabel
        }

        "240P" -> {
            activity.freeQualityLimit = 0
            (binding.uiState.qualitySeekBar as AppCompatSeekBar).setProgress(0, true)
            binding.uiState.qualityText.text = activity.maxQualityLabel
        }
    }

    (binding.uiState.qualityPanel as ConstraintLayout).post(ActivityUiRunnable(activity, 4))
}
