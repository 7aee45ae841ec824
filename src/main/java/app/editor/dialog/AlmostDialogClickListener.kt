/*
 * Handles the two buttons of a BackDialog, chosen by kind. Kind 0 logs a keep event and only
 * dismisses. Any other kind logs a cancel event, runs the dialog's cancelCallback if it is set,
 * and then dismisses.
 */
package app.editor.dialog

import android.view.View
import app.analytics.Analytics

class AlmostDialogClickListener(
    private val kind: Int,
    private val dialog: BackDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                Analytics.logEvent("EditVideo_Dlg_Almost_Keep_Clicked")
                dialog.dismiss()
            }
            else -> {
                Analytics.logEvent("EditVideo_Dlg_Almost_Cancel_Clicked")
                val onBack = dialog.cancelCallback
                onBack?.invoke()
                dialog.dismiss()
            }
        }
    }
}
