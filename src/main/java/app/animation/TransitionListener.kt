/*
 * Animator listener that settles one of two targets when a slide ends, the target type set by the
 * public constructor used: BrushDialog gives kind 0 and RemoveTargetView gives kind 1. For the
 * remove target it also reveals the view at the start when show is true and hides it at the end
 * when show is false.
 */
package app.animation

import app.extensions.showView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.overlay2.RemoveTargetView

class TransitionListener private constructor(private val kind: Int, private val show: Boolean, private val yPosition: Int, private val target: Any) : AnimatorListenerAdapter() {

    constructor(show: Boolean, target: RemoveTargetView, yPosition: Int) : this(1, show, yPosition, target)

    constructor(target: BrushDialog, show: Boolean, yPosition: Int) : this(0, show, yPosition, target)

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val d1 = target as BrushDialog
                // Clears the animated X offset before handing off to slideTo.
                d1.getView().setTranslationX(0f)
                d1.slideTo(0f, show, yPosition)
            }
            else -> {
                val d = target as RemoveTargetView
                d.getWindowLayoutParams().y = yPosition
                try {
                    // The window only moves once updateViewLayout runs. Any exception here, such
                    // as the view not being attached, is swallowed, and the hide step still runs.
                    d.getWindowManager().updateViewLayout(d, d.getWindowLayoutParams())
                } catch (e: Exception) {
                }
                if (!show) {
                    d.hideView()
                }
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            1 -> {
                if (show) {
                    val handler = target as RemoveTargetView
                    handler.setShow(true)
                    handler.getView().showView()
                }
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
