package app.extension

import android.os.SystemClock
import android.view.View

/** A click counts once; taps within 500 ms of the last accepted one are ignored. */
fun View.setSafeClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500L) {
            last = now
            action(it)
        }
    }
}
