package screen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity

/**
 * The permission screen's dialog callbacks, told apart by [kind]. 1 marks a trip to the app
 * settings (the dialog opens them), so the screen routes again on return; 4 opens the app settings
 * for the audio permission, checked again on return; 0 and 5 are the dismissals of those two
 * dialogs, which always follow and close the screen unless such a check is pending. 3 asks for the
 * screen capture again from the retry dialog; 6 asks for the storage permissions, after which a
 * refusal leads to the app-settings dialog; 7 closes the screen.
 */
class PermissionCallback(val activity: RequestPermissionActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (!activity.resumeCheckPending) activity.finish()
            1 -> activity.resumeCheckPending = true
            3 -> activity.startScreenCapture()
            4 -> {
                activity.awaitingAudioPermission = true
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            5 -> if (!activity.awaitingAudioPermission) activity.finish()
            6 -> {
                activity.storageWarningShown = true
                activity.requestRuntimePermissions()
            }
            else -> activity.finish()
        }
    }
}
