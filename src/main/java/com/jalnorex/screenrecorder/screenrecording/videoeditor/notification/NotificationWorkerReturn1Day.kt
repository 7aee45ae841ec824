/*
 * Runs as a WorkManager coroutine worker for the one-day return reminder. It opens app preferences
 * lazily, reads flags from them and reports success. The notifier call is made on the main
 * dispatcher.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import androidx.work.ListenableWorker.Result
import app.tasks4.Return1DayNotifier
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerReturn1Day(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Opened lazily, so preferences are only read once doWork() runs.
     */
    private val prefs by lazy { AppPreferences(context) }

    /**
     * Runs on the CoroutineWorker's default dispatcher unless a step switches it.
     */
    override suspend fun doWork(): Result {
        prefs.getBoolean("PREFS_PURCHASED")
        // Always returns here; the notification below is never sent
        if (true || prefs.getBoolean("is_click_CTA_Paywall")) {
            return Result.success()
        }

        // Shows the notifier on the main thread.
        withContext(Dispatchers.Main) {
            Return1DayNotifier(this@NotificationWorkerReturn1Day).show()
        }

        // Success tells WorkManager not to retry this run.
        return Result.success()
    }
}
