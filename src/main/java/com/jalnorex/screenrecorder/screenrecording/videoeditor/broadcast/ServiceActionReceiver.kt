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
            "ACTION_SIZE_FLOATING_CHANGED" -> button.setButtonSize(intent.getIntExtra("EXTRA_SIZE_FL_MENU_VIEW", 100))
            "ACTION_OPACITY_CHANGED" -> button.applyOpacity()
        }
    }
}
