package app.overlay2

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/** Moves the floating button's window to each x of the snap animation; lastX keeps the latest. */
class WindowMoveListener(private val lastX: Ref.IntRef, private val view: FloatingButtonView2) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val x = animation.animatedValue as Int
        lastX.element = x
        view.windowLayoutParams.x = x
        view.updateWindowPosition()
    }
}
