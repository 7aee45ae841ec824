/*
 * Asks for the microphone permission when the screen is set up, stores whether it was granted in a
 * preference flag, and then closes. If the permission is granted, or denied while a rationale can
 * still be shown, the screen finishes at once. If it is denied with no rationale, a dialog
 * offering the settings is shown first, and the screen finishes only when that dialog is
 * dismissed.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_audio

import androidx.databinding.ViewDataBinding
import android.Manifest
import android.content.pm.PackageManager
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.permission.GotoPermissionDialog
import permission.PermissionHelper

class RequestAudioActivity : BaseActivity<ViewDataBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_default_d

    /**
     * Request code 1 is passed here, but the result handler checks the live permission state, not
     * this code or the result arrays.
     */
    override fun setupViews() {
        PermissionHelper.requestPermissions(
            this, arrayOf(Manifest.permission.RECORD_AUDIO), 1
        )
    }

    override fun initData() {

    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The flag follows the system's current grant state, not grantResults, so it is still
        // right when the result arrays are empty.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            finish()
        } else {
            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
            // Permission permanently denied: offer to open the settings instead
            if (!PermissionHelper.shouldShowRationale(this, Manifest.permission.RECORD_AUDIO)) {
                val dialog = GotoPermissionDialog(0)
                // The screen stays open behind the dialog and closes only when the dialog is
                // dismissed.
                dialog.onDismissCallback = {
                    finish()
                }
                dialog.show(supportFragmentManager, "showGoto")
            } else {
                finish()
            }
        }

    }


}
