/*
 * Records whether the user is touching a RecyclerView by writing a shared Ref.BooleanRef, which
 * AutoScrollFrameCallback reads to pause auto-scrolling. A touch-down sets the flag. An up or
 * cancel clears it only when the list is idle, leaving the end of a fling to ScrollStateListener.
 * Kinds 0 and 2 also ask the parent not to intercept for the length of the gesture, while kind 1
 * does not. Every branch returns false from onInterceptTouchEvent, so the listener never claims
 * the gesture and its onTouchEvent is not called by RecyclerView.
 */
package onboarding

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

/**
 * Kinds 0 to 2 treat target as a Ref.BooleanRef and only track touches, never intercepting.
 */
class RecyclerTouchListener(
    val target: Any,
    val kind: Int,
) : RecyclerView.OnItemTouchListener {
    /**
     * Runs for each event before the children see it; returning false lets the RecyclerView scroll
     * normally while the flag is tracked.
     */
    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent
    ): Boolean {
        when (kind) {
            0 -> {
                val state = target as Ref.BooleanRef

                // Compares the full action, so only the first pointer's down and the final up or
                // cancel match; secondary-pointer actions change nothing.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        state.element = true
                        val parent = recyclerView.parent
                        // A parent that could take over the drag is held off until release.
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    // The flag is cleared only if the list is idle; during a fling the scroll-state
                    // listener clears it when scrolling stops.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val parent = recyclerView.parent
                        // Hands interception back to the parent once the gesture ends.
                        parent?.requestDisallowInterceptTouchEvent(false)

                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            state.element = false
                        }
                    }
                }
                return false
            }

            // Kind 1 tracks the flag the same way but never touches the parent's interception.
            1 -> {
                val state = target as Ref.BooleanRef
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        state.element = true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            state.element = false
                        }
                    }
                }
                return false
            }

            2 -> {
                val state = target as Ref.BooleanRef
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        state.element = true
                        val parent = recyclerView.parent
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val parent = recyclerView.parent
                        parent?.requestDisallowInterceptTouchEvent(false)

                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            state.element = false
                        }
                    }
                }
                return false
            }

            // Other kinds were ItemTouchHelper's own touch handling, which runs in that library.
            else -> return false
        }
    }

    /**
     * A no-op, since a listener that never intercepts receives no events here.
     */
    override fun onTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent
    ) {
        when (kind) {
            0, 1, 2 -> {
                // nothing
            }

            else -> {
                // ItemTouchHelper handles the other kinds itself.
            }
        }
    }

    /**
     * No state depends on a child's request, so it is ignored for every kind.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
        when (kind) {
            0, 1, 2 -> {
                // nothing
            }

            else -> {
                // ItemTouchHelper handles the other kinds itself.
            }
        }
    }
}
