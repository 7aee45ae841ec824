package onboarding

import android.view.Choreographer

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class AutoScrollFrameCallback(
    val recyclerView: RecyclerView,
    val userScrolling: Ref.BooleanRef,
) : Choreographer.FrameCallback {
    var pendingScroll = 0f
    var lastFrameTime = 0L
    
    /**
     * The callback re-posts itself only while the RecyclerView is attached to its window; once it is
     * detached the chain stops.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (recyclerView.isAttachedToWindow) {
            if (!userScrolling.element) {
                // A zero lastFrameTime means the first frame after start or a pause, so only the
                // time is recorded and the paused gap is not turned into a jump.
                if (lastFrameTime != 0L) {
                    val elapsedSeconds = (frameTimeNanos - lastFrameTime) / 1_000_000_000f
                    
                    // Scroll speed: 120 px per second.
                    val targetSpeed = 120f 
                    
                    pendingScroll += targetSpeed * elapsedSeconds
                    
                    // Fractions are carried over: a 16 ms frame gives 1.92 px, so 1 px scrolls and
                    // 0.92 waits for the next frame.
                    if (pendingScroll >= 1f) {
                        val intScroll = pendingScroll.toInt()
                        recyclerView.scrollBy(intScroll, 0)
                        pendingScroll -= intScroll
                    }
                }
                lastFrameTime = frameTimeNanos
            } else {
                lastFrameTime = 0L // Pause timer while the user scrolls
            }
            
            // Request next frame
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
}
