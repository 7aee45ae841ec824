package com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay2.getFloatingView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * The recorder service's receiver for what the settings screen broadcasts: the floating button
 * takes its new size and opacity at once.
 */
class ServiceActionReceiver : BroadcastReceiver() {
    var service: RecorderService? = null

    override fun onReceive(context: Context, intent: Intent) {
        val button = service?.getFloatingView() ?: return
        when (intent.action) {
            // An unset size (0) is 110 percent, as the button's own layout takes it.
            "ACTION_SIZE_FLOATING_CHANGED" -> button.setButtonSize(intent.getIntExtra("EXTRA_SIZE_FL_MENU_VIEW", 100).takeIf { it != 0 } ?: 110)
            // Not recording (the settings screen customises only then), the button rests at the
            // opacity as restoreOpacity takes it: 10 or more as given, less as full.
            "ACTION_OPACITY_CHANGED" -> button.prefs.getInt("FLOATING_BUTTON_OPACITY")
                .let { button.binding.imgBgFloatingMnu.alpha = if (it >= 10) it / 100f else 1f }
        }
    }
}
