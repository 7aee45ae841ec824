package callbacks

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/** The settings screen as host of its app list and floating-button dialog. */
class SettingsHost(@JvmField val fragment: SettingActivity)
