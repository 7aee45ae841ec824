package app.gesture

/** The last tap on a view that ViewTouchHandler (type 2) follows: its time and whether it is armed. */
class TapTracker {
    @JvmField var lastTime = 0L
    @JvmField var armed = false

    fun reset() {
        armed = false
        lastTime = 0L
    }
}
