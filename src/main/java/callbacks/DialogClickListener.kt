package callbacks

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/**
 * The quality-unlock dialog's listener (UnlockDialog mode 1, shown by f_2.D): the settings screen,
 * the height asked for, the quality saved before the ad flow, and the tier (0 = 1440p, 1 = 1080p,
 * 2 = 720p). The dialog's PRO button tells [callback] true once the purchase screen is opened.
 */
class DialogClickListener(
    @JvmField val activity: SettingActivity,
    @JvmField val quality: Int,
    @JvmField val previousQuality: Int,
    @JvmField val tier: Int
) {
    @JvmField var callback: ((Boolean) -> Unit)? = null
}
