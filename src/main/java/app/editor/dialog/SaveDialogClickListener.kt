/*
 * Button handler for CancelDialog, chosen by kind. Kind 0 runs saveCallback and kind 1 runs
 * backCallback, each before dismissing. Any other kind only dismisses. Each kind first logs its
 * own event.
 */
package app.editor.dialog

import android.view.View
import app.analytics.Analytics

class SaveDialogClickListener(
    private val kind: Int,
    private val dialog: CancelDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                Analytics.logEvent("DialogConfirm_Save_Clicked")
                val onSave = dialog.saveCallback
                onSave?.invoke()
                dialog.dismiss()
            }
            1 -> {
                Analytics.logEvent("DialogConfirm_Back_Clicked")
                val onBack = dialog.backCallback
                onBack?.invoke()
                dialog.dismiss()
            }
            else -> {
                Analytics.logEvent("DialogConfirm_Cancel_Clicked")
                dialog.dismiss()
            }
        }
    }
}
