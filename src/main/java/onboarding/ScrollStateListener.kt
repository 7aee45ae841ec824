/*
 * Mirrors the RecyclerView scroll state into the shared flag, so auto-scroll stays paused through
 * a drag and the fling after it. The flag is cleared only when the list settles to idle. This
 * completes RecyclerTouchListener, which leaves the flag set on release if the list is still
 * moving.
 */
package onboarding

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class ScrollStateListener(
    val state: Ref.BooleanRef,
    val kind: Int,
) : RecyclerView.OnScrollListener() {
    /**
     * All kinds behave the same: any state other than SCROLL_STATE_IDLE (0) sets the flag.
     */
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        when (kind) {
            0 -> {
                state.element = newState != 0
            }

            1 -> {
                val scrolling = state
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling.element = false
                } else {
                    scrolling.element = true
                }
            }

            else -> {
                state.element = newState != 0
            }
        }
    }
}
