/*
 * Handles clicks on the crop screen's controls, where type chooses cancel, play/pause toggle, back
 * or export, each acting on the given VideoCropActivity.
 */
package app.ui.crop

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.compress.dialog.ActionDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoCropClickListener(val activity: VideoCropActivity, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                cancelExport()
            }
            1 -> {
                togglePlayPause()
            }
            2 -> {
                activity.onBackPressed()
            }
            else -> {
                startExport()
            }
        }
    }

    private fun cancelExport() {
        Analytics.logEvent("VoiceChangerScr_Cancel_Clicked")
        val dialog = activity.cancelDialog
        // A new cancel dialog is built only when none exists or the last one is not showing, so
        // repeated taps do not stack dialogs. The new dialog is stored back on the activity.
        if (dialog == null || !dialog.isShowing)
            ActionDialog(activity, FFmpegCropCallback(activity, 0)).also { activity.cancelDialog = it }.show()
    }

    private fun togglePlayPause() {
        // The !! throws if the holder or its controller is null, and the current playing state
        // decides which way the toggle goes.
        val isPlaying = activity.playerHolder?.controller?.isPlaying()!!
        if (isPlaying) {
            Analytics.logEvent("VoiceChangerScr_Pause")
            activity.pausePlayer()
        } else {
            Analytics.logEvent("VoiceChangerScr_Play")
            activity.playerHolder?.controller?.play()
            activity.binding.resetButton.setImageResource(2131231797)
        }
    }

    private fun startExport() {
        Analytics.logEvent("CropVideoScr_Export_Clicked")
        (activity.binding.cropOverlay.clExporting as ConstraintLayout).setVisibility(0)
        activity.pausePlayer()
        // The crop rectangle is read on the calling thread before the IO coroutine starts, so the
        // export work gets a fixed rectangle and never touches the view. lifecycleScope cancels
        // the job when the activity is destroyed.
        val cropRect: Rect = activity.binding.cropView.getCropRect()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            ExportCropCoroutine(activity, cropRect).run()
        }
    }
}
