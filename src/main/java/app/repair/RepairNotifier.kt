/*
 * Posts a notification about how a repair ended. On Android O and later it first creates a
 * high-importance channel, then builds a tap intent to LocalDirectionalActivity that carries the
 * action and the file path, posts the notification and logs the event. One id, taken from the file
 * name, serves each file's notification and its tap intent.
 */
package app.repair

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import java.io.File

/**
 * Tells the user how a repair ended while no screen of the app is open; a tap goes through
 * LocalDirectionalActivity with [action] (NOTIFY_REPAIR_DONE or NOTIFY_REPAIR_FAILED).
 */
object RepairNotifier {
    private const val CHANNEL_ID = "repair_result"

    fun show(context: Context, path: String, title: String, text: String, action: String, event: String) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title also names the channel.
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = Intent(context, LocalDirectionalActivity::class.java)
            .putExtra("FROM_NOTIFY", action)
            .putExtra("EXTRA_REPAIR_PATH", path)
        // The hash of the name alone is both the request code and the notification id, so a second
        // result for the same file replaces the first.
        val id = File(path).name.hashCode()
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent that has the same
        // request code, so a tap sends the newest action.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        nm.notify(id, notification)
        Analytics.logEvent(event)
    }
}
