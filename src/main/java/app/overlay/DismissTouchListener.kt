/*
 * Gives a view press feedback and a delayed action. Pressing plays a slide-out animation, and
 * releasing inside the view plays PurchaseHelper's entry animation and posts the callback 100 ms
 * later. Dragging outside the bounds, a cancel or an outside touch plays the entry animation once
 * and marks the gesture handled, so the release then runs no callback. Every event is consumed.
 */
package app.overlay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import app.providers.InvokeRunnable
import app.purchase.PurchaseHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class DismissTouchListener(
    private val view: View,
    private val callback: () -> Unit
) : View.OnTouchListener {

    /**
     * Reset on each ACTION_DOWN and set once the gesture has left the view or been cancelled, so
     * the entry animation plays only once per gesture.
     */
    private var handled = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handled = false
                val anim = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_out)
                view.startAnimation(anim)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Coordinates are relative to the view, so a value below 0 or past its width or
                // height means the finger is outside.
                if (!handled && (event.x < 0 || event.x > view.width || event.y < 0 || event.y > view.height)) {
                    handled = true
                    PurchaseHelper.playEntryAnimation(view)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!handled) {
                    PurchaseHelper.playEntryAnimation(view)
                    if (SystemClock.elapsedRealtime() >= 300L) {
                        val invoker = InvokeRunnable(1, callback)
                        view.postDelayed(invoker, 100L)
                        return true
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (!handled) {
                    handled = true
                    PurchaseHelper.playEntryAnimation(view)
                    return true
                }
            }
        }
        return true
    }
}
