package app.recorder.main

import android.view.View

/**
 * Hides a view of the fragment's binding when an animation ends, and kind picks which one: 0 hides
 * layoutExpendAudio, while any other value hides bgChooseAudio and resets its alpha to 1. Cancel,
 * repeat and start do nothing.
 */
internal class AudioPanelAnimatorListener(
    private val fragment: RecordAudioFragment,
    private val kind: Int,
) : android.animation.Animator.AnimatorListener {

    override fun onAnimationCancel(animation: android.animation.Animator) {
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (kind) {
            0 -> fragment.binding.layoutExpendAudio.visibility = View.GONE
            else -> {
                fragment.binding.bgChooseAudio.visibility = View.GONE
                fragment.binding.bgChooseAudio.alpha = 1f
            }
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
    }
}
