/*
 * Moves a running work item into the foreground. It first checks that the item's WorkSpec exists
 * and is not finished. Then, under the processor's lock, it moves the work from the enqueued map
 * to the foreground map and starts the foreground service for it. Last, it sends ACTION_NOTIFY to
 * SystemForegroundService with the notification details. The four constructor values are cast by
 * position to updater, work id, notice and context, so they must be passed in that order.
 */
package app.sellazo

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import app.compat.ContextHelper
import app.foreground.ForegroundDispatcher
import app.util.CommonUtils
import app.work.ForegroundUpdater
import app.work.WakeLocks
import app.workbase.ForegroundNotice
import app.workbase.Logger
import com.bumptech.glide.g_2
import java.util.UUID

// Not built (listed in build-excludes.txt). WorkManager's own move of a work to the foreground
// (Processor.startForeground and the ACTION_NOTIFY intent), which R8 merged into
// ForegroundOrFilterTask as its kind 1. Moved here unchanged from ForegroundOrFilterTask.kt: the
// same code runs inside the real WorkManager.
internal class ForegroundOrFilterTaskLibraryRoles(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?) {
    fun invoke(): Unit? {
            val workerWrapper = first as ForegroundUpdater
            val workId = second as UUID
            val foregroundInfo = third as ForegroundNotice
            val context = fourth as Context
            val uuid = workId.toString()
            val workSpec = workerWrapper.workSpecDao.getWorkSpec(uuid)
            // A missing or finished WorkSpec means the worker already returned its Result, so no
            // notification is posted for it.
            if (workSpec == null || CommonUtils.isFinished(workSpec.state)) {
                throw IllegalStateException(
                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                )
            }
            val foregroundProcessor = workerWrapper.processor
            // The removal from enqueuedWorkMap and the insert into foregroundWorkMap happen under
            // one lock. Other code synchronized on lock therefore sees the work in only one of the
            // two maps.
            synchronized(foregroundProcessor.lock) {
                Logger.get()
                val removed = foregroundProcessor.enqueuedWorkMap.remove(uuid)
                // When the id is not in enqueuedWorkMap, the steps under the lock do nothing, but
                // the ACTION_NOTIFY intent below is still sent.
                if (removed != null) {
                    // A single wake lock is shared by all foreground work. It is created and
                    // acquired only when none is held yet.
                    if (foregroundProcessor.foregroundLock == null) {
                        val acquire = WakeLocks.newWakeLock(foregroundProcessor.appContext, "ProcessorForegroundLck")
                        foregroundProcessor.foregroundLock = acquire
                        acquire.acquire()
                    }
                    foregroundProcessor.foregroundWorkMap[uuid] = removed
                    val intent = ForegroundDispatcher.createStartForegroundIntent(
                        foregroundProcessor.appContext,
                        g_2.o(removed.workSpec),
                        foregroundInfo,
                    )
                    ContextHelper.startForegroundService(foregroundProcessor.appContext, intent)
                }
            }
            // The generational id from g_2.o supplies both the workSpecId and the generation
            // extras.
            val generationalId = g_2.o(workSpec)
            val intent = Intent(context, SystemForegroundService::class.java)
            intent.setAction("ACTION_NOTIFY")
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType)
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
            intent.putExtra("KEY_GENERATION", generationalId.generation)
            context.startService(intent)
            // Every path that does not throw returns null.
            return null
    }
}
