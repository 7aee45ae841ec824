/*
 * Handles screenshot broadcasts for a RecorderService, reading the captured file's name from the
 * EXTRA_PREVIEW_NAME extra. With no name, it only tells the service the screenshot is finished.
 * The LISTENER_TAKE_SCREEN_SHOT action opens PreviewActivity after a short delay.
 * LISTENER_TAKE_SCREEN_SHOT_FROM_BRUSH instead flashes the brush overlay and posts a capture
 * notification with a thumbnail and open, delete and share actions, then dismisses it a few
 * seconds later. Each of these three paths ends in onScreenshotFinished, and an action matching
 * neither string returns without calling it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RemoteViews;

import b.k.e.i_2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.animation.FlashAnimationListener;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationHelper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview.PreviewActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.DrawBrushViewFloating;

public class TakeScreenReceiver extends BroadcastReceiver {
    /**
     * Supplies the brush overlay, storage helper, notification id and screenshotPath field used
     * below, and receives the completion signal.
     */
    public RecorderService recorderService;

    public TakeScreenReceiver(RecorderService recorderService) {
        this.recorderService = recorderService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the file name travels in the extra: the preview branch forwards it unchanged, and
        // the brush branch joins it to the screenshot folder.
        String filePath = intent.getStringExtra("EXTRA_PREVIEW_NAME");
        // Returning here skips the action check, so a broadcast without a name never opens a
        // preview or posts a notification.
        if (filePath == null) {
            recorderService.onScreenshotFinished();
            return;
        }
        if (intent.getAction().equals("LISTENER_TAKE_SCREEN_SHOT")) {
            // The Handler binds to the looper of the thread running onReceive, so the launch
            // happens 120 ms later on that same thread.
            new Handler().postDelayed(() -> {
                Intent intent1 = new Intent(recorderService, PreviewActivity.class);
                intent1.putExtra("EXTRA_PREVIEW_NAME", filePath);
                // NEW_TASK is needed because the activity is started from a Service context.
                // Combined with CLEAR_TASK, any existing task for PreviewActivity is cleared
                // before it launches.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                recorderService.startActivity(intent1);
                // Runs inside the delayed block, so the service hears of completion only after the
                // activity has been started.
                recorderService.onScreenshotFinished();
            }, 120);
        } else if (intent.getAction().equals("LISTENER_TAKE_SCREEN_SHOT_FROM_BRUSH")) {
            // Flash the brush overlay to signal the capture
            DrawBrushViewFloating brushView = recorderService.brushView;
            brushView.flFlash.setVisibility(View.VISIBLE);
            AlphaAnimation flashAnimation = new AlphaAnimation(1.0F, 0.0F);
            flashAnimation.setDuration(150L);
            flashAnimation.setAnimationListener(new FlashAnimationListener(brushView));
            brushView.flFlash.startAnimation(flashAnimation);

            NotificationHelper mNotifyHelper = new NotificationHelper(recorderService, recorderService.notificationId);
            // For a folder Shots and a name a.png this yields Shots/a.png, which is also stored on
            // the service.
            String screenshotPath = recorderService.storageHelper.getScreenshotFolder(recorderService) + "/" + filePath;
            recorderService.screenshotPath = screenshotPath;
            // The manager is kept on the helper, and the notify call below reads it back from
            // there.
            mNotifyHelper.notificationManager = (NotificationManager) mNotifyHelper.context.getSystemService(Context.NOTIFICATION_SERVICE);
            i_2 builder = new i_2(mNotifyHelper.context.getApplicationContext(), "0010");
            mNotifyHelper.remoteViews = new RemoteViews(mNotifyHelper.context.getPackageName(), R.layout.layout_notification_capture);
            if (screenshotPath != null) {
                try {
                    // Any exception while decoding or attaching the thumbnail is printed, and the
                    // notification is still posted without a preview image.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath, options);
                    mNotifyHelper.remoteViews.setImageViewBitmap(R.id.img_ss_preview, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            builder.O.icon = R.drawable.ic_small_notification;
            builder.a(Notification.FLAG_AUTO_CANCEL, true);
            builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.l = 1;
            RemoteViews remoteViews = mNotifyHelper.remoteViews;
            builder.O.contentView = remoteViews;
            // Each of the three regions of the capture layout is tied to its own action string
            // through the helper.
            mNotifyHelper.setClickAction(remoteViews, R.id.layout_center, "LISTENER_OPEN_IMAGE_CAPTURED");
            mNotifyHelper.setClickAction(mNotifyHelper.remoteViews, R.id.layout_delete, "LISTENER_DELETE_IMAGE_CAPTURED");
            mNotifyHelper.setClickAction(mNotifyHelper.remoteViews, R.id.layout_share, "LISTENER_SHARE_IMAGE_CAPTURE");
            // Notification channels exist only from API 26. Creating the channel again with the
            // same id on each capture does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel_id_d",
                        mNotifyHelper.context.getResources().getString(R.string.app_name) + "ll",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(-256);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mNotifyHelper.notificationManager.createNotificationChannel(channel);
                builder.I = "channel_id_d";
            }
            Notification notification = builder.a();
            mNotifyHelper.notification = notification;
            // Assigning rather than or-ing replaces whatever flags the builder set, leaving only
            // auto-cancel.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Posting under the helper's id replaces any notification already shown with that id.
            mNotifyHelper.notificationManager.notify(mNotifyHelper.notificationId, notification);
            // The method reference captures this helper instance, so the same notification is
            // dismissed 2200 ms later.
            new Handler().postDelayed(mNotifyHelper::dismiss, 2200L);
            // Completion is signalled right away, without waiting for the dismissal.
            recorderService.onScreenshotFinished();
        }
    }
}
