/*
 * Turns an export progress amount into UI updates on the crop screen or the merge preview screen,
 * with type choosing the formula and the target. Each branch returns early when its activity is no
 * longer alive and ignores amounts of zero or below.
 */
package app.ui.crop

import app.remoteconfig.BaseActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.remoteconfig.isActivityAlive

class VideoCropProgressRunnable(
    val target: BaseActivity<*>,
    val amount: Double,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val cropActivity = target as VideoCropActivity
                if (!cropActivity.isActivityAlive()) return
                if (amount > 0) {
                    // Percent is the amount times 50 or 100, divided by the clip timestamp, plus
                    // one, then truncated. For example, amount 3000 with timestamp 12000 gives 26
                    // at scale 100, or 13 when zoomScale is above 1. The !! throws if videoItem is
                    // null.
                    val percent = if (cropActivity.zoomScale > 1f) {
                        ((amount * 50) / cropActivity.videoItem?.timestamp!! + 1).toInt()
                    } else {
                        ((amount * 100) / cropActivity.videoItem?.timestamp!! + 1).toInt()
                    }
                    (cropActivity.binding.cropOverlay.progressIndicator as LinearProgressIndicator).setProgress(percent)
                    (cropActivity.binding.cropOverlay.progressText as AppCompatTextView).setText("$percent%")
                }
            }
            1 -> {
                val cropActivity = target as VideoCropActivity
                if (!cropActivity.isActivityAlive()) return
                if (amount > 0) {
                    // This always uses the scale of 50, so for the same amount it shows about half
                    // of what the unzoomed type 0 formula gives.
                    val percent =
                        (((amount * 50) / cropActivity.videoItem?.timestamp!!) + 1).toInt()
                    (cropActivity.binding.cropOverlay.progressIndicator as LinearProgressIndicator).setProgress(percent)
                    (cropActivity.binding.cropOverlay.progressText as AppCompatTextView).setText("$percent%")
                }
            }
            else -> {
                val mergePreviewActivity = target as EvveNiaPreviewActivity
                if (!mergePreviewActivity.isActivityAlive()) return
                if (amount > 0) {
                    try {
                        // toInt truncates the amount, so 42.9 becomes 42. A NumberFormatException
                        // from the update is recorded to Crashlytics instead of being thrown on.
                        mergePreviewActivity.updateExportProgress(amount.toInt())
                    } catch (e: NumberFormatException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }
}
