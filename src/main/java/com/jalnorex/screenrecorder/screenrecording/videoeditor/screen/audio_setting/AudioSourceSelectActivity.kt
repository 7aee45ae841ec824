/*
 * Lets the user choose how recordings capture sound: internal audio, internal mixed with
 * microphone, microphone only, or none. The choice is stored as three preference flags. If
 * PREFS_ENABLE_RECORD_AUDIO is false, recording is off; if it is true, PREFS_RECORD_INTERNAL picks
 * internal, PREFS_RECORD_MIX picks mix, and neither picks microphone. initData restores the
 * choice, and each row's touch handler either calls the matching select method or runs a
 * permission flow. onRequestPermissionsResult maps request codes 121, 11123 and 111 back to
 * internal, mix and microphone. Each select method repaints the rows so the chosen one is green
 * and then rewrites the flags.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting

import android.Manifest
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.logEvent
import app.extension.setSafeClick
import app.permission.GotoPermissionDialog
import app.remoteconfig.BaseActivity
import app.remoteconfig.applyTopMargin
import app.remoteconfig.isActivityAlive
import app.ui.binding.InfoPanelBinding
import app.view.setOnTouchAction
import app.warning.SystemSoundWarningDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AudioSourceSelectActivity : BaseActivity<InfoPanelBinding>() {

    override fun getLayoutResId() = R.layout.activity_audio_setting
    /**
     * One dialog instance is created on first use and reused by every showGotoSettingsDialog call;
     * its confirm callback is replaced on each call.
     */
    val settingsDialog = lazy { GotoPermissionDialog() }

    /**
     * These are checked in onResume. When audio permission is held, the first flag that is set
     * (internal, then micro, then mix) is applied and cleared, so at most one is handled per
     * resume.
     */
    @JvmField var pendingMix: Boolean = false
    @JvmField var pendingMicro: Boolean = false
    @JvmField var pendingInternal: Boolean = false
    /**
     * Created by showSoundWarning on first need and kept for reuse afterwards.
     */
    var soundWarningDialog: SystemSoundWarningDialog? = null

    override fun setupViews() {
        "AudioStg_Show".logEvent()
        configureWindow(this, false)
        applyTopMargin(binding.infoTextFour, 0)

    }

    override fun initData() {

        // Restores the stored choice. On API 29+ internal is checked before mix, so if both flags
        // are true internal wins; with neither set, or below API 29, microphone is chosen. Each
        // select method rechecks the permission, so a stored choice whose permission was revoked
        // starts its permission flow here instead of repainting.
        if (prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO")) {
            if (Build.VERSION.SDK_INT >= 29) {
                val isRecordInternal = prefs.getBoolean("PREFS_RECORD_INTERNAL")
                val isRecordMix = prefs.getBoolean("PREFS_RECORD_MIX")
                when {
                    isRecordInternal -> {
                        selectInternalAudio()
                    }

                    isRecordMix -> {
                        selectMixAudio()
                    }

                    else -> {
                        selectMicAudio()
                    }
                }

            } else {
                selectMicAudio()
            }
        } else {
            // Only PREFS_ENABLE_RECORD_AUDIO is written false here; the internal and mix flags
            // keep their last values.
            disableAudioRecording()
        }

        // Below API 29 pekoFiveLayout is revealed, and the internal and mix rows are faded to half
        // opacity and disabled. Their touch handlers below still check the API level and show
        // showRationaleDialog if reached.
        if (Build.VERSION.SDK_INT < 29) {
            // USE mic audio
            binding.pekoFiveLayout.visibility = View.VISIBLE
            binding.pekoTwoLayout.alpha = 0.5f
            binding.pekoTwoLayout.isClickable = false
            binding.pekoTwoLayout.isEnabled = false

            binding.pekoOneLayout.alpha = 0.5f
            binding.pekoOneLayout.isClickable = false
            binding.pekoOneLayout.isEnabled = false

        }

        // pekoFive acts as a back button.
        binding.pekoFive.setSafeClick {
            onBackPressed()
        }

        // Internal-audio row. Below API 29 it only shows the notice dialog. With permission it
        // selects internal at once. Without it, the sound warning is shown first, and the
        // warning's dismiss action runs the permission flow with request code 121.
        binding.pekoTwoLayout.setOnTouchAction {
            if (Build.VERSION.SDK_INT < 29) {
                showRationaleDialog()
            } else {
                // USE internal recording audio:

                if (permissionManager.hasAudioPermission(this)) {
                    selectInternalAudio()

                } else {
                    showSoundWarning {
                        // USE internal recording audio:
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this@AudioSourceSelectActivity, Manifest.permission.RECORD_AUDIO
                            )
                        ) {
                            // While PREFS_SHOW_OPEN_SETTING_AUDIO is false no dialog appears, and
                            // the tap only sets the flag. Once the flag is true, the settings
                            // dialog is shown, and confirming it requests the permission again
                            // under 121.
                            if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                                showGotoSettingsDialog {
                                    ActivityCompat.requestPermissions(
                                        this@AudioSourceSelectActivity, arrayOf(
                                            Manifest.permission.RECORD_AUDIO
                                        ), 121
                                    )
                                }
                            }
                            prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                        } else {
                            // No rationale is due, so the permission is requested directly; the
                            // answer arrives in onRequestPermissionsResult under 121.
                            ActivityCompat.requestPermissions(
                                this@AudioSourceSelectActivity,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                121
                            )
                        }

                    }
                }
            }
        }
        // Mix row: same flow as the internal row, but it calls selectMixAudio and uses request
        // code 11123.
        binding.pekoOneLayout.setOnTouchAction {
            // USE internal and mic audio record:
            if (Build.VERSION.SDK_INT < 29) {
                showRationaleDialog()
            } else {
                if (permissionManager.hasAudioPermission(this)) {
                    selectMixAudio()

                } else {
                    showSoundWarning {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this@AudioSourceSelectActivity, Manifest.permission.RECORD_AUDIO
                            )
                        ) {
                            if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                                showGotoSettingsDialog {
                                    ActivityCompat.requestPermissions(
                                        this@AudioSourceSelectActivity, arrayOf(
                                            Manifest.permission.RECORD_AUDIO
                                        ), 11123
                                    )
                                }
                            }
                            prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                        } else {
                            ActivityCompat.requestPermissions(
                                this@AudioSourceSelectActivity,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                11123
                            )
                        }

                    }
                }
            }
        }

        // Microphone row. It works on every API level and, unlike the other two source rows, asks
        // for permission without the sound warning; the request code is 111.
        binding.pekoThreeLayout.setOnTouchAction {
            // USE mic audio
            if (permissionManager.hasAudioPermission(this)) {
                selectMicAudio()

            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                        showGotoSettingsDialog {
                            ActivityCompat.requestPermissions(
                                this@AudioSourceSelectActivity, arrayOf(
                                    Manifest.permission.RECORD_AUDIO
                                ), 111
                            )
                        }
                    }
                    prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                } else {
                    ActivityCompat.requestPermissions(
                        this@AudioSourceSelectActivity,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        111
                    )
                }
            }
        }
        // The off row needs no permission check.
        binding.pekoFourLayout.setOnTouchAction {
            disableAudioRecording()
        }
    }

    /**
     * Each code maps to the row that asked: 111 is microphone, 121 is internal and 11123 is mix.
     * The outcome is judged by rechecking hasAudioPermission, not by reading grantResults.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            111 -> {
                if (permissionManager.hasAudioPermission(this)) {
                    "MicPerDlg_Allowed".logEvent()
                    selectMicAudio()
                } else {
                    // If the user denied while a rationale is still due, recording is turned off
                    // and the settings flag is reset to false. If no rationale is due, which
                    // Android also reports once the user chose not to be asked again, the settings
                    // dialog is shown only when the flag is already true, with no action on
                    // confirm, and the flag is then set true.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        disableAudioRecording()
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)
                        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    } else {
                        if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                            showGotoSettingsDialog { }
                        }
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                    }
                }
            }

            // Same handling as 111, except that a grant selects internal audio.
            121 -> {
                if (permissionManager.hasAudioPermission(this)) {
                    "MicPerDlg_Allowed".logEvent()
                    selectInternalAudio()
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        disableAudioRecording()
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)
                        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    } else {
                        if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                            showGotoSettingsDialog { }
                        }
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                    }
                }

            }

            // Same handling as 111, except that a grant selects mix audio.
            11123 -> {
                if (permissionManager.hasAudioPermission(this)) {
                    "MicPerDlg_Allowed".logEvent()
                    selectMixAudio()
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        disableAudioRecording()
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)
                        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    } else {
                        if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                            showGotoSettingsDialog { }
                        }
                        prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                    }
                }

            }
        }
    }

    /**
     * Runs on every return to the screen, including after a system permission dialog or another
     * app closes. Without permission the screen is forced to the off state and
     * PREFS_ENABLE_RECORD_AUDIO is written false, whatever was shown before.
     */
    override fun onResume() {
        super.onResume()
        if (permissionManager.hasAudioPermission(this)) {
            when {
                pendingInternal -> {
                    selectInternalAudio()
                    pendingInternal = false
                }

                pendingMicro -> {
                    selectMicAudio()
                    pendingMicro = false
                }

                pendingMix -> {
                    selectMixAudio()
                    pendingMix = false
                }
            }
        } else {
            disableAudioRecording()
        }
    }

    /**
     * Notice dialog shown when a row that needs API 29 is tapped on an older device; its only
     * button dismisses it.
     */
    fun showRationaleDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.alert)
        builder.setMessage(R.string.supported)
        builder.setPositiveButton(
            R.string.done
        ) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Paints the three source rows (the pekoTwo, pekoThree and pekoOne layouts) white, with gray
     * icon and title and black description. The off row is painted green with white icon and
     * title, and its description gray.
     */
    fun disableAudioRecording() {

        val disableColor = ContextCompat.getColor(this, R.color.gray_hexa)
        val black =
            ContextCompat.getColor(this, R.color.color_black)

        val white2 =
            ContextCompat.getColor(this, R.color.white1)

        binding.pekoTwoLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
        binding.pekoOne.setColorFilter(disableColor)
        binding.infoTextFive.setTextColor(disableColor)
        binding.beta_peko.setTextColor(black)

        binding.pekoThreeLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
        binding.pekoTwo.setColorFilter(disableColor)
        binding.releaseDateText.setTextColor(disableColor)
        binding.infoTextOne.setTextColor(black)

        binding.pekoOneLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
        binding.pekoThree.setColorFilter(disableColor)
        binding.shot.setTextColor(disableColor)
        binding.infoTextTwo.setTextColor(black)

        binding.pekoFourLayout.setBackgroundResource(R.drawable.bg_item_audio_color_green)
        binding.pekoFour.setColorFilter(white2)
        binding.title.setTextColor(white2)
        binding.infoTextThree.setTextColor(disableColor)

        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
    }


    override fun onShown() {

    }

    /**
     * If the shared dialog is already added, visible and requested, the call and its action are
     * dropped. Otherwise the new action replaces any earlier confirm callback before the dialog is
     * shown, so only the latest caller's action runs.
     */
    fun showGotoSettingsDialog(action: () -> Unit) {
        // Skip if the dialog is already added and showing
        val dialog = settingsDialog.value

        if (dialog.isAdded && dialog.isVisible && dialog.isShowRequested) {
            return
        }

        // Set callback before showing
        settingsDialog.value.onConfirmCallback = {
            action()
        }

        settingsDialog.value.show(supportFragmentManager, "showGoto")
    }

    override fun onHidden() = Unit


    /**
     * With permission, this paints the microphone, off and mix rows white, and paints the internal
     * row green only on API 29+. It then writes enable true, internal true and mix false. If
     * isShowWarning is true, the sound warning is shown afterwards with no follow-up action.
     */
    fun selectInternalAudio(isShowWarning:Boolean = false) {

        if (permissionManager.hasAudioPermission(this)) {

            val disableColor = ContextCompat.getColor(this, R.color.gray_hexa)

            val black =
                ContextCompat.getColor(this, R.color.color_black)
            val white2 =
                ContextCompat.getColor(this, R.color.white1)

            binding.pekoThreeLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoTwo.setColorFilter(disableColor)
            binding.releaseDateText.setTextColor(disableColor)
            binding.infoTextOne.setTextColor(black)

            binding.pekoFourLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoFour.setColorFilter(disableColor)
            binding.title.setTextColor(disableColor)
            binding.infoTextThree.setTextColor(black)

            binding.pekoOneLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoThree.setColorFilter(disableColor)
            binding.shot.setTextColor(disableColor)
            binding.infoTextTwo.setTextColor(black)

            if (Build.VERSION.SDK_INT >= 29) {
                binding.pekoTwoLayout.setBackgroundResource(R.drawable.bg_item_audio_color_green)
                binding.pekoOne.setColorFilter(white2)
                binding.infoTextFive.setTextColor(white2)
                binding.beta_peko.setTextColor(disableColor)

            }

            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            prefs.putBoolean("PREFS_RECORD_INTERNAL", true)
            prefs.putBoolean("PREFS_RECORD_MIX", false)

            if(isShowWarning) {
                showSoundWarning { }
            }
        } else {
            // Without permission this runs the same warning-then-request flow as the internal
            // row's touch handler, under code 121, so a grant comes back through
            // onRequestPermissionsResult and calls this method again.
            showSoundWarning {
                // USE internal recording audio:
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
                ) {
                    if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                        showGotoSettingsDialog {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(
                                    Manifest.permission.RECORD_AUDIO
                                ), 121
                            )
                        }
                    }
                    prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                } else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.RECORD_AUDIO), 121
                    )
                }
            }
        }

    }

    /**
     * Selecting mic means enabled with both source flags cleared. Unlike the other rows it
     * requests permissionManager.recordAudioPermissions rather than only RECORD_AUDIO, under code 111.
     */
    fun selectMicAudio() {
        if (permissionManager.hasAudioPermission(this)) {

            val disableColor = ContextCompat.getColor(this, R.color.gray_hexa)

            val black =
                ContextCompat.getColor(this, R.color.color_black)
            val white2 =
                ContextCompat.getColor(this, R.color.white1)

            binding.pekoTwoLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoOne.setColorFilter(disableColor)
            binding.infoTextFive.setTextColor(disableColor)
            binding.beta_peko.setTextColor(black)

            binding.pekoFourLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoFour.setColorFilter(disableColor)
            binding.title.setTextColor(disableColor)
            binding.infoTextThree.setTextColor(black)

            binding.pekoOneLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoThree.setColorFilter(disableColor)
            binding.shot.setTextColor(disableColor)
            binding.infoTextTwo.setTextColor(black)

            binding.pekoThreeLayout.setBackgroundResource(R.drawable.bg_item_audio_color_green)
            binding.pekoTwo.setColorFilter(white2)
            binding.releaseDateText.setTextColor(white2)
            binding.infoTextOne.setTextColor(disableColor)


            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
            prefs.putBoolean("PREFS_RECORD_MIX", false)

        } else {
            // The request is skipped when isActivityAlive() is false. No sound warning or
            // rationale check comes before it.
            if (this.isActivityAlive()) {
                ActivityCompat.requestPermissions(
                    this, permissionManager.recordAudioPermissions, 111
                )
            }
        }

    }

    /**
     * Shows the sound warning and runs the action when the warning is dismissed. If
     * PREFS_DOT_SHOW_SOUND_WARNING is true, the action runs at once instead. If the warning is
     * already showing, the call does nothing and its action never runs. If the activity is not
     * alive, the listener is set but nothing is shown, so the action does not run.
     */
    fun showSoundWarning(action: () -> Unit) {

        if (!prefs.getBoolean("PREFS_DOT_SHOW_SOUND_WARNING")) {
            if (soundWarningDialog == null || soundWarningDialog?.isShowing == false) {
                if (soundWarningDialog == null) {
                    soundWarningDialog = SystemSoundWarningDialog(this)
                }

                // The listener is reassigned on every show, so a reused dialog runs only the
                // newest action.
                soundWarningDialog?.dismissListener = {
                    action()
                }

                if (this.isActivityAlive()) {
                    soundWarningDialog?.show()
                }
            }

        } else {
            action()
        }
    }

    /**
     * With permission, this paints the microphone, off and internal rows white, and paints the mix
     * row green only on API 29+. It then writes enable true, internal false and mix true, and
     * optionally shows the warning as selectInternalAudio does.
     */
    fun selectMixAudio(isShowWarning:Boolean = false) {
        if (permissionManager.hasAudioPermission(this)) {
            val disableColor = ContextCompat.getColor(this, R.color.gray_hexa)

            val black =
                ContextCompat.getColor(this, R.color.color_black)

            val white2 =
                ContextCompat.getColor(this, R.color.white1)

            binding.pekoThreeLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoTwo.setColorFilter(disableColor)
            binding.releaseDateText.setTextColor(disableColor)
            binding.infoTextOne.setTextColor(black)

            binding.pekoFourLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoFour.setColorFilter(disableColor)
            binding.title.setTextColor(disableColor)
            binding.infoTextThree.setTextColor(black)

            binding.pekoTwoLayout.setBackgroundResource(R.drawable.bg_item_audio_color_white)
            binding.pekoOne.setColorFilter(disableColor)
            binding.infoTextFive.setTextColor(disableColor)
            binding.beta_peko.setTextColor(black)


            if (Build.VERSION.SDK_INT >= 29) {

                binding.pekoOneLayout.setBackgroundResource(R.drawable.bg_item_audio_color_green)
                binding.pekoThree.setColorFilter(white2)
                binding.shot.setTextColor(white2)
                binding.infoTextTwo.setTextColor(disableColor)
            }

            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            prefs.putBoolean("PREFS_RECORD_INTERNAL", false)
            prefs.putBoolean("PREFS_RECORD_MIX", true)

            if(isShowWarning) {
                showSoundWarning { }
            }
        } else {
            // Without permission, after the warning: if a rationale is due, recording is turned
            // off and the settings flag is reset to false, with no request. Otherwise the settings
            // dialog appears only when the flag is already true, and confirming it requests the
            // permission under 11123. In that case the flag is then set true.
            showSoundWarning {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    disableAudioRecording()
                    prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)
                    prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                } else {
                    if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                        showGotoSettingsDialog {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(
                                    Manifest.permission.RECORD_AUDIO
                                ), 11123
                            )
                        }
                    }
                    prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
                }
            }
        }
    }

    companion object {
        /** The mic permission's request code (111 in onRequestPermissionsResult). */
        const val REQUEST_CODE = 111
    }
}
