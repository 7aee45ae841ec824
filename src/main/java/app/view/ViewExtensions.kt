package app.view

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
