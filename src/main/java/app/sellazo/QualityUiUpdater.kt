/*
 * Applies a precomputed quality result to the activity: it stores the flag and label, shows the
 * quality button only when the flag is set, hides two quality layouts, and sets the free quality
 * limit and seek bar step from the label.
 */
package app.sellazo

import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class QualityUiUpdater(
    private val activity: SellaZoVideoActivity,
    private val showQualityButton: Boolean,
    private val qualityLabel: String
) {
    fun update() {
        activity.isPlaybackReady = showQualityButton
        activity.maxQualityLabel = qualityLabel

        // Reads the field set just above, so the visibility follows showQualityButton.
        activity.binding.btnQuality.visibility =
            if (activity.isPlaybackReady) View.VISIBLE else View.GONE
        activity.binding.layoutQuality.layoutEnHence.visibility = View.GONE
        activity.binding.bgChooseHighestQuality.visibility = View.GONE
        activity.binding.groupTitle.visibility = View.VISIBLE

        activity.binding.endTimeText.text = qualityLabel

        // 1080P gives limit and step 2, and 720P gives 1; 480P, 360P and 240P give 0. Any other
        // label leaves both unchanged.
        when (activity.maxQualityLabel) {
            "1080P" -> {
                activity.freeQualityLimit = 2
                activity.binding.layoutQuality.qualitySeekBar.setProgress(2, true)
                activity.binding.layoutQuality.badge1080.visibility = View.GONE
            }
            "720P" -> {
                activity.freeQualityLimit = 1
                activity.binding.layoutQuality.qualitySeekBar.setProgress(1, true)
            }
            "480P", "360P", "240P" -> {
                activity.freeQualityLimit = 0
                activity.binding.layoutQuality.qualitySeekBar.setProgress(0, true)
                activity.binding.layoutQuality.qualityLabel.text = activity.maxQualityLabel
            }
        }
    }
}
