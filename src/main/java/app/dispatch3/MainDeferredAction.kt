/*
 * Provides a no-argument callback whose kind selects one of three actions and casts the context to
 * the type that action needs. Kind 0 prepares MainActivity for a countdown and requests overlay
 * permission. Kind 1 finishes the RecorderService's recording. Any other kind either moves a
 * SavePreviewVideoActivity on or closes it.
 */
package app.dispatch3

import android.content.ContextWrapper
import app.recorder2.finishRecording
import app.ui.binding.BaseToolBinding
import app.util5.ActionHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

class MainDeferredAction(
    private val context: ContextWrapper, // MainActivity, RecorderService or SavePreviewVideoActivity, depending on kind
    private val flag: Boolean,
    private val kind: Int,
) : () -> Unit {

    override fun invoke(): Unit = when (kind) {
        0 -> {
            // A context of another type throws ClassCastException here, as do the casts in the
            // other branches.
            val activity = context as MainActivity
            val cameraEnabled = flag
            activity.isCameraEnabled = cameraEnabled
            activity.isCountdownRunning = true
            ActionHelper.fadeIn((activity.getBinding() as BaseToolBinding).contentView)
            // Ads are switched off in the application object before the overlay permission
            // request.
            activity.application.let { app ->
                (app as ERecordApplication).shouldShowAds = false
            }
            if (cameraEnabled) {
                activity.permissionManager.requestOverlayPermission(activity)
            } else {
                activity.permissionManager.requestOverlayPermission(activity)
            }
            Unit
        }
        1 -> {
            val service = context as RecorderService
            // The flag goes straight to finishRecording as its first argument, with null and true
            // fixed.
            service.finishRecording(flag, null, true)
            Unit
        }
        else -> {
            val activity = context as SavePreviewVideoActivity
            // A saved video or a true flag leads to goToNext; only an unsaved video with flag
            // false finishes the activity.
            if (activity.isSaved) {
                activity.goToNext()
            } else if (flag) {
                activity.goToNext()
            } else {
                activity.finish()
            }
            Unit
        }
    }
}
