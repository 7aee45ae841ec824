package ext

import android.os.SystemClock
import android.view.View

/** Hands each tap to action, ignoring a second tap within 500 ms of the last accepted one. */
fun View.preventDoubleClick(action: (View) -> Any?) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500L) {
            last = now
            action(it)
        }
    }
}

fun bindSplitClickWithArg(view: View, action: () -> Any?) = view.setOnClickListener { action() }
