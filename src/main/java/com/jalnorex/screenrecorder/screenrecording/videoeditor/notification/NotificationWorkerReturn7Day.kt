package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import W2.s_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerReturn7Day(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Opened lazily, so preferences are only read once a() runs.
     */
    private val prefs by lazy { AppPreferences(context) }

    override suspend fun a(): s_2 {
        prefs.getBoolean("PREFS_PURCHASED")
        // Always returns here; the notification below is never sent
        if (true || prefs.getBoolean("is_click_CTA_Paywall")) {
            return s_2()
        }

        withContext(Dispatchers.Main) {
            applicationContext.return7DayNotifier()
        }

        return s_2()
    }
}
