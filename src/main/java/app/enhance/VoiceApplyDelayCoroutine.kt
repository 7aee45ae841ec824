/*
 * Hides the voice-apply layout 1.5 seconds after it is launched, running as a suspend block in a
 * coroutine scope. If the scope is cancelled during the delay, the layout stays visible.
 */
package app.enhance

import app.extensions.hideView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.binding.VideoEditorBaseBinding

class VoiceApplyDelayCoroutine(
    val activity: SellaZoVideoActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        (activity.getBinding() as VideoEditorBaseBinding).layoutVoiceApply.hideView()
    }
}
