package app.paywall

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * EmptyTouchListener - Custom OnItemTouchListener
 * Always returns true to intercept all touch events
 */
class EmptyTouchListener : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // No action needed
    }

    /**
     * Intercepting every event sends all touches to onTouchEvent, which ignores them, so items in
     * the list receive no touches.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true  // Always intercept touch events
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // No action needed
    }
}
