package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

/**
 * The runtime permissions the screens and the recorder ask for: microphone, the media (storage)
 * permissions of the running Android version, notifications, camera and the overlay.
 */
class PermissionManager @JvmOverloads constructor(val context: Context, val scope: CoroutineScope? = null) {

    companion object {
        fun hasCameraPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        /** Notifications are a runtime permission from Android 13 on; before that they are always allowed. */
        @JvmStatic
        fun requestNotificationPermission(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1009)
            }
        }
    }

    val recordAudioPermissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Android 13 split storage into media permissions; before that the external-storage pair is asked for. */
    val storagePermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    val permissions: Array<String> get() = storagePermissions

    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun checkPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { granted(context, it) }

    fun hasAudioPermission(context: Context): Boolean = checkPermissions(context, *recordAudioPermissions)

    fun hasMediaPermissions(): Boolean = checkPermissions(context, *storagePermissions)

    fun hasPermissions(): Boolean = hasMediaPermissions()

    /** Android 14's partial access: the user let the app see only the media they picked. */
    fun hasSelectedMediaAccess(): Boolean =
        Build.VERSION.SDK_INT >= 34 && checkPermissions(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    fun hasCameraPermission(context: Context): Boolean = Companion.hasCameraPermission(context)

    fun hasNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || granted(context, Manifest.permission.POST_NOTIFICATIONS)

    fun requestStoragePermissions(activity: Activity, requestCode: Int, force: Boolean) {
        if (force || !hasMediaPermissions()) {
            ActivityCompat.requestPermissions(activity, storagePermissions, requestCode)
        }
    }

    fun requestPermissions(activity: Activity, requestCode: Int, force: Boolean) =
        requestStoragePermissions(activity, requestCode, force)

    /** The same request through the screen's result launcher. */
    fun requestPermissions(activity: Activity, launcher: ActivityResultLauncher<Array<String>>, force: Boolean) {
        if (force || !hasMediaPermissions()) launcher.launch(storagePermissions)
    }

    /** Opens the system page where the user lets the app draw over other apps, with the app's guide over it. */
    fun requestOverlayPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
        // The guide that shows over the system page (TransPermissionActivity, tasks4 kind 3).
        activity.window.decorView.post(app.tasks4.TaskDispatcher(activity, 3))
    }

    /** Full media access, or from Android 14 access to the photos and videos the user picked. */
    fun hasAnyMediaAccess(): Boolean = hasMediaPermissions() || hasSelectedMediaAccess()
}
