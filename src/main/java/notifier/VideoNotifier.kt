/*
 * Posts a notification that a recording was saved; tapping it opens the preview screen with the
 * video's path and name, and the text shows the name or, when it is null, the path.
 */
package notifier

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

/** Tells the user that a recording was saved; a tap opens its preview. */
object VideoNotifier {
    @JvmStatic
    fun showSaved(context: Context, path: String, name: String?, @Suppress("UNUSED_PARAMETER") source: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists changes nothing, so calling this on every save is
        // harmless.
        manager.createNotificationChannel(NotificationChannel("record_saved", "record_saved", NotificationManager.IMPORTANCE_DEFAULT))
        val intent = Intent(context, SavePreviewVideoActivity::class.java)
            .putExtra("EXTRA_PREVIEW_NAME", name)
            .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", path)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With the fixed request code 12 and FLAG_UPDATE_CURRENT, a later save reuses this pending
        // intent and replaces its extras.
        val pending = PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "record_saved")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(context.getString(R.string.video_saved))
            .setContentText(name ?: path)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        // The fixed id 12 makes each new save replace the previous notification instead of adding
        // another.
        manager.notify(12, notification)
    }
}
