/*
 * Handles taps on the setting screen's switches, with action choosing which setting an invoke
 * changes. Most branches read a flag from getPrefs, flip it, write it back and refresh the
 * matching icon. Several branches check isAppReady first and show a busy toast instead of making
 * the change when it is true. The floating-menu and camera branches also check overlay permission
 * through Settings.canDrawOverlays and broadcast the new state on EventBus. When permission is
 * missing they open a dialog whose answer comes back as action 6 of this class or as actions 2 and
 * 3 of SettingActionHandler.
 */
package callbacks

import app.remoteconfig.isAppReady
import app.remoteconfig.isActivityAlive
import app.analytics.Analytics
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.bumptech.glide.SettingsHelpers
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import app.dialog2.PermissionPromptDialog
import app.model2.CameraEvent
import app.model2.FloatingEvent
import app.model2.OverlayEvent
import app.permission.AudioPermissionDialog
import ui.dialog.OptionDialog
import org.greenrobot.eventbus.EventBus

/**
 * Handles the toggles and clicks of the setting screen, chosen by [action].
 * Action 6 receives the answer of the overlay permission prompt as a Boolean.
 */
class SettingToggleHandler(val settingActivity: SettingActivity, val action: Int) : (Any?) -> Unit {
    /**
     * Only action 6 reads value, and it casts value to Boolean, so a null or non-Boolean there
     * throws.
     */
    override fun invoke(value: Any?): Unit {
        return when (action) {
            0 -> {
                // The old value is read before any write, so the branch below decides from the
                // state before the tap.
                val enabled = settingActivity.getPrefs().getBoolean("PREFS_IS_SHAKING_FOR_STOP")
                if (settingActivity.isAppReady()) {
                    Toast.makeText(settingActivity, R.string.busy_toast, Toast.LENGTH_SHORT).show()
                    // While isAppReady is true the preference is left unchanged and the icon is
                    // only redrawn from the stored value.
                    settingActivity.updateShakeIcon()
                } else {
                    if (!enabled) {
                        // Only the switch to on is logged.
                        Analytics.logEvent("SettingScr_ShakePhoneON_Clicked")
                        settingActivity.getPrefs().putBoolean("PREFS_IS_SHAKING_FOR_STOP", true)
                    } else {
                        settingActivity.getPrefs().putBoolean("PREFS_IS_SHAKING_FOR_STOP", false)
                    }
                    settingActivity.updateShakeIcon()
                }
                Unit
            }
            1 -> {
                // Users without a purchase get the OptionDialog instead of the toggle.
                if (settingActivity.isPurchased()) {
                    if (settingActivity.getPrefs().getBoolean("PREFS_SAVE_HIDE_WINDOW")) {
                        Analytics.logEvent("SettingScr_HideWindowOn_Clicked")
                    } else {
                        Analytics.logEvent("SettingScr_HideWindowOff_Clicked")
                    }
                    // The stored value is read again and its negation is written back, so stored
                    // true becomes false.
                    settingActivity.getPrefs().putBoolean("PREFS_SAVE_HIDE_WINDOW", !settingActivity.getPrefs().getBoolean("PREFS_SAVE_HIDE_WINDOW"))
                    settingActivity.updateHideWindowIcon()
                } else {
                    var optionDialog: OptionDialog? = OptionDialog(settingActivity, SettingsHost(settingActivity))
                    // The dialog is stored in thirdDialog and read back from there before it is
                    // sized and shown, so the activity holds the shown dialog.
                    settingActivity.thirdDialog = optionDialog
                    optionDialog = settingActivity.thirdDialog
                    // Width is 1.1 times dialogWidth truncated to Int (500 gives 550); -2 is
                    // WRAP_CONTENT for the height.
                    optionDialog?.getWindow()?.setLayout((settingActivity.dialogWidth * 1.1).toInt(), -2)
                    optionDialog = settingActivity.thirdDialog
                    optionDialog?.show()
                }
                Unit
            }
            2 -> {
                if (settingActivity.isAppReady()) {
                    // When busy, the icon is forced on only if SettingsHelpers.p is true and overlay
                    // permission is granted. The busy toast is shown in both cases.
                    if (SettingsHelpers.p(settingActivity) && Settings.canDrawOverlays(settingActivity.getPermissionManager().context)) {
                        settingActivity.updateFloatingIcon(true)
                        Toast.makeText(settingActivity, R.string.busy_toast, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(settingActivity, R.string.busy_toast, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val overlayEnabled = SettingsHelpers.p(settingActivity)
                    // newState is the opposite of SettingsHelpers.p. It drives the interstitial flag, the icon
                    // tint, the hide row and both posted events, so they all agree.
                    val newState = !overlayEnabled
                    // With overlay permission granted, the switch applies newState; without it,
                    // the dialog path below runs.
                    if (Settings.canDrawOverlays(settingActivity.getPermissionManager().context)) {
                        if (!settingActivity.isAppReady()) {
                            (settingActivity.application as ERecordApplication).floatingMenuEnabled = newState
                            // Turning the menu on tints the icon white and shows the hide-floating
                            // row; turning it off tints it colorMain and hides the row.
                            if (!overlayEnabled) {
                                var progressRing1 = settingActivity.binding.progressRing
                                progressRing1.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(settingActivity, R.color.colorWhite))
                                progressRing1 = settingActivity.binding.progressRing
                                progressRing1.swHideFloating.setVisibility(View.VISIBLE)
                            } else {
                                var progressRing2 = settingActivity.binding.progressRing
                                progressRing2.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(settingActivity, R.color.colorMain))
                                progressRing2 = settingActivity.binding.progressRing
                                progressRing2.swHideFloating.setVisibility(View.GONE)
                            }
                            settingActivity.updateFloatingIcon(newState)
                            var overlayEvent = OverlayEvent(newState)
                            // Two events carry the same newState, OverlayEvent posted before
                            // FloatingEvent.
                            EventBus.getDefault().post(overlayEvent)
                            var floatingEvent = FloatingEvent(newState)
                            EventBus.getDefault().post(floatingEvent)
                        } else if (SettingsHelpers.p(settingActivity) && !settingActivity.isOverlayGranted && Settings.canDrawOverlays(settingActivity.getPermissionManager().context)) {
                            settingActivity.updateFloatingIcon(true)
                            // Setting isOverlayGranted here stops this path from running again
                            // once it has turned the icon on.
                            settingActivity.isOverlayGranted = true
                            settingActivity.setFloatingIconOn()
                        } else {
                            // This path keeps the current state: after a busy toast, the icon, the
                            // application flag and the on/off styling all follow overlayEnabled.
                            settingActivity.showBusyToast()
                            settingActivity.updateFloatingIcon(overlayEnabled)
                            (settingActivity.application as ERecordApplication).floatingMenuEnabled = overlayEnabled
                            if (overlayEnabled) {
                                settingActivity.setFloatingIconOn()
                            } else {
                                settingActivity.setFloatingIconOff()
                            }
                        }
                    } else if (!settingActivity.isOverlayGranted) {
                        if (!Settings.canDrawOverlays(settingActivity.getPermissionManager().context)) {
                            // The dialog's answer comes back through action 6 of this class; the
                            // dialog is shown only while the activity is alive.
                            var permissionPromptDialog = PermissionPromptDialog(settingActivity, SettingToggleHandler(settingActivity, 6))
                            if (settingActivity.isActivityAlive()) {
                                permissionPromptDialog.show()
                            }
                        }
                        // The switch is drawn off at once whatever the user answers later; action
                        // 6 handles that answer.
                        settingActivity.getAdHelper().loadImage(settingActivity.binding.progressRing.floatingIcon, R.drawable.ic_toggle_off)
                        settingActivity.setFloatingIconOff()
                    }
                }
                Unit
            }
            3 -> {
                // Actions 3 and 4 run the same toggle: stored false enables audio recording and
                // stored true disables it.
                settingActivity.setAudioRecordingEnabled(!settingActivity.getPrefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO"))
                Unit
            }
            4 -> {
                settingActivity.setAudioRecordingEnabled(!settingActivity.getPrefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO"))
                Unit
            }
            5 -> {
                // The change is refused with a busy toast while isAppReady is true.
                if (!settingActivity.isAppReady()) {
                    Analytics.logEvent("SettingScr_HideFloatingOff_Clicked")
                    // Turning on writes the pref before the image and turning off loads the image
                    // first; either way the pref and swHideFloating end up matching.
                    if (!settingActivity.getPrefs().getBoolean("PREFS_HIDE_FLOATING")) {
                        Analytics.logEvent("SettingScr_HideFloatingOn_Clicked")
                        settingActivity.getPrefs().putBoolean("PREFS_HIDE_FLOATING", true)
                        settingActivity.getAdHelper().loadImage(settingActivity.binding.progressRing.swHideFloating, R.drawable.ic_toggle_on)
                    } else {
                        settingActivity.getAdHelper().loadImage(settingActivity.binding.progressRing.swHideFloating, R.drawable.ic_toggle_off)
                        settingActivity.getPrefs().putBoolean("PREFS_HIDE_FLOATING", false)
                    }
                } else {
                    Analytics.logEvent("Setting_NotChange_Show")
                    settingActivity.showBusyToast()
                }
                Unit
            }
            6 -> {
                // True marks floatingPopupPending before calling onAllowClicked. False clears
                // allowClicked, sets PREFS_USE_NOTIFY and turns off floatingMenuEnabled on the
                // application.
                if (value as Boolean) {
                    settingActivity.floatingPopupPending = true
                    Analytics.logEvent("PermissionScr_AllowButton_Clicked")
                    settingActivity.onAllowClicked()
                } else {
                    settingActivity.allowClicked = false
                    settingActivity.getPrefs().putBoolean("PREFS_USE_NOTIFY", true)
                    (settingActivity.application as ERecordApplication).floatingMenuEnabled = false
                }
                Unit
            }
            7 -> {
                val cameraVisible = settingActivity.getPrefs().getBoolean("PREFS_IS_SHOWING_CAMERA")
                if (Settings.canDrawOverlays(settingActivity.getPermissionManager().context)) {
                    // With both overlay and camera permission, PREFS_IS_SHOWING_CAMERA is flipped
                    // and a matching CameraEvent is posted.
                    if (settingActivity.getPermissionManager().hasCameraPermission(settingActivity)) {
                        if (!cameraVisible) {
                            Analytics.logEvent("SettingScr_Camera_On")
                            var cameraEvent = CameraEvent(true)
                            // Sticky posting keeps the last CameraEvent, so a subscriber that
                            // registers later still receives the current camera state.
                            EventBus.getDefault().postSticky(cameraEvent)
                            settingActivity.getPrefs().putBoolean("PREFS_IS_SHOWING_CAMERA", true)
                        } else {
                            Analytics.logEvent("SettingScr_Camera_Off")
                            var cameraEvent = CameraEvent(false)
                            EventBus.getDefault().postSticky(cameraEvent)
                            settingActivity.getPrefs().putBoolean("PREFS_IS_SHOWING_CAMERA", false)
                        }
                    } else if (!cameraVisible) {
                        settingActivity.getPrefs().putBoolean("PREFS_IS_SHOWING_CAMERA", false)
                        val activity = settingActivity
                        val intent = Intent(activity, RequestCameraActivity::class.java)
                        activity.startActivity(intent)
                        settingActivity.updateCameraIcon()
                    }
                } else if (!cameraVisible) {
                    var audioPermissionDialog = AudioPermissionDialog(0)
                    audioPermissionDialog.onConfirmCallback = SettingActionHandler(settingActivity, 2)
                    audioPermissionDialog.onDismissCallback = SettingActionHandler(settingActivity, 3)
                    if (settingActivity.isActivityAlive()) {
                        val fm = settingActivity.supportFragmentManager
                        audioPermissionDialog.show(fm, "showDraw")
                    }
                }
                Unit
            }
            else -> {
                // Any action outside 0..7 navigates back to the main screen.
                settingActivity.navigateBackToMain()
                Unit
            }
        }
    }
}
