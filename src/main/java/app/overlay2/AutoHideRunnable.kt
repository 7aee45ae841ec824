package app.overlay2

/**
 * The floating button's delayed auto-hide: kind 0 runs after the button has snapped to an edge,
 * kind 2 2.9 s after it was shown or released while recording. Either tucks the button half off
 * its edge (kind 2 with the animated edge menu) while it is still on screen.
 */
class AutoHideRunnable(val view: FloatingButtonView2, val kind: Int) : Runnable {
    override fun run() {
        if (!view.viewAdded) return
        view.peekButton(kind == 2)
    }
}
