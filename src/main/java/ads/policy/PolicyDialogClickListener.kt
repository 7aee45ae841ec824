package ads.policy

import android.view.View
import app.util.AppUtils

/**
 * action picks the behaviour: 0 closes, 1 opens the policy URL with the dialog still showing, any
 * other value notifies then closes.
 */
class PolicyDialogClickListener(
    private val dialog: PopupDialog,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Close button - just dismiss
                dialog.dismiss()
            }

            1 -> {
                // Policy link - open URL
                with(AppUtils) { dialog.context.launchUrl("https://policy.publisher.example/inhouse-ads") }
            }

            else -> {
                // Other buttons - notify the callback, then dismiss
                dialog.infoAdsCallback?.run()
                // Runs after the callback, and also when no callback is set.
                dialog.dismiss()
            }
        }
    }
}
