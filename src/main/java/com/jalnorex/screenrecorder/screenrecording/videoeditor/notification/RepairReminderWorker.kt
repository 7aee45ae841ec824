package com.jalnorex.screenrecorder.screenrecording.videoeditor.notification

import W2.s_2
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import i1.AudioServiceHolder
import app.recorder2.DiagnosticsReporter
import v0.l
import v0.q_2
import w0.b_2
import java.io.File
import java.util.concurrent.TimeUnit

class RepairReminderWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        private const val CHANNEL_ID = "repair_reminder"
        // Prefix of pending media files, removed from names before hashing
        private val pendingFilePattern = Regex("^\\.pending-\\d+-")
    }

    override suspend fun a(): s_2 {
        val path = inputData.b("path") ?: ""
        val uri = inputData.b("uri") ?: ""
        val isReminder = inputData.a_3["is_reminder"] as? Boolean ?: false
        // Without a path there is nothing to check. The work ends quietly even if a uri was given.
        if (path.isEmpty()) return s_2()

        val diagnostics = DiagnosticsReporter(applicationContext)
        val app = applicationContext as ERecordApplication
        // If diagnostics mark this same path as alive while the app is visible, the check is put
        // off by 30 minutes instead of inspecting the file now.
        if (app.isAppVisible) {
            val useAlive = diagnostics.prefs.getBoolean("alive", false)
            val lastKnown = if (useAlive) {
                diagnostics.prefs.getString("path", "").orEmpty().ifEmpty { null }
            } else {
                null
            }
            if (lastKnown == path) {
                AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, isReminder, 30L, TimeUnit.MINUTES, 4)
                return s_2()
            }
        }
        val integrity = diagnostics.checkVideoFile(path, uri)
        // Only a "corrupt" result goes on. Any other result ends the work.
        if (integrity != "corrupt") {
            return s_2()
        }

        // A first run with notifications off schedules one reminder run after 24 hours. A reminder
        // run never schedules another.
        if (!q_2(applicationContext).a.areNotificationsEnabled()) {
            if (!isReminder) {
                AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, true, 24L, TimeUnit.HOURS, 4)
            }
            return s_2()
        }

        val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = applicationContext.getString(R.string.pref_video_playback_ume)
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
        // Creating an existing channel again keeps the settings it already has.
        nm.createNotificationChannel(channel)

        val intent = Intent(applicationContext, LocalDirectionalActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("FROM_NOTIFY", "NOTIFY_REPAIR_VIDEO")
            putExtra("EXTRA_REPAIR_PATH", path)
            putExtra("EXTRA_REPAIR_URI", uri)
        }
        // Android 12 and later require a mutability flag on every PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The ".pending-<digits>-" prefix is stripped, so ".pending-123-rec.mp4" and "rec.mp4" get
        // the same request code. FLAG_UPDATE_CURRENT then replaces the extras of the earlier
        // intent.
        val requestCode = File(path).name.replace(pendingFilePattern, "").hashCode()
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            flags
        )

        val title = applicationContext.getString(R.string.notify_repair_video_title)
        val text = applicationContext.getString(R.string.notify_repair_video_message)
        val contentView = RemoteViews(applicationContext.packageName, R.layout.notification_custom_caution).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.text, text)
        }

        val builder = l(applicationContext, CHANNEL_ID)
        builder.u.icon = R.drawable.ic_app_icon
        builder.e = l.b(title)
        builder.f = l.b(text)
        builder.q = contentView
        builder.r = contentView
        builder.o = b_2.getColor(applicationContext, R.color.color_fc4700)
        // High priority
        builder.j = 1
        builder.g = pendingIntent
        // Auto-cancel when tapped
        builder.c(16, true)
        val notification = builder.a()

        // Uses the same key as the request code, so a repeat for one file replaces its
        // notification.
        nm.notify(File(path).name.replace(pendingFilePattern, "").hashCode(), notification)
        val message = if (isReminder) "reminder" else "first"
        val tracker = com.google.android.gms.ads.internal.client.s_2.Y
        // The event is logged only when both values are non-null. Otherwise it is skipped.
        if (tracker != null && tracker.X != null) {
            val bundle = Bundle()
            bundle.putString("message", message)
            (tracker.X as FirebaseAnalytics).a.zzh("repair_notification_shown", bundle)
        }

        // After the first notice, one reminder is scheduled 24 hours later. Reminders do not
        // chain.
        if (!isReminder) {
            AudioServiceHolder.startBackgroundRepair(applicationContext, path, uri, true, 24L, TimeUnit.HOURS, 4)
        }
        return s_2()
    }
}
