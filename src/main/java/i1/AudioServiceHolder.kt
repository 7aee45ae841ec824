package i1

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.RepairReminderWorker
import java.util.concurrent.TimeUnit

/** Background work the app schedules for its recordings. */
object AudioServiceHolder {
    /** Drops the repair check and reminder of [path]: its recording was published. */
    @JvmStatic
    fun cancelReminder(context: Context, path: String) = RepairReminderWorker.cancel(context, path)

    /**
     * Schedules RepairReminderWorker to check [path] after [delay] [unit]; a newer request for the
     * same recording replaces the older one. [kind] is the caller's tag (4 for these checks).
     */
    @JvmStatic
    fun startBackgroundRepair(
        context: Context,
        path: String,
        uri: String,
        isReminder: Boolean,
        delay: Long,
        unit: TimeUnit,
        kind: Int
    ) {
        val data = Data.Builder()
            .putString("path", path)
            .putString("uri", uri)
            .putBoolean("is_reminder", isReminder)
            .build()
        val request = OneTimeWorkRequest.Builder(RepairReminderWorker::class.java)
            .setInitialDelay(delay, unit)
            .setInputData(data)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(RepairReminderWorker.workName(path), ExistingWorkPolicy.REPLACE, request)
    }
}
