package app.view

import android.os.SystemClock
import android.view.View
import app.extensions.hideView
import app.extensions.showView

/** Shows or hides a view, as the extension functions of app.extensions do. */
object ViewExtensions {
    @JvmStatic
    fun hide(view: View) = view.hideView()

    @JvmStatic
    fun show(view: View) = view.showView()
}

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
