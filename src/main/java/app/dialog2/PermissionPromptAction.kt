package app.dialog2

import android.view.View

/**
 * The permission prompt's buttons. Kind 0 (allow) answers true and closes the prompt; kind 1
 * (the close icon) closes it, which answers false.
 */
class PermissionPromptAction(val dialog: PermissionPromptDialog, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) {
            dialog.answered = true
            dialog.onDismissCallback(true)
        }
        dialog.dismiss()
    }
}
