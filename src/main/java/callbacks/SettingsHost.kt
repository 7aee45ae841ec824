package callbacks

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/** The settings screen as host of its app list and floating-button dialog. */
class SettingsHost(@JvmField val activity: SettingActivity) {
    /** The dialog asks for an image: the gallery opens, and the picked image is cropped (request 69). */
    fun onCancel() = activity.activityResultLauncher.launch("image/*")
}
