package app.extensions

import android.os.SystemClock
import android.view.View

/** View helpers of the screens (the same steps as PurchaseHelper's showView/hideView/bindClickWithArg). */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Leaves the view untouched when it is already GONE. */
fun View.hideView() {
    if (visibility != View.GONE) visibility = View.GONE
}

/** Hidden but keeping its space. */
fun View.hideViewInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun View.bindClickWithArg(action: (View) -> Any?) {
    setOnClickListener { action(it) }
}

fun View.bindSecondaryClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.bindClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** A click counts once, with its view; taps within the next 600 ms are ignored. */
fun View.singleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 600L) {
            last = now
            action(it)
        }
    }
}

/** A click counts once; taps within the next 600 ms are ignored. */
fun View.clickWithDebounce(action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 600L) {
            last = now
            action()
        }
    }
}

fun bindClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

@JvmName("bindClickWithArgOn")
fun bindClickWithArg(view: View, action: (View) -> Any?) = view.bindClickWithArg(action)
