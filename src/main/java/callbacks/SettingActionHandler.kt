/*
 * Runs one setting-screen action against settingActivity on each invoke, with action picking the
 * branch. Actions 0, 4 and 5 only build a helper bound to the activity and return it. Every other
 * branch works by side effects and returns Unit. Those branches change shared fields on the
 * activity such as allowClicked, isOverlayGranted and pendingBatteryLog, and they reach other
 * parts of the app through prefs, EventBus posts and started intents. Actions 2 and 3 serve as the
 * confirm and dismiss callbacks of the overlay dialog set up in SettingToggleHandler.
 */
package callbacks

import app.remoteconfig.getAppStateHolder
import app.remoteconfig.isAppReady
import app.remoteconfig.isActivityAlive
import app.remoteconfig.openPurchaseScreen
import app.analytics.Analytics
import android.content.Intent
import android.os.PowerManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import app.dialog2.CustomFloatDialog
import app.model2.FloatingStateEvent
import app.activity.ActivityHolder
import app.util5.ActionHelper
import org.greenrobot.eventbus.EventBus

/**
 * Runs one of the setting screen actions, chosen by [action]. Factory actions
 * return the created object, all others return [Unit].
 */
class SettingActionHandler(val settingActivity: SettingActivity, val action: Int) : () -> Any {
    /**
     * Factory branches create a new instance on every call, so calling invoke twice gives two
     * separate objects.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> CustomFloatDialog(settingActivity)
            1 -> {
                if (settingActivity.isFreeTrial) {
                    // The analytics label depends on isFreeTrial, but the same Setting tag opens
                    // the purchase screen in both cases.
                    Analytics.logEvent("SettingScr_FreeTrial_Clicked")
                } else {
                    Analytics.logEvent("SettingScr_Upgrade_Clicked")
                }
                settingActivity.openPurchaseScreen(settingActivity, "Setting")
                Unit
            }
            2 -> {
                // The field is set first and then saved under PREFS_ALLOW_CLICKED, so the stored
                // flag matches the field.
                settingActivity.allowClicked = true
                settingActivity.getPrefs().putBoolean("PREFS_ALLOW_CLICKED", settingActivity.allowClicked)
                settingActivity.isOverlayGranted = true
                val actionHelperValue = settingActivity.viewHelper
                val dividerView = settingActivity.binding.viewWhiteFull
                // The fade-in on viewWhiteFull starts before the system overlay permission request
                // is made.
                ActionHelper.fadeIn(dividerView)
                // The application's overlayPromptPending flag is cleared only while isAppReady is
                // true.
                if (settingActivity.isAppReady()) {
                    (settingActivity.application as ERecordApplication).overlayPromptPending = false
                }
                settingActivity.getPermissionManager().requestOverlayPermission(settingActivity)
                Unit
            }
            3 -> {
                settingActivity.allowClicked = false
                settingActivity.isOverlayGranted = false
                var floatingStateEvent = FloatingStateEvent()
                floatingStateEvent.visible = false
                // The post goes to the default bus, so any registered FloatingStateEvent
                // subscriber receives visible=false.
                EventBus.getDefault().post(floatingStateEvent)
                Unit
            }
            4 -> ActivityHolder(settingActivity)
            5 -> ActionHelper(settingActivity)
            6 -> {
                // The locale is applied from the saved language code before the relaunch. The
                // current instance finishes right after the new one starts, so only the instance
                // carrying EXTRA_CHANGE_LANGUAGE=true remains.
                settingActivity.getAppStateHolder().setAppLocale(settingActivity.getPrefs().getString("PREFS_LANGUAGE_CODE"))
                val languageIntent = Intent(settingActivity, SettingActivity::class.java)
                languageIntent.putExtra("EXTRA_CHANGE_LANGUAGE", true)
                settingActivity.startActivity(languageIntent)
                settingActivity.finish()
                Unit
            }
            7 -> {
                // This is set before the check, so it stays true even when the app is already
                // exempt and no screen opens.
                settingActivity.pendingBatteryLog = true
                val currentActivity = settingActivity.activityHolder.activity
                var powerManager = currentActivity.getSystemService("power") as PowerManager
                val powerIntent = Intent()
                val packageName = currentActivity.packageName
                // The system exemption request opens only when the package is not yet ignoring
                // battery optimizations; its data URI is package: followed by the package name.
                if (!powerManager.isIgnoringBatteryOptimizations(currentActivity.packageName)) {
                    powerIntent.action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                    powerIntent.data = android.net.Uri.parse("package:$packageName")
                    currentActivity.startActivity(powerIntent)
                    Analytics.logEvent("DialogAvoidStop_Show")
                }
                Unit
            }
            8 -> {
                settingActivity.applyFloatingSettings(settingActivity.savedFloatingSettings)
                Unit
            }
            else -> {
                // The saved floating settings are applied again right after the purchase screen
                // starts, without waiting for any purchase result.
                settingActivity.openPurchaseScreen(settingActivity, "CustomFloating")
                settingActivity.applyFloatingSettings(settingActivity.savedFloatingSettings)
                Unit
            }
        }
    }
}
