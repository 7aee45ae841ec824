/*
 * Swaps the voice changer panel out when its closing animation ends. The changer layout is hidden
 * and, if applyVisible was set at construction, the voice-apply layout is shown in its place.
 * Start and repeat events do nothing.
 */
package app.enhance

import app.extensions.showView
import app.extensions.hideView
import android.view.animation.Animation
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import app.ui.binding.VideoEditorBaseBinding

class VoiceChangerHideListener(
    val activity: SellaZoVideoActivity,
    val applyVisible: Boolean,
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        ((activity.getBinding() as VideoEditorBaseBinding).layoutVoiceChanger).hideView()
        if (applyVisible) {
            ((activity.getBinding() as VideoEditorBaseBinding).layoutVoiceApply).showView()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
