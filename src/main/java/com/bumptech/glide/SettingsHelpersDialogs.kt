package com.bumptech.glide

import app.dialogs.UnlockDialog
import callbacks.DialogClickListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/**
 * SettingsHelpers's dialog helper, which the settings screen's quality choice (TaggedHolder) calls: shows the
 * quality-unlock dialog for [quality] ("2K" from 1440 up, else the height).
 */
fun SettingsHelpers.D(activity: SettingActivity, quality: Int, listener: DialogClickListener) {
    UnlockDialog(activity, if (quality >= 1440) "2K" else quality.toString(), listener).show()
}
