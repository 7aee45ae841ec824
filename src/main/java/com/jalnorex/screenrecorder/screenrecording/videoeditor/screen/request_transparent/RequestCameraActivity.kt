/*
 * Runs a transparent screen that asks for the camera permission as soon as it starts. The
 * permission answer comes back through onRequestPermissionsResult. On a grant it posts EventBus
 * events and closes. On a denial it shows either a settings dialog or the camera prompt again. The
 * dialogs' buttons are routed back through CameraCallback instances built with this activity and a
 * numeric index.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent

import android.Manifest
import android.os.Build
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import databinding.RootLayoutBinding
import app.permission.CameraPermissionDialog
import app.permission.SettingCamDialog
import app.model2.CameraEvent
import events.ProjectionStartedEvent
import screen.CameraCallback
import org.greenrobot.eventbus.EventBus

class RequestCameraActivity : BaseActivity<RootLayoutBinding>() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun getLayoutResId(): Int = R.layout.request_transparent_layout

    override fun setupViews() {}

    override fun initData() {
        // Starts the flow immediately, because the screen has no visible content of its own.
        showCameraDialog()
    }

    override fun onShown() {}

    override fun onHidden() {}

    /**
     * Called at start and again after any denial where the system still allows a rationale, so the
     * prompt can repeat until granted or permanently denied.
     */
    fun showCameraDialog() {
        val dlg = CameraPermissionDialog(0)
        dlg.onDismissCallback = CameraCallback(this,0)
        dlg.onConfirmCallback = CameraCallback(this,1)
        dlg.show(supportFragmentManager, "showCamera")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying request code 999 are acted on; any other code falls through
        // untouched.
        if (requestCode == 999) {
            // Decides from the current permission state rather than from grantResults, so an empty
            // result array is judged the same way as any other answer.
            if (permissionManager.hasCameraPermission(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    EventBus.getDefault().post(ProjectionStartedEvent(true))
                }
                // A sticky post keeps the latest CameraEvent, so subscribers that register after
                // this screen closes still receive it.
                EventBus.getDefault().postSticky(CameraEvent(true))
                finish()
            } else {
                // On a denial, the settings dialog replaces a new prompt when shouldShowRequestPermissionRationale returns false
                // for CAMERA. Otherwise the permission dialog is shown again.
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA
                    )
                ) {
                    val dialog = SettingCamDialog(0)
                    dialog.onDismissCallback = CameraCallback(this,2)
                    dialog.show(supportFragmentManager, "showSettingCam")
                } else {
                   showCameraDialog()
                }
            }
        }
    }
}
