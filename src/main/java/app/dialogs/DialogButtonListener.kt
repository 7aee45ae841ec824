/*
 * Click handler for UnlockDialog's mode-0 buttons: index 0 reports false and null, while any other
 * index dismisses the dialog, then reports true and its quality.
 */
package app.dialogs

import android.view.View

import app.task.ActionFunction

class DialogButtonListener(
    val owner: UnlockDialog,
    val index: Int
) : Function1<View, Unit> {
    
    override fun invoke(view: View) {
        when (this.index) {
            0 -> { (owner.callback as (Any?, Any?) -> Any?).invoke(false, null) }
            else -> {
                owner.dismiss()
                (owner.callback as (Any?, Any?) -> Any?).invoke(true, owner.quality)
            }
        }
    }
}
