/*
 * Posts a high-priority notification whose tap opens LocalDirectionalActivity with the FROM_NOTIFY
 * extra NOTIFY_RETURN_7_DAY. show() logs an analytics event and creates the channel before
 * anything is posted. It then builds the launch intent and wraps it in a PendingIntent, and
 * finally builds and posts the notification. Only the worker's applicationContext is used.
 */
package app.tasks4

import app.analytics.Analytics
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn7Day
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity

class Return7DayNotifier(
  private val day: NotificationWorkerReturn7Day
) {
  fun show() {
    Analytics.logEvent("Notify_return_7day_show")

    val mNotifyMgr = day.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Creating a channel with an id that already exists is allowed, so this is safe to repeat on
    // each show.
    val channel = NotificationChannel("record_id_7day", "record_7day", NotificationManager.IMPORTANCE_HIGH)
    mNotifyMgr.createNotificationChannel(channel)
    val intent = Intent(day.applicationContext, LocalDirectionalActivity::class.java)
    // Assigning the flags drops all earlier ones, so this line must precede the SINGLE_TOP OR.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("FROM_NOTIFY", "NOTIFY_RETURN_7_DAY")

    // Android 12 and later require a mutability flag. Return1DayNotifier uses the same request
    // code 0 and target, so FLAG_UPDATE_CURRENT swaps the extra in that shared PendingIntent.
    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Android 12
      PendingIntent.getActivity(
        day.applicationContext, 0,
        intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    } else {
      PendingIntent.getActivity(
        day.applicationContext, 0,
        intent, PendingIntent.FLAG_UPDATE_CURRENT
      )
    }


    val builder = NotificationCompat.Builder(day.applicationContext, "record_id_7day")
    builder.setSmallIcon(R.drawable.ic_notify)
    builder.setContentTitle(day.applicationContext.getString(R.string.notification_return_7_day_title))
    builder.setContentText(day.applicationContext.getString(R.string.notification_return_7_day))
    // Only Android 7.1 and lower read this priority; newer versions follow the channel importance.
    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
    builder.setContentIntent(pendingIntent)
    builder.setAutoCancel(true)
    val notification = builder.build()
    // Return1DayNotifier also posts under id 11, so whichever posts last replaces the other.
    mNotifyMgr.notify(11, notification)

  }
}
