/*
 * Builds and posts a high-priority, auto-cancelling notification for a finished screen capture,
 * using a custom layout with a small preview of the image at imagePath and open, delete and share
 * buttons. The job stores the notification manager, the RemoteViews and the built Notification in
 * fields on the controller, so later steps that read the controller see what this run made. The
 * preview is decoded in two passes: the first reads only the image bounds, the second decodes a
 * subsampled bitmap. After posting, it schedules TaskDispatcher(controller, 0) on the main looper.
 */
package app.recorder2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.tasks4.TaskDispatcher
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CaptureNotificationJob(private val controller: CaptureNotificationController, private val imagePath: String?) {

    fun run() {
        // controller.service must really be a RecorderService, or this cast throws before anything
        // is built.
        val recorderService: Context = this.controller.service as RecorderService
        val service = recorderService.getSystemService("notification")
        controller.notificationManager = service as NotificationManager
        val builder = NotificationCompat.Builder(recorderService.applicationContext, "0010")
        controller.remoteViews = RemoteViews(recorderService.packageName, R.layout.layout_capture_notification)
        // A null imagePath skips the preview, but the notification is still built and posted
        // without a bitmap on img_preview.
        imagePath?.let { file1 ->
            try {
                val options = Options()
                // With inJustDecodeBounds set, this decode returns no bitmap and only fills
                // outWidth and outHeight for the sample-size calculation.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file1, options)
                val itemView = Options()
                val i = 120
                options.outHeight.also {
                    var inSampleSize = 1

                    // Halve the image until it is close to the preview size
                    if (it > i || options.outWidth > i) {
                        val j = options.outHeight / 2
                        val i2 = options.outWidth / 2
                        // For example, a 1080x2340 image gives j=1170 and i2=540, so inSampleSize
                        // goes 1, 2, 4, 8 and stops once 540/8=67 drops below 120, giving a
                        // decoded size of about 135x292.
                        while (j / inSampleSize >= i && i2 / inSampleSize >= i) {
                            inSampleSize *= 2
                        }
                    }
                    itemView.inSampleSize = inSampleSize
                    itemView.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val decodeFile = BitmapFactory.decodeFile(file1, itemView)

                    (this.controller.remoteViews as RemoteViews?)?.setImageViewBitmap(R.id.img_preview, decodeFile)
                }
            } catch (e: Exception) {
                // Any failure while decoding or setting the preview is reported to Crashlytics and
                // swallowed, so the notification is still posted.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        builder.setSmallIcon(R.drawable.ic_app)
        builder.setAutoCancel(true)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        // One RemoteViews object serves as the legacy, collapsed and expanded content, so the
        // three always show the same layout.
        val contentView = this.controller.remoteViews as RemoteViews?
        builder.setContent(contentView)
        builder.setCustomContentView(contentView)
        builder.setCustomBigContentView(contentView)

        // The decorated style, which adds the system header around the custom view, is applied
        // only on Android 10 (Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        val remoteViews = (this.controller.remoteViews as RemoteViews?)!!
        // Each button id is tied to its action string through the controller, so the open, delete
        // and share taps are told apart by these strings.
        this.controller.bindAction(
            remoteViews, R.id.ic_show_screen_capture, "LISTENER_OPEN_IMAGE_CAPTURED"
        )

        val remoteViews2 = (this.controller.remoteViews as RemoteViews?)!!
        this.controller.bindAction(
            remoteViews2, R.id.ic_close_screen_capture, "LISTENER_DELETE_IMAGE_CAPTURED"
        )

        val remoteViews3 = (this.controller.remoteViews as RemoteViews?)!!
        this.controller.bindAction(
            remoteViews3, R.id.ic_share_screen_capture, "LISTENER_SHARE_IMAGE_CAPTURE"
        )

        // The channel id here must match the one passed to setChannelId below, or the notification
        // would target a channel that does not exist.
        val notificationChannel = NotificationChannel(
            "channel_id_d", recorderService.resources.getString(R.string.app_name) + "ll",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.setLightColor(Color.YELLOW)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (this.controller.notificationManager as NotificationManager?)?.createNotificationChannel(notificationChannel)
        builder.setChannelId("channel_id_d")

        // FLAG_AUTO_CANCEL is set on the built notification as well. The post uses the id from the
        // controller's lazy value, so repeated runs replace one notification instead of stacking.
        this.controller.notification = builder.build()
            .also { it?.flags = Notification.FLAG_AUTO_CANCEL }
        (this.controller.notificationManager as NotificationManager?)?.notify(
            ((this.controller.notificationIdLazy as Lazy<*>).value as Number).toInt(),
            this.controller.notification as Notification?
        )

        // Five seconds after posting, TaskDispatcher runs on the main thread with the same
        // controller.
        Handler(Looper.getMainLooper()).postDelayed(
            TaskDispatcher(this.controller, 0), 5000
        )
    }
}
