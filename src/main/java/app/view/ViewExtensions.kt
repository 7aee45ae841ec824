package app.view

import android.os.SystemClock
import android.view.View

/** Runs action on a tap of the view; a second tap within 500 ms of the last one is ignored. */
fun View.setOnTouchAction(action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500L) {
            last = now
            action()
        }
    }
}
