/*
 * Pauses 300 ms, then starts the state label's animation.
 */
package app.preview2

import androidx.appcompat.widget.AppCompatTextView
import app.util.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.delay

/**
 * Delays 300 ms, then starts the state label's animation.
 */
suspend fun SavePreviewVideoActivity.__hide_text__() {
    delay(300)
    // startAnimationWithListener is an extension declared inside AppUtils, so with(AppUtils)
    // brings it into scope for the label.
    with(AppUtils) { (binding.layoutState.root as AppCompatTextView).startAnimationWithListener() }
}
