package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permission checks and requests the permission screens and settings use. */
object PermissionHelper {
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)

    /** False once the user has denied the permission for good (the system no longer asks). */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean = context != null &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Asks for POST_NOTIFICATIONS, which exists from Android 13. */
    @JvmStatic
    fun requestNotificationPermission(activity: Activity?) {
        if (activity != null && Build.VERSION.SDK_INT >= 33) {
            requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2)
        }
    }
}
