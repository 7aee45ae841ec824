/*
 * Chains a second animation onto a layout: once the first one ends, the animation in R.anim.p15
 * starts on the same layout.
 */
package app.dialog2

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class ChainAnimationListener(val layout: ConstraintLayout, val dialog: CompressDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}

    /**
     * Only the end event is handled, so p15 starts after the first animation finishes.
     */
    override fun onAnimationEnd(animation: Animation) {
        AnimationUtils.loadAnimation(dialog.context, R.anim.p15).also {
            layout.startAnimation(it)
        }
    }
}
