package app.dialog2

import android.view.View
import app.analytics.Analytics
import callbacks.DialogClickListener
import app.remoteconfig.openPurchaseScreen
import app.dialogs.UnlockDialog
import app.ui.binding.ProgressItemBinding2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R

/**
 * Click handler for the 1080p quality unlock dialog. Kind 0 is the PRO button, and any other kind
 * is the reward button.
 */
class QualityUnlockAction(
    private val dialog: UnlockDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A label that still shows the purchase-failed string marks a retry after a failed
                // purchase, which is logged under its own event.
                val textMatches = (dialog.binding as ProgressItemBinding2).txtUnlock.text ==
                    dialog.context.getString(R.string.txt_purchase_failed)
                if (textMatches) {
                    Analytics.logEvent("IAPDlgFail_PRO")
                } else {
                    Analytics.logEvent("IAPDlg_1080p_PRO")
                }
                dialog.dismiss()
                val controller = dialog.callback as DialogClickListener
                val activity = controller.activity
                activity.openPurchaseScreen(activity, "Quality")
                (controller.callback as ((Boolean) -> Unit)?)?.invoke(true)
            }
            else -> {
                val binding = dialog.binding as ProgressItemBinding2
                val textMatches = binding.txtUnlock.text ==
                    dialog.context.getString(R.string.txt_purchase_failed)
                if (textMatches) {
                    Analytics.logEvent("IAPDlgFail_TryAgain")
                } else {
                    Analytics.logEvent("IAPDlg_1080p_Reward")
                }
                binding.txtUnlock.visibility = View.GONE
                binding.imgWatch.visibility = View.GONE
                // The label and icon are replaced by the loading spinner.
                binding.progressLoading.visibility = View.VISIBLE
                dialog.callback as DialogClickListener
            }
        }
    }
}
