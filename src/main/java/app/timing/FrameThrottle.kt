package app.timing

/**
 * Frame pacing for OrientationSurface. lastPtsNs (read as lastFrameUs by the redraw task) is the
 * time, in microseconds, from which the next frame may be drawn, -1 before the first frame;
 * intervalNs is the frame interval, also in microseconds.
 */
class FrameThrottle {
    var intervalNs = 0L
    var lastPtsNs = -1L
    val lastFrameUs: Long get() = lastPtsNs

    /** Whether the frame at [timestampNs] (nanoseconds) may be drawn now; if so the next is due one interval later. */
    fun accept(timestampNs: Long): Boolean = tryAdvance(timestampNs)

    fun tryAdvance(timestampNs: Long): Boolean {
        val us = timestampNs / 1000L
        if (lastPtsNs != -1L && us < lastPtsNs) return false
        lastPtsNs = us + intervalNs
        return true
    }
}
