package app.recorder2

import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

/**
 * Waits briefly, then closes and hides the overlay view if it is open while recording,
 * and clears the HUD hidden flag.
 */
suspend fun RecorderService.hideOverlay() {
    // The recording and open state are read only after the 250 ms pause, so a recording that stops
    // during the wait leaves the overlay untouched.
    delay(250L)
    if (isRecording && binding.isOpen) {
        binding.close()
        binding.visibility = View.GONE
    }
    // The flag is cleared even when nothing was closed.
    isHudHidden = false
}
