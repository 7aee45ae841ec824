/*
 * Handles the two buttons of CustomFloatDialog. Kind 0 dismisses the dialog and then runs its
 * upgradeAction, if one is set. Any other kind puts the watch button into its loading state
 * without closing the dialog. While txtUnlock shows string ex21, the IAPDlgFail_ events are logged
 * instead.
 */
package app.dialog2

import app.extensions.showView
import app.extensions.hideViewInvisible
import app.ui.binding.SettingsPanelBinding
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class UpgradeDialogAction(val binding: SettingsPanelBinding, val dialog: CustomFloatDialog, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (binding.txtUnlock.text == dialog.context.getString(R.string.ex21)) {
                    Analytics.logEvent("IAPDlgFail_PRO")
                } else {
                    Analytics.logEvent("IAPDlg_CustomFloat_PRO")
                }
                // The dialog is dismissed before the callback runs; with a null upgradeAction it
                // just closes.
                dialog.dismiss()
                dialog.upgradeAction?.invoke()
            }
            else -> {
                val txtUnlock = binding.txtUnlock
                if (txtUnlock.text == dialog.context.getString(R.string.ex21)) {
                    Analytics.logEvent("IAPDlgFail_TryAgain")
                } else {
                    Analytics.logEvent("IAPDlg_CustomFloat_Reward")
                }
                txtUnlock.hideViewInvisible()
                binding.imgWatch.hideViewInvisible()
                binding.progressLoading.showView()
            }
        }
    }
}
