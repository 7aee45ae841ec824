/*
 * Dialog-style activity that asks for screen capture permission and reports the outcome over
 * EventBus as SoundStateEvent. Taps on the container or label call requestScreenCapture, which
 * either reuses a stored grant from ScreenCaptureSession or shows the system prompt with request
 * code 1003. onActivityResult saves a new grant into that session. On refusal it either shows a
 * warning dialog and stays open, or posts a no-sound event and closes, depending on the
 * application's isNotificationEnabled flag, which the checkbox also sets.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.widget.Toast
import app.analytics.Analytics
import app.compress.dialog.ActionDialog
import app.dialog2.CancelListener
import app.model2.ExtraSoundStateEvent
import app.model2.SoundStateEvent
import app.model2.WarningShownEvent
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.remoteconfig.stopRecordingServiceIfRunning
import app.recording.ScreenCaptureSession
import app.extensions.bindClickWithArg
import app.ui.binding.CheckableItemBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import org.greenrobot.eventbus.EventBus

class SystemSoundWarningActivity : BaseActivity<CheckableItemBaseBinding>() {

    /**
     * Lazy, so ScreenCaptureSession.instance is read on first use; the value may be null, and
     * callers use safe calls.
     */
    val permissionState = lazy { ScreenCaptureSession.instance }

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun postSoundEvent(toggleNoti: Boolean) {
            // On Android 14 and higher, a positive result also posts ExtraSoundStateEvent(false),
            // and it is posted before SoundStateEvent(true).
            if (toggleNoti && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                EventBus.getDefault().post(ExtraSoundStateEvent(false))
            }
            EventBus.getDefault().post(SoundStateEvent(toggleNoti))
        }
    }

    var warningDialog: ActionDialog? = null

    override fun getLayoutResId(): Int = R.layout.dialog_system_sound

    override fun setupViews() {
        stopRecordingServiceIfRunning()
        configureWindow(this, false)
    }

    override fun initData() {
        Analytics.logEvent("Sounddlg_Show")

        binding.containerLayout.bindClickWithArg { requestScreenCapture() }

        binding.labelView.bindClickWithArg { requestScreenCapture() }

        // Checking the box clears isNotificationEnabled, so a refused prompt then finishes with a
        // no-sound event instead of showing the warning dialog.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            (application as ERecordApplication).isNotificationEnabled = !isChecked
        }
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the closing animation.
        overridePendingTransition(ZERO_VALUE, ZERO_VALUE)
    }

    fun requestScreenCapture() {
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // On Android 14 and higher, the prompt is built with a default-display config.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            manager.createScreenCaptureIntent()
        }

        // On Android 13 and lower a still valid capture permission is reused instead of asking again.
        val state = permissionState.value
        if (state?.intent != null) {
            // For example, on Android 13 with a stored intent still inside the window, the prompt
            // is skipped, SoundStateEvent(true) is posted and the activity closes. Above TIRAMISU
            // the system prompt is always shown.
            val stale = !state.isWithinWindow
            if (stale || Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                startActivityForResult(intent, 1003)
                return
            }
            postSoundEvent(true)
            finish()
            return
        }

        startActivityForResult(intent, 1003)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                Analytics.logEvent("Record_PermissionStart_Clicked")

                // The data intent, result code and grant time go into the shared session, so a
                // later requestScreenCapture can reuse them while isWithinWindow holds.
                permissionState.value?.apply {
                    this.intent = data
                    this.resultCode = resultCode
                    this.startTimeMillis = System.currentTimeMillis()
                }

                postSoundEvent(true)
            } else {
                if ((application as ERecordApplication).isNotificationEnabled) {
                    Analytics.logEvent("Record_CancelPermission_Clicked")
                    (application as ERecordApplication).isNotificationEnabled = false
                    // The dialog is built once and reused; its cancel callback unchecks the box.
                    if (warningDialog == null) {
                        warningDialog = ActionDialog(this, CancelListener { binding.checkBox.isChecked = false })
                    }
                    // WarningShownEvent is posted only when the dialog is actually shown.
                    if (isActivityAlive()) {
                        warningDialog?.show()
                        EventBus.getDefault().post(WarningShownEvent())
                    }
                    // Returns before finish, so the activity stays open behind the dialog. Because
                    // the flag is now false, the next refusal takes the no-sound branch.
                    return
                } else {
                    postSoundEvent(false)
                    // The flag is set back to true afterwards, so the next refusal starts on the
                    // warning path again.
                    Toast.makeText(
                        this,
                        getString(R.string.recordvlvl1_started_without_sound),
                        Toast.LENGTH_SHORT
                    ).show()
                    (application as ERecordApplication).isNotificationEnabled = true
                }
            }
            finish()
        }
    }

    /**
     * Empty overrides: this activity has no remote-config step and no show or hide handling.
     */
    override fun ensureRemoteConfig() {}
    override fun onShown() {}
    override fun onHidden() {}
}
