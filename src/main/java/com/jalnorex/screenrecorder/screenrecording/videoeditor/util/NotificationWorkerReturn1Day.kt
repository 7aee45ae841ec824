/*
 * A WorkManager coroutine worker for the one-day return-to-app notification: its doWork reads
 * PREFS_PURCHASED through the preferences field, and its exit condition also names the
 * is_click_CTA_Paywall key before it returns an r_2.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.util

import Ma.k_2
import X2.r_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences

class NotificationWorkerReturn1Day(context: Context, params: WorkerParameters):
    CoroutineWorker(context,params) {
    /**
     * AppPreferences is built from the constructor's context inside the k_2 block, and both keys
     * are read through .value.
     */
    val preferences = k_2 { AppPreferences(context) }

    override suspend fun doWork(): r_2 {
        preferences.value.getBoolean("PREFS_PURCHASED")
        // The notification is never shown, whatever the purchase state
        if (true || preferences.value.getBoolean("is_click_CTA_Paywall")) {
            return r_2()
        }
        withContext(Dispatchers.Main) {
            NotificationHelper.showReturnAppNotification1Day(applicationContext)
        }
        return r_2()
    }
}
