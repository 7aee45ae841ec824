package app.recorder2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * The screenshot notification of one capture (RecordingNameTask makes it, CaptureNotificationJob
 * posts it, app.tasks4.TaskDispatcher kind 0 cancels it 5 s later): the service, its manager, the
 * custom view, the posted notification and its id.
 */
class CaptureNotificationController(@JvmField val service: RecorderService) {
    @JvmField var notificationManager: NotificationManager? = null
    @JvmField var remoteViews: RemoteViews? = null
    @JvmField var notification: Notification? = null
    /** One id for the post and the cancel, apart from the recording notification's. */
    @JvmField val notificationIdLazy: Lazy<Int> = lazy { 2 }
    val notificationId: Lazy<Int> get() = notificationIdLazy

    /** A tap on [viewId] sends [action] as a broadcast within the app. */
    fun bindAction(views: RemoteViews, viewId: Int, action: String) {
        val intent = Intent(action).setPackage(service.packageName)
        views.setOnClickPendingIntent(
            viewId,
            PendingIntent.getBroadcast(service, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }
}
