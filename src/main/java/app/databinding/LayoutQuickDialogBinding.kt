package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the quick dialog: its root and the container that ActionHandler kind 25 hides. */
class LayoutQuickDialogBinding(private val rootView: View, val quickDialogContainer: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
