/*
 * Handles clicks from MicrophonePermissionDialog by action code. Code 0 notifies onSettingsClick,
 * logs an analytics event, opens this app's details page in system settings and dismisses. Any
 * other code only dismisses.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.analytics.Analytics

class SettingsClickListener(private val dialog: MicrophonePermissionDialog, private val action: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> {
                dialog.onSettingsClick?.invoke()
                try {
                    Analytics.logEvent("MicrophoneDlg_Setting_Clicked")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", dialog.getContext()?.getPackageName(), null)
                    intent.setData(uri)
                    dialog.getContext()?.startActivity(intent)
                } catch (exx: Exception) {
                    // If building or starting the details intent throws, the general settings
                    // screen opens instead and the exception is recorded.
                    dialog.getContext()?.startActivity(Intent(Settings.ACTION_SETTINGS))
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exx)
                }

                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
