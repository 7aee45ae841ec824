package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import W2.s_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerPaywallSpecial50(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Built on first use inside a(), not when WorkManager constructs the worker.
     */
    private val prefs by lazy { AppPreferences(context) }

    override suspend fun a(): s_2 {
        prefs.getBoolean("PREFS_PURCHASED")
        // Always returns here; the notification below is never sent
        if (true) {
            return s_2()
        }

        withContext(Dispatchers.Main) {
            applicationContext.special50Sale2Notifier()
        }

        return s_2()
    }
}
