/*
 * Posts a high-priority sale notification on its own channel; a tap opens LocalDirectionalActivity
 * with the FROM_NOTIFY extra NOTIFY_50. show() logs an analytics event and ensures the channel
 * exists. It reads the purchase flag from the worker's AppPreferences, then builds the launch
 * intent and its PendingIntent. Last, it builds the notification and posts it under id 100. On
 * Android 8 and later the channel must exist before posting, or the notification is not shown.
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
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial50
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import app.prefs.AppPreferences

class Special50SaleNotifier(
  private val special: NotificationWorkerPaywallSpecial50
) {
  fun show() {
    Analytics.logEvent("Notify_sale_50_show")

    val mNotifyMgr = special.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel id matches the one passed to the builder below. Creating an existing id again
    // does not fail, so repeating it on each show is fine.
    val channel = NotificationChannel("record_id_50", "record_black_friday_50", NotificationManager.IMPORTANCE_HIGH)
    mNotifyMgr.createNotificationChannel(channel)
    val intent: Intent
    val prefs: AppPreferences = special.prefs.value
    prefs.getFlag("PREFS_PURCHASED")
    // The purchase state is read but not used: the notification always opens the app screen
    if (true) {
      intent = Intent(special.applicationContext, LocalDirectionalActivity::class.java)
      // Assigning the flags wipes any earlier ones; SINGLE_TOP is added afterwards, so both stay
      // set.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      intent.putExtra("FROM_NOTIFY", "NOTIFY_50")
    } else {
      intent = Intent(special.applicationContext, PurchaseActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      intent.putExtra("paywall", "paywall_notify_sale")
      intent.putExtra("FROM_NOTIFY", "NOTIFY_50")
      intent.putExtra("EXTRA_IAP_SCREEN", "Notify_50%")
    }

    // Android 12 and later reject a PendingIntent that states no mutability. Extras play no part
    // in PendingIntent matching, so the request code is taken from this FROM_NOTIFY value to keep
    // it apart from other notifications that open LocalDirectionalActivity.
    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Android 12
      PendingIntent.getActivity(
        special.applicationContext, "NOTIFY_50".hashCode(),
        intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    } else {
      // String.hashCode follows a fixed formula, so this request code is the same on every run and
      // on both branches. This lets FLAG_UPDATE_CURRENT update the earlier PendingIntent instead
      // of adding a new one.
      PendingIntent.getActivity(
        special.applicationContext, "NOTIFY_50".hashCode(),
        intent, PendingIntent.FLAG_UPDATE_CURRENT
      )
    }

    val builder = NotificationCompat.Builder(special.applicationContext, "record_id_50")
    builder.setSmallIcon(R.drawable.ic_notify)
    // The title is the app name, while Special70SaleNotifier uses a title string of its own.
    builder.setContentTitle(special.applicationContext.getString(R.string.app_name))
    builder.setContentText(special.applicationContext.getString(R.string.notification_special_sale_50))
    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
    builder.setContentIntent(pendingIntent)
    // Auto-cancel removes the notification as soon as the user taps it.
    builder.setAutoCancel(true)
    val notification = builder.build()
    // Special70SaleNotifier also posts under id 100, so either one replaces the other while it is
    // still shown.
    mNotifyMgr.notify(100, notification)
  }
}
