/*
 * Button handler for ConfirmDialog. Kind 0 logs a confirm event, runs confirmCallback, then
 * dismisses. Every other kind logs a cancel event and dismisses without any callback.
 */
package app.editor.dialog

import android.view.View
import app.analytics.Analytics

class ConfirmDialogClickListener(
    private val dialog: ConfirmDialog,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                Analytics.logEvent("EditVideo_Dlg_Confirm_Confirm_Clicked")
                val confirm = dialog.confirmCallback
                confirm?.invoke()
                dialog.dismiss()
            }
            else -> {
                Analytics.logEvent("EditVideo_Dlg_Confirm_Cancel_Clicked")
                dialog.dismiss()
            }
        }
    }
}
