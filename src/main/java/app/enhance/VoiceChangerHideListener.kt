package app.enhance

import android.view.animation.Animation
import app.purchase.PurchaseHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class VoiceChangerHideListener(
    val activity: SellaZoVideoActivity,
    val applyVisible: Boolean,
) : Animation.AnimationListener {
    /**
     * Runs after the hide animation. The voice changer panel is hidden, and layoutVoiceApply is
     * shown only when applyVisible is true.
     */
    override fun onAnimationEnd(animation: Animation?) {
        PurchaseHelper.hideView((activity.getBinding().layoutVoiceChanger))
        if (applyVisible) {
            PurchaseHelper.showView((activity.getBinding().layoutVoiceApply))
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
