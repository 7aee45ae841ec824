/*
 * Hides the hint, resizes the target and icon from their containers' current measured sizes, moves
 * the window by a fixed offset, then makes the container and card clickable again.
 */
package app.recorder2

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.IncludedLayouts
import app.dispatch4.FloatingLayoutHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

private class WindowResizeRunnable(
    private val holder: IncludedLayouts,
    private val container: FloatingLayoutHolder,
    private val position: Int,
    private val service: RecorderService,
    private val startX: Int,
    private val startY: Int,
) : Runnable {
    override fun run() {
        holder.hintView.visibility = View.GONE
        container.target.layoutParams = (container.target.layoutParams as FrameLayout.LayoutParams).also { lp ->
            lp.width = (container.container.width * 0.21f).toInt()
            lp.height = (container.container.width * 0.4).toInt()
        }
        holder.iconView.layoutParams = (holder.iconView.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
            lp.width = (holder.cardView.width * 0.21f).toInt()
            lp.height = (holder.cardView.height * 0.21f).toInt()
        }
        // Offsets depend on position and a stored navigation-bar height above 180: position 2 adds
        // 200 to x and subtracts 100 from y, or adds 100 and subtracts 150; others add 50 and
        // subtract 50 or 100.
        if (position == 2) {
            if (service.appPreferences.getInt("HEIGH_NAVIGATION_BAR") > 180) {
                service.relayoutWindow(holder, container, startX + 200, startY - 100)
            } else {
                service.relayoutWindow(holder, container, startX + 100, startY - 150)
            }
        } else if (service.appPreferences.getInt("HEIGH_NAVIGATION_BAR") > 180) {
            service.relayoutWindow(holder, container, startX + 50, startY - 50)
        } else {
            service.relayoutWindow(holder, container, startX + 50, startY - 100)
        }
        container.container.isClickable = true
        holder.cardView.isClickable = true
    }
}
