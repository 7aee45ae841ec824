/*
 * Animates mainLayout's vertical scale from a Float ValueAnimator while shifting it up so that its
 * top edge stays in place; both type branches do the same.
 */
package app.recorder.main

import android.animation.ValueAnimator

class PreviewAnimatorListener(
    private val fragment: RecordAudioFragment,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val fraction = animation.animatedValue as Float
                fragment.getBinding().mainLayout.scaleY = fraction
                // With the default centre pivot, scaling moves the top down by (1 − f)·h/2, and
                // this shift cancels it. Example: h 200 and f 0.5 give −50, keeping the top at 0.
                fragment.getBinding().mainLayout.translationY = -(1f - fraction) * fragment.getBinding().mainLayout.height / 2.0f
            }
            else -> {
                val fraction = animation.animatedValue as Float
                fragment.getBinding().mainLayout.scaleY = fraction
                fragment.getBinding().mainLayout.translationY = -(1f - fraction) * fragment.getBinding().mainLayout.height / 2.0f
            }
        }
    }
}
