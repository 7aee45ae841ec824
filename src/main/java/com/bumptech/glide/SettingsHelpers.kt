package com.bumptech.glide

import android.content.Context
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication

/**
 * Not Glide: an R8-merged holder of the app's static helpers that landed in this package; the
 * members are written from their callers.
 */
object SettingsHelpers {
    /** The floating button is switched on (the settings toggle keeps this on the application). */
    @JvmStatic
    fun p(context: Context): Boolean = (context.applicationContext as ERecordApplication).floatingMenuEnabled
}
