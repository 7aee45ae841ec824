package screen

import android.Manifest
import androidx.core.app.ActivityCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity

/**
 * The camera permission screen's dialog callbacks, told apart by [kind]: 1 (Allow on the camera
 * dialog) asks for CAMERA under request code 999, which onRequestPermissionsResult handles; 0 and 2
 * (the camera dialog and the settings dialog dismissed) close the screen.
 */
class CameraCallback(val activity: RequestCameraActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 999)
            else -> activity.finish()
        }
    }
}
