/*
 * Handles a capture's name and enabled flag. When enabled, the capture is saved at the folder path
 * plus the name.
 */
package app.recorder2

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.enhance.AnimationCallbackListener
import app.events.MediaSavedEvent
import app.model2.NamedFlag
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

suspend fun handleRecordingName(recordingInfo: NamedFlag, service: RecorderService) {
    val name = recordingInfo.name
    val enabled = recordingInfo.enabled
    // When enabled, a non-empty name causes the save event to be posted, the bubble to flash, the
    // path to be stored and a notification job to be started.
    if (enabled) {
        if (name != "") {
            // The path is built as the storage folder path followed by the file name.
            val path = "${service.storagePaths().folderPath(service)}/$name"
            EventBus.getDefault().post(MediaSavedEvent(path, false, false, null))
            // Short fade-out flash on the floating bubble
            service.bubbleView?.let { bubble ->
                bubble.binding.pnlFlash.visibility = View.VISIBLE
                // Fades from fully opaque to transparent over 150 ms, and the listener receives
                // the bubble.
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 150L
                animation.setAnimationListener(AnimationCallbackListener(bubble, 2))
                bubble.binding.pnlFlash.startAnimation(animation)
            }
            val request = CaptureNotificationController(service)
            service.screenshotPath = path
            // The notification work runs on the IO dispatcher, so this function does not wait for
            // it.
            service.lifecycleScope.launch(Dispatchers.IO) { CaptureNotificationJob(request, path).run() }
        }
        // Capture is finished in both branches, even when the name is empty and nothing else
        // happens.
        service.finishCapture()
    } else {
        if (name != "") {
            // When disabled, a non-empty name shows the overlay in a coroutine on the service's
            // lifecycle scope, and this call does not wait for it.
            service.lifecycleScope.launch { showOverlayCoroutine(service, recordingInfo) }
        }
        service.finishCapture()
    }
}
