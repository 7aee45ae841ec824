/*
 * Casts the held binding to ControlPanelBinding, then makes its icon visible and removes its title
 * text from layout.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
class BackVisibilityCoroutine(
    val fragment: ViewDataBinding,
) {
    fun run() {
        (fragment as app.ui.binding.ControlPanelBinding).iconView.setVisibility(android.view.View.VISIBLE)
        (fragment as app.ui.binding.ControlPanelBinding).titleText.setVisibility(android.view.View.GONE)
    }
}
