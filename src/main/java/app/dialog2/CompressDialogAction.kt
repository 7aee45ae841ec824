/*
 * Carries out the compress dialog's button presses. Kind 1 switches the unlock button to its
 * loading state. Kind 0 logs the chosen height and opens PurchaseActivity from the hosting
 * MainActivity. Any other kind closes the dialog. Each branch logs an IAPDlgFail_ event instead of
 * the usual one while txtUnlock shows string ex21.
 */
package app.dialog2

import app.extensions.showView
import app.extensions.hideView
import app.ui.binding.CompressDialogBinding
import android.content.Intent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import app.analytics.Analytics
import app.recorder.ui.VideoListFragment

class CompressDialogAction(
    val binding: CompressDialogBinding, val dialog: CompressDialog, val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val txtUnlock = binding.txtUnlock
                if (txtUnlock.text == dialog.context.getString(R.string.ex21)) {
                    Analytics.logEvent("IAPDlgFail_TryAgain")
                } else {
                    Analytics.logEvent("CompressDlg_Unlock_Clicked")
                }
                // The label and icon are swapped for the progress indicator, and the dialog stays
                // open.
                txtUnlock.hideView()
                binding.imgWatch.hideView()
                binding.progressLoading.showView()
            }
            0 -> {
                if (binding.txtUnlock.text == dialog.context.getString(R.string.ex21)) {
                    Analytics.logEvent("IAPDlgFail_PRO")
                } else {
                    Analytics.logEvent("CompressDlg_UpgradeButton_Clicked")
                }
                Analytics.logEvent("CompressReso", dialog.selectedHeight.toString(),   "CompressDlg_CompressReso_String")
                // fragmentManager must be a VideoListFragment, or this cast throws. A fragment
                // with no activity gives null, and nothing is launched.
                val act = (dialog.fragmentManager as VideoListFragment).activity as MainActivity?
                if (act != null) {
                    val intent = Intent(act, PurchaseActivity::class.java)
                    intent.putExtra("EXTRA_IAP_SCREEN", "Compress_ItemVideo")
                    // Started with request code 1 and EXTRA_IAP_SCREEN set to Compress_ItemVideo;
                    // the dialog is not dismissed here.
                    act.startActivityForResult(intent, 0x1)
                }
            }
            else -> {
                if (binding.txtUnlock.text == dialog.context.getString(R.string.ex21)) {
                    Analytics.logEvent("IAPDlgFail_X")
                } else {
                    Analytics.logEvent("CompressDlg_X_Clicked")
                }
                dialog.dismiss()
            }
        }
    }
}
