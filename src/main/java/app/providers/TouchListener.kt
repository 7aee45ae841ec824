package app.providers

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/**
 * Press feedback for a dialog's buttons: the view fades while pressed and comes back on release;
 * a release inside the view runs the action 80 ms later, while the dialog is still showing.
 */
class TouchListener(
    private val view: View,
    private val dialog: Dialog,
    private val action: () -> Any?,
) : View.OnTouchListener {
    private var left = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                left = false
                view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_out_slow))
            }
            MotionEvent.ACTION_UP -> if (!left) {
                view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_in_slow))
                view.postDelayed({ if (dialog.isShowing) action() }, 80L)
            }
            MotionEvent.ACTION_MOVE -> if (!left && (event.x < 0 || event.x > view.width || event.y < 0 || event.y > view.height)) {
                left = true
                view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_in_slow))
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> if (!left) {
                left = true
                view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_in_slow))
            }
        }
        return true
    }
}
