package app.recorder2

import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.binding.ImageBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

/**
 * Waits briefly, then scales the overlay view back to full size while fading it out.
 */
suspend fun RecorderService.exitZoomMode(binding: ImageBindingBase, label: String) {
    // With the 450 ms wait and the 380 ms animation, onOverlayExitEnd runs about 830 ms after the
    // call.
    delay(450L)

    // The function returns once the animation starts and does not wait for it to finish.
    binding.rootLayout
        .animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .alpha(0.0f)
        .setDuration(380L)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            // The end action runs only if the animation ends normally, not if it is cancelled.
            onOverlayExitEnd(label)
        }
        .start()
}
