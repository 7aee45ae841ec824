package app.dialog2

import android.view.View
import app.analytics.Analytics
import app.ui.binding.ProgressCardBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import callbacks.SettingsHost as SettingHolder
import app.remoteconfig.openPurchaseScreen
import ui.dialog.OptionDialog

/**
 * Click handler for the hide-save-window unlock dialog. Kind 0 is the PRO button, and any other
 * kind is the reward button.
 */
class IapResultAction(
    private val dialog: OptionDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val binding = dialog.binding as ProgressCardBinding
                // After a failed purchase the label shows the purchase-failed string, so the same
                // tap is logged as a retry event.
                val textMatches = binding.txtUnlock.text == dialog.context.getString(R.string.txt_purchase_failed)
                if (textMatches) {
                    Analytics.logEvent("IAPDlgFail_PRO")
                } else {
                    Analytics.logEvent("IAPDlg_HideWindow_PRO")
                }
                // The dialog closes before the purchase screen opens.
                dialog.dismiss()
                val settingHolder = dialog.callback as SettingHolder
                val settingsActivity = settingHolder.activity
                settingsActivity.openPurchaseScreen(settingsActivity, "HideSaveWindow")
            }
            else -> {
                val binding = dialog.binding as ProgressCardBinding
                val textMatches = binding.txtUnlock.text == dialog.context.getString(R.string.txt_purchase_failed)
                if (textMatches) {
                    Analytics.logEvent("IAPDlgFail_TryAgain")
                } else {
                    Analytics.logEvent("IAPDlg_HideWindow_Reward")
                }
                // The loading spinner takes the place of the label and the watch icon.
                binding.txtUnlock.visibility = View.GONE
                binding.imgWatch.visibility = View.GONE
                binding.progressLoading.visibility = View.VISIBLE
                dialog.callback as SettingHolder
            }
        }
    }
}
