package app.overlay2

/** Closes the floating button's menu that showMenuTemporarily opened, 2.9 s later. */
class MenuHideRunnable(val view: FloatingButtonView2, val show: Boolean, val kind: Int) : Runnable {
    override fun run() {
        if (view.viewAdded) view.hideMenu()
    }
}
