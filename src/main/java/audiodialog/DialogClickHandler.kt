/*
 * Runs the tap on one view of NoAudioDialogFragment, chosen by the code given at construction.
 * Allow and close each log analytics, call the dialog's matching listener, then dismiss. The
 * fragment creates these handlers in onViewCreated, so binding is already set when they run.
 */
package audiodialog

import app.analytics.Analytics
import android.view.View

// action 0: allow, 1: close, otherwise: toggle the "don't ask again" check box
class DialogClickHandler(
    private val dialog: NoAudioDialogFragment,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> dialog.apply {
                Analytics.logEvent("NoAudioDialg_RecNoAudio_Clicked")
                // The second event is logged only when the box is checked at the moment of the
                // tap.
                if (binding.checkBox.isChecked) {
                    Analytics.logEvent("NoAudioDialg_NoAsk_Clicked")
                }
                // The listener receives the check box state; with a null listener the call is
                // skipped, but the dialog is still dismissed.
                onAllowListener?.invoke(binding.checkBox.isChecked)
                dismiss()
            }
            1 -> dialog.apply {
                Analytics.logEvent("NoAudioDialg_X_Clicked")
                onCloseListener?.invoke()
                dismiss()
            }
            else -> {
                val checkBox = dialog.binding.checkBox
                checkBox.isChecked = !checkBox.isChecked
            }
        }
    }
}
