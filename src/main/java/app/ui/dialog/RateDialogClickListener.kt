/*
 * Handles the rate dialog's button clicks: mode selects the button, and each click logs its own
 * analytics event, then dismisses the dialog.
 */
package app.ui.dialog

import android.view.View
import app.analytics.Analytics
import ui.video.VideoDialog

class RateDialogClickListener(val dialog: VideoDialog, val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Rate Now
                Analytics.logEvent("DialogRate_RateNow_Clicked")
                // Only mode 0 runs backCallback, before dismissing; a null callback is skipped.
                dialog.backCallback?.invoke()
                dialog.dismiss()
            }

            1 -> {
                // Later
                Analytics.logEvent("DialogRate_Later_Clicked")
                dialog.dismiss()
            }

            else -> {
                // Close
                Analytics.logEvent("DialogRate_Close_Clicked")
                dialog.dismiss()
            }
        }
    }
}
