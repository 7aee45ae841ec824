/*
 * Click listener for OptionDialog buttons: index 0 passes false to the dialog's ActionHandler and
 * leaves it open, while any other index dismisses first, then passes true.
 */
package ui.dialog

import android.view.View
import app.serial.ActionHandler

class DialogClickAction(
    val dialog: OptionDialog,
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                (dialog.callback as ActionHandler).handle(false)
            }

            else -> {
                dialog.dismiss()
                (dialog.callback as ActionHandler).handle(true)
            }
        }
    }
}
