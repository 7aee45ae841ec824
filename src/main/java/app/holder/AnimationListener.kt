package app.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.overlay2.FloatingButtonView

/**
 * Listens to the bubble menu's item animation (ActionRunnable 0). A fold (opening false) hands the
 * menu its end: the window goes and the item's request is carried out.
 */
class AnimationListener(private val host: FloatingButtonView, private val opening: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!opening) host.onFolded()
    }
}
