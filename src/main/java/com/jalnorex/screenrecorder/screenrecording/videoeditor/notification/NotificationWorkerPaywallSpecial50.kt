package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import androidx.work.ListenableWorker.Result
import app.tasks4.Special50SaleNotifier
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorkerPaywallSpecial50(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Built on first use inside doWork(), not when WorkManager constructs the worker.
     */
    val prefs = lazy { AppPreferences(context) }

    override suspend fun doWork(): Result {
        prefs.value.getBoolean("PREFS_PURCHASED")
        // Always returns here; the notification below is never sent
        if (true) {
            return Result.success()
        }

        withContext(Dispatchers.Main) {
            Special50SaleNotifier(this@NotificationWorkerPaywallSpecial50).show()
        }

        return Result.success()
    }
}
