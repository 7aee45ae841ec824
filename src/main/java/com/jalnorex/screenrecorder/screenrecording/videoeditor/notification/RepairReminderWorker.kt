/*
 * Checks one recording, given by path and uri in the input data, and posts a repair notification
 * when the check reports it corrupt. When the app is visible and diagnostics still mark the same
 * path as alive, the file is not checked yet. Instead the worker hands off to
 * AudioServiceHolder.startBackgroundRepair with 30 minutes. A first run that finds a corrupt file
 * also hands off with 24 hours and is_reminder set, whether or not it could post a notification.
 * The companion derives one work name, request code and notification id per file name, ignoring
 * any pending prefix.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import i1.AudioServiceHolder
import app.recorder2.DiagnosticsReporter
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import app.analytics.Analytics
import java.io.File
import java.util.concurrent.TimeUnit

class RepairReminderWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Used both to create the channel and to build the notification.
         */
        private const val CHANNEL_ID = "repair_reminder"
        // Prefix of pending media files, removed from names before hashing
        private val pendingFilePattern = Regex("^\\.pending-\\d+-")

        /** Unique work name of the check for one recording; the pending prefix does not count. */
        fun workName(path: String) = "repair_reminder_" + File(path).name.replace(pendingFilePattern, "")

        /** Drops the scheduled check and reminder for [path], once it was repaired or gave up. */
        fun cancel(context: Context, path: String) {
            // The name must match the one the work was enqueued under. For example,
            // ".pending-123-a.mp4" and "a.mp4" both give "repair_reminder_a.mp4".
            WorkManager.getInstance(context).cancelUniqueWork(workName(path))
        }
    }

    override suspend fun doWork(): Result {
        // A missing path or uri becomes an empty string.
        val path = inputData.getString("path") ?: ""
        val uri = inputData.getString("uri") ?: ""
        // The raw map is read, so a value that is absent or not a Boolean counts as false.
        val isReminder = inputData.keyValueMap["is_reminder"] as? Boolean ?: false
        // With no path there is nothing to check. Returning success stops WorkManager from
        // retrying.
        if (path.isEmpty()) return Result.success()

        val diagnostics = DiagnosticsReporter(applicationContext)
        // This cast depends on the application class being ERecordApplication.
        val app = applicationContext as ERecordApplication
        if (app.isAppVisible) {
            val useAlive = diagnostics.prefs.getBoolean("alive", false)
            // lastKnown stays null unless the alive flag is set and a non-empty path is stored. A
            // null never equals the non-empty path.
            val lastKnown = if (useAlive) {
                diagnostics.prefs.getString("path", "").orEmpty().ifEmpty { null }
            } else {
                null
            }
            if (lastKnown == path) {
                // The incoming isReminder is passed on unchanged, so a deferred first run stays a
                // first run.
                AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, isReminder, 30L, TimeUnit.MINUTES, 4)
                return Result.success()
            }
        }
        val integrity = diagnostics.checkVideoFile(path, uri)
        // Any result other than "corrupt" ends the work without a notification.
        if (integrity != "corrupt") {
            return Result.success()
        }

        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            // Only a first run hands off the 24-hour reminder. A reminder run with notifications
            // off ends here.
            if (!isReminder) {
                AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, true, 24L, TimeUnit.HOURS, 4)
            }
            return Result.success()
        }

        val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = applicationContext.getString(R.string.pref_video_playback_ume)
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
        // Creating a channel whose id already exists does not reset the user's settings for it.
        nm.createNotificationChannel(channel)

        val intent = Intent(applicationContext, LocalDirectionalActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("FROM_NOTIFY", "NOTIFY_REPAIR_VIDEO")
            putExtra("EXTRA_REPAIR_PATH", path)
            putExtra("EXTRA_REPAIR_URI", uri)
        }
        // From Android 12, a PendingIntent must state its mutability.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The same recording always gets the same request code, so FLAG_UPDATE_CURRENT refreshes
        // the extras of its PendingIntent.
        val requestCode = File(path).name.replace(pendingFilePattern, "").hashCode()
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            flags
        )

        val title = applicationContext.getString(R.string.notify_repair_video_title)
        val text = applicationContext.getString(R.string.notify_repair_video_message)
        // One custom layout serves both the collapsed and the expanded view.
        val contentView = RemoteViews(applicationContext.packageName, R.layout.notification_custom_caution).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.text, text)
        }

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setCustomContentView(contentView)
            .setCustomBigContentView(contentView)
            .setColor(ContextCompat.getColor(applicationContext, R.color.color_fc4700))
            // High priority
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            // Auto-cancel when tapped
            .setAutoCancel(true)
        val notification = builder.build()

        // Uses the same per-file id as the request code, so a reminder replaces the first
        // notification for that file.
        nm.notify(File(path).name.replace(pendingFilePattern, "").hashCode(), notification)
        // Analytics tell first notifications apart from reminders.
        val message = if (isReminder) "reminder" else "first"
        val bundle = Bundle()
        bundle.putString("message", message)
        Analytics.logEvent(bundle, "repair_notification_shown")

        if (!isReminder) {
            // Only a first run hands off the reminder. The reminder run passes true itself and
            // hands off nothing here, so the chain ends after one reminder.
            AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, true, 24L, TimeUnit.HOURS, 4)
        }
        return Result.success()
    }
}
