package app.dialog2

import android.app.Dialog
import app.prefs.AppPreferences
import app.wrapper.TaggedHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/**
 * The settings screen's video quality dialog. A picked height goes to [qualityListener]; the
 * heights still locked (720p, 1080p, 1440p) go through the upgrade flow first.
 */
class VideoQualityDialog(context: SettingActivity, @JvmField val qualityListener: TaggedHolder) : Dialog(context) {
    @JvmField var locked720: Boolean = false
    @JvmField var locked1080: Boolean = false
    @JvmField var locked1440: Boolean = false

    fun preferences(): AppPreferences = AppPreferences(context)

    /** A locked height asks the listener for the upgrade (watch an ad or buy) before it applies. */
    fun unlockWithAd(position: Int, height: Int) {
        qualityListener.onQualityChanged(true, height)
        dismiss()
    }
}
