package app.overlay2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Ends a snap of the floating button: the window rests at endX and the button takes touches again. */
class WindowSnapListener(private val view: FloatingButtonView2, private val endX: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.windowLayoutParams.x = endX
        view.updateWindowPosition()
        view.isEnabled = true
        view.isClickable = true
    }
}
