/*
 * Runs one of three follow-up actions when an animation finishes, picked by the mode given at
 * construction. It can hide the editor's voice changer layout, replay the button scale animation
 * on the target view, or hide a drawing overlay's flash panel. Only the end callback does any
 * work.
 */
package app.enhance

import app.extensions.hideView
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.overlay2.DrawingOverlay
import app.ui.binding.VideoEditorBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

/**
 * The mode decides the cast. target must be a SellaZoVideoActivity for 0, a View for 1 and a
 * DrawingOverlay otherwise, or a ClassCastException is thrown.
 */
class AnimationCallbackListener(
    val target: KeyEvent.Callback,
    val mode: Int,
) : Animation.AnimationListener {
    /**
     * The binding is read when the animation ends, not when the listener was built, so the view
     * that gets hidden is whatever the binding holds at that moment.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> {
                ((
                        ((target as SellaZoVideoActivity).getBinding() as VideoEditorBaseBinding).layoutVoiceChanger
                        )).hideView()
            }

            // Each end loads a fresh scale animation, using the view's own context to resolve the
            // resource, and starts it on the same view.
            1 -> {
                (target as View)
                    .startAnimation(
                        AnimationUtils.loadAnimation(
                            target.context,
                            R.anim.button_scale_animation
                        )
                    )
            }

            else -> {
                (target as DrawingOverlay).binding.pnlFlash.setVisibility(View.GONE)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
