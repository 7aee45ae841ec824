package callbacks

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/** The settings screen as host of its floating button dialog and its app list. */
class SettingsHost(val activity: SettingActivity)
