/*
 * Posts a high-priority sale notification on its own channel; a tap opens LocalDirectionalActivity
 * with the FROM_NOTIFY extra NOTIFY_70. show() logs an analytics event and makes sure the channel
 * exists. It reads the purchase flag from the worker's AppPreferences, then builds the launch
 * intent and its PendingIntent. Last, it builds and posts the notification under id 100. The
 * channel has to exist before posting on Android 8 and later, or nothing is shown.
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
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial70
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import app.prefs.AppPreferences

class Special70SaleNotifier(
  private val special: NotificationWorkerPaywallSpecial70
) {
  fun show() {
    Analytics.logEvent("Notify_sale_70_show")

    val mNotifyMgr = special.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // This id must match the builder's channel id below. Creating an existing channel again does
    // not fail, so the call is repeated on every show.
    val channel = NotificationChannel("record_id_70", "record_black_friday_70", NotificationManager.IMPORTANCE_HIGH)
    mNotifyMgr.createNotificationChannel(channel)
    val intent: Intent
    val prefs: AppPreferences = special.prefs.value
    prefs.getFlag("PREFS_PURCHASED")
    // The purchase state is read but not used: the notification always opens the app screen
    if (true) {
      intent = Intent(special.applicationContext, LocalDirectionalActivity::class.java)
      // This assignment replaces any prior flags, which is why SINGLE_TOP is added only after it.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      intent.putExtra("FROM_NOTIFY", "NOTIFY_70")
    } else {
      intent = Intent(special.applicationContext, PurchaseActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      intent.putExtra("paywall", "paywall_notify_sale")
      intent.putExtra("FROM_NOTIFY", "NOTIFY_70")
      intent.putExtra("EXTRA_IAP_SCREEN", "Notify_70%")
    }

    // Android 12 and later require an explicit mutability flag. Because extras are ignored when
    // matching, the request code is taken from this FROM_NOTIFY value, so FLAG_UPDATE_CURRENT does
    // not rewrite it in another still-posted notification that targets the same activity.
    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Android 12
      PendingIntent.getActivity(
        special.applicationContext, "NOTIFY_70".hashCode(),
        intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    } else {
      // String.hashCode is computed by a fixed formula, so both branches and every run get the
      // same request code. It differs from the NOTIFY_50 one, so the two sale PendingIntents never
      // match each other.
      PendingIntent.getActivity(
        special.applicationContext, "NOTIFY_70".hashCode(),
        intent, PendingIntent.FLAG_UPDATE_CURRENT
      )
    }

    val builder = NotificationCompat.Builder(special.applicationContext, "record_id_70")
    builder.setSmallIcon(R.drawable.ic_notify)
    // Unlike Special50SaleNotifier, which uses the app name, this notification has a title string
    // of its own.
    builder.setContentTitle(special.applicationContext.getString(R.string.notification_special_sale_70_title))
    builder.setContentText(special.applicationContext.getString(R.string.notification_special_sale_70))
    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
    builder.setContentIntent(pendingIntent)
    // Auto-cancel dismisses the notification once the user taps it.
    builder.setAutoCancel(true)
    val notification = builder.build()
    // Id 100 is shared with Special50SaleNotifier, so posting one replaces the other if it is
    // still shown.
    mNotifyMgr.notify(100, notification)
  }
}
