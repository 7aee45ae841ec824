/*
 * Receives broadcasts and forwards each intent's action string to an optional listener, and can
 * unregister itself without failing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.recorder2.ServiceActionHandler

class ScreenReceiver : BroadcastReceiver() {
    var listener: ServiceActionHandler? = null

    fun unregister(context: Context) {
        runCatching {
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // A missing action is forwarded as an empty string, and nothing happens while no listener
        // is set.
        listener?.handleAction(intent.action ?: "")
    }
}
