/*
 * Turns touches on a floating card into taps, hold actions, leftward drags and slide-out
 * dismissals, keeping all gesture state in fields of the service. ACTION_DOWN records the window's
 * start position and touch x and starts a hold timer; ACTION_MOVE lets the card follow the finger
 * only leftwards; ACTION_UP cancels the timer and then reports a tap, slides the card off the left
 * edge, hides it to the edge, or restores the start position.
 */
package app.recorder2

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.billing.IncludedLayouts
import app.dispatch4.FloatingLayoutHolder
import app.capture.CountdownTimerTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.launch

internal class FloatingWindowTouchListener(
    private val service: RecorderService,
    private val view: IncludedLayouts,
    private val tag: String?,
    private val callback: FloatingLayoutHolder,
    private val position: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val cardView = this.view.cardView
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The timer runs onFloatingHold unless ACTION_UP cancels it first.
                service.holdTimer = CountdownTimerTask({ service.onFloatingHold() }, 1)
                    .apply { start() }
                val layoutParams = cardView.layoutParams as WindowManager.LayoutParams
                service.startWindowX = layoutParams.x
                service.startWindowY = layoutParams.y
                // event.rawX is in screen coordinates, so this and dragDeltaX are relative to the
                // screen, not the card.
                service.touchStartX = event.rawX.toInt()
                // Reset so a press with no ACTION_MOVE reads as a zero drag on release.
                service.dragDeltaX = 0
                return true
            }
            MotionEvent.ACTION_UP -> {
                service.holdTimer?.cancel()
                service.holdTimer = null
                // While hasMoved is set, a release at most 5 pixels left of the start, e.g.
                // dragDeltaX of -3, counts as a tap.
                if (service.hasMoved) {
                    val deltaX = service.dragDeltaX
                    if (deltaX in -5..0) {
                        Analytics.logEvent("ImageWindow_Clicked")
                        service.trackClick(tag)
                        service.onFloatingTap(this@FloatingWindowTouchListener.view, callback)
                        return true
                    }
                }
                // Set on every release that is not a tap, so the tap branch can only fire on a
                // later release.
                service.hasMoved = true
                if (service.dragDeltaX <= 0) {
                    if (position == 2) {
                        // With position 2 a drag of 200 pixels or more to the left moves the card
                        // past its own width plus edgeMargin off screen and launches the removal
                        // coroutine; a shorter leftward drag hides it to the edge and snaps the
                        // window back.
                        if (service.dragDeltaX <= -200) {
                            service.moveWindow(
                                this@FloatingWindowTouchListener.view,
                                x = -(cardView.width + service.edgeMargin),
                                y = service.startWindowY,
                            )
                            service.lifecycleScope.launch { service.getRemoveAfterSlideOut(this@FloatingWindowTouchListener.view, callback) }
                            return true
                        }
                        service.hideToEdge(this@FloatingWindowTouchListener.view, callback)
                        service.moveWindow(this@FloatingWindowTouchListener.view, service.startWindowX, service.startWindowY)
                        return true
                    }
                    // Other positions use a 50-pixel threshold and the short removal variant, e.g.
                    // -60 slides out while -30 hides to the edge.
                    if (service.dragDeltaX <= -50) {
                        service.moveWindow(
                            this@FloatingWindowTouchListener.view,
                            x = -(cardView.width + service.edgeMargin),
                            y = service.startWindowY,
                        )
                        service.lifecycleScope.launch { service.getRemoveAfterSlideOutShort(this@FloatingWindowTouchListener.view, callback) }
                        return true
                    }
                    service.hideToEdge(this@FloatingWindowTouchListener.view, callback)
                    service.moveWindow(this@FloatingWindowTouchListener.view, service.startWindowX, service.startWindowY)
                    return true
                }
                // A rightward drag only restores the start position.
                service.moveWindow(this@FloatingWindowTouchListener.view, service.startWindowX, service.startWindowY)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val touchX = event.rawX
                val deltaX = (touchX - service.touchStartX).toInt()
                service.dragDeltaX = deltaX
                // dragDeltaX keeps a positive value, but the window stays pinned at its start, so
                // the card only follows leftward movement.
                if (deltaX > 0) {
                    service.moveWindow(this@FloatingWindowTouchListener.view, service.startWindowX, service.startWindowY)
                    return true
                }
                service.moveWindow(
                    this@FloatingWindowTouchListener.view,
                    service.startWindowX + service.dragDeltaX,
                    service.startWindowY,
                )
                return true
            }
            else -> return true
        }
    }
}
