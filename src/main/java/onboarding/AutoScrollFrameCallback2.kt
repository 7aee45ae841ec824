package onboarding

import android.view.Choreographer
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * One instance drives one RecyclerView and re-posts itself every frame, so it must be removed from
 * the Choreographer when the view goes away.
 */
internal class AutoScrollFrameCallback2(
    private val recyclerView: RecyclerView,
    private val isFirstRun: Ref.BooleanRef,
    private val mode: Int
) : Choreographer.FrameCallback {
    override fun doFrame(
        frameTimeNanos: Long
    ) {
        // Scrolls a little every frame and re-posts itself; scrolling pauses while the flag is set
        when (mode) {
            0 -> {
                // Once the view is detached the callback is not re-posted and the loop ends.
                if (recyclerView.isAttachedToWindow) {
                    if (!isFirstRun.element) {
                        // 2 px per frame is about 120 px per second at 60 fps.
                        recyclerView.scrollBy(2, 0)
                    }
                    val choreographer = Choreographer.getInstance()
                    choreographer.postFrameCallback(this)
                }
            }
            else -> {
                if (recyclerView.isAttachedToWindow) {
                    if (!isFirstRun.element) {
                        recyclerView.scrollBy(2, 0)
                    }
                    val choreographer = Choreographer.getInstance()
                    choreographer.postFrameCallback(this)
                }
            }
        }

    }
}
