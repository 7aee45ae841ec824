package onboarding

import app.holder.CountdownTimer

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.q_2

class ScrollStateListener(
    val state: q_2,
    val kind: Int,
) : CountdownTimer() {
    /**
     * All kinds behave the same: any state other than SCROLL_STATE_IDLE (0) sets X.
     */
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        when (kind) {
            0 -> {
                state.X = newState != 0
            }

            1 -> {
                val scrolling = state
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling.X = false
                } else {
                    scrolling.X = true
                }
            }

            else -> {
                state.X = newState != 0
            }
        }
    }
}
