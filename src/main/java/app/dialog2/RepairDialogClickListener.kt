package app.dialog2

import android.app.Activity
import android.view.View
import app.analytics.Analytics
import app.permissions.PermissionManager

/**
 * Kind 0 closes the repair dialog. Any other kind closes it and then asks for notification
 * permission.
 */
class RepairDialogClickListener(
    private val dialog: RepairDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                Analytics.logEvent("repair_close_clicked")
                dialog.dismiss()
            }
            else -> {
                Analytics.logEvent("repair_notify_clicked")
                dialog.dismiss()
                val activity = dialog.context as? Activity
                // The dialog has already been dismissed, so the host activity is checked for
                // finishing or destroyed before the request is launched from it.
                activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }?.let {
                    val context = dialog.context
                    val permissionManager = PermissionManager(context)
                    if (!permissionManager.hasNotificationPermission()) {
                        // Any exception from the request is swallowed, so the click cannot crash.
                        runCatching {
                            PermissionManager.requestNotificationPermission(it)
                        }
                    }
                }
            }
        }
    }
}
