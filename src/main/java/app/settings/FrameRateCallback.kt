package app.settings

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/** The frame-rate option dialog's callback: the settings screen whose label shows the chosen rate. */
class FrameRateCallback(@JvmField val activity: SettingActivity)
