/*
 * Builds and keeps current the ongoing recording-control notification of a RecorderService. show()
 * must run first, because it is the only method that assigns notificationManager, builder and the
 * PendingIntents; it also creates the channel and reads the night-mode color before the first
 * post. updateNotification() then rebuilds the views from isRecording, isPaused and textColor and
 * reposts id 1. updateState(true) reposts with isRecording set, while notifyIdle() clears both
 * flags and cancels id 1.
 */
package app.tasks4;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import app.analytics.Analytics;
import app.prefs.AppPreferences;
import androidx.core.app.NotificationCompat;

public final class NotificationHelper {

    public final RecorderService recorder;
    public final AppPreferences prefs;
    /**
     * These are built once in show() and reattached to each fresh RemoteViews, so every rebuild
     * reuses the same intents.
     */
    public PendingIntent closeIntent;
    public PendingIntent openAppIntent;
    public PendingIntent pauseIntent;
    public PendingIntent recordIntent;
    public PendingIntent resumeIntent;
    public NotificationManager notificationManager;

    /**
     * Chooses which buttons show; updateState(true) sets it and notifyIdle() clears it.
     */
    public boolean isRecording = false;
    /**
     * Chooses the status icon and label; within this class only notifyIdle() writes it, resetting
     * it to false.
     */
    public boolean isPaused = false;

    /**
     * Created once in show() and reused; each updateNotification() swaps in new content views
     * before building.
     */
    public NotificationCompat.Builder builder;
    public Notification notification;
    /**
     * Set once applyNightMode() recognises the ui mode; while it is false, the layout keeps its
     * own text colors and textColor is ignored.
     */
    public boolean nightModeApplied = false;
    public int textColor;

    public NotificationHelper(final RecorderService recorder) {
        this.recorder = recorder;
        prefs = recorder.getPrefs();
    }

    public final void show() {
        notificationManager = (NotificationManager) this.recorder.getSystemService(Context.NOTIFICATION_SERVICE);
        // This channel id literal must match the one given to the builder below, so that posts use
        // the channel created here.
        NotificationChannel notificationChannel = new NotificationChannel("NOTIFICATION_CHANNEL_ID", this.recorder.getResources().getString(R.string.key_16kb), 4);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
        this.builder = new NotificationCompat.Builder(this.recorder.getApplicationContext(), "NOTIFICATION_CHANNEL_ID");
        // Must precede the first updateNotification() so that the first views are already colored.
        applyNightMode();
        Analytics.logEvent("NoticeBar_HomeButton_Clicked");
        ERecordApplication applicationContext = (ERecordApplication) this.recorder.getApplication();
        applicationContext.shouldShowAds = true;
        Intent intent = new Intent(this.recorder, MainActivity.class);
        intent.addFlags(604012544);
        this.openAppIntent = PendingIntent.getActivity(this.recorder, 0, intent, 201326592);
        this.recordIntent = actionPendingIntent(R.id.ivStartRecord);
        this.pauseIntent = actionPendingIntent(R.id.ivPauseRecord);
        this.closeIntent = actionPendingIntent(R.id.ivCloseRecord);
        this.resumeIntent = actionPendingIntent(R.id.ivResumeRecord);
        this.builder.setSmallIcon(R.drawable.ic_noti_mini_red);
        this.builder.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so the notification stays until notifyIdle() cancels it;
        // only-alert-once keeps the repeated reposts silent.
        this.builder.setOngoing(true);
        this.builder.setContentTitle(null);
        this.builder.setShowWhen(false);
        this.builder.setOnlyAlertOnce(true);
        // On API levels below 29 the custom views are posted without the decorated style.
        if (Build.VERSION.SDK_INT >= 29) {
            this.builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        this.builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        this.builder.setOnlyAlertOnce(true);
        Analytics.logEvent("NoticeBar_Show");
        updateNotification();
    }

    // Each action uses its view id as request code and as the EXTRA_ACTION value.
    public final PendingIntent actionPendingIntent(int i) {
        // Android tells PendingIntents apart by Intent and request code, not by extras, so the
        // distinct view ids keep the four actions from collapsing into one.
        Intent intent = new Intent(this.recorder.getApplicationContext(), HandleNotifyListenerActivity.class);

        intent.putExtra("EXTRA_ACTION", i);
        intent.addFlags(268435456);
        return PendingIntent.getActivity(this.recorder, i, intent, 201326592);
    }

    /**
     * Builds new RemoteViews on each call instead of editing the posted ones, so every post
     * reflects all current flags.
     */
    public final void updateNotification() {

        RemoteViews remoteViews = new RemoteViews(this.recorder.getPackageName(), R.layout.notification_layout);
        if (this.nightModeApplied) {
            remoteViews.setTextColor(R.id.tvTimeRecording, this.textColor);
            remoteViews.setTextColor(R.id.tvSizeRecord, this.textColor);
            remoteViews.setTextColor(R.id.tvChangeStatusRecord, this.textColor);
            remoteViews.setTextColor(R.id.tv_no_ads, this.textColor);
            remoteViews.setTextColor(R.id.tvContentNotify, this.textColor);
        }
        remoteViews.setOnClickPendingIntent(R.id.container, this.openAppIntent);
        remoteViews.setOnClickPendingIntent(R.id.ivStartRecord, this.recordIntent);
        remoteViews.setOnClickPendingIntent(R.id.ivPauseRecord, this.pauseIntent);
        remoteViews.setOnClickPendingIntent(R.id.ivCloseRecord, this.closeIntent);
        remoteViews.setOnClickPendingIntent(R.id.ivResumeRecord, this.resumeIntent);
        // Worked case: isRecording true gives pause and resume 0 and start and container 8; false
        // swaps them, so the two pairs never share a value.
        remoteViews.setViewVisibility(R.id.ivPauseRecord, this.isRecording ? 0 : 8);
        remoteViews.setViewVisibility(R.id.ivStartRecord, this.isRecording ? 8 : 0);
        remoteViews.setViewVisibility(R.id.ivResumeRecord, this.isRecording ? 0 : 8);
        remoteViews.setViewVisibility(R.id.container, !this.isRecording ? 0 : 8);
        // For example, isPaused true shows vb_ic_noti_push_pause_3 with the continue_recorder
        // text, and false shows vb_pause_recording with pause_recorder.
        remoteViews.setImageViewResource(R.id.imgTypeRecord, this.isPaused ? R.drawable.vb_ic_noti_push_pause_3 : R.drawable.vb_pause_recording);
        remoteViews.setTextViewText(R.id.tvChangeStatusRecord, this.recorder.getResources().getString(this.isPaused ? R.string.continue_recorder : R.string.pause_recorder));

        this.builder.setContent(remoteViews);
        this.builder.setCustomContentView(remoteViews);
        this.builder.setCustomBigContentView(remoteViews);
        Notification notification = this.builder.build();
        this.notification = notification;
        // The flags are ORed onto each newly built Notification, since build() returns a new
        // object on every call.
        notification.flags |= 34;
        this.notificationManager.notify(1, notification);
    }

    /** The notification shows the recording's state: recording, or idle (removed). */
    public final void updateState(boolean recording) {
        if (recording) {
            this.isRecording = true;
            updateNotification();
        } else {
            notifyIdle();
        }
    }

    /** The recording ended and its file was published: the recording notification goes. */
    public final void notifyIdle() {
        this.isRecording = false;
        this.isPaused = false;
        this.notificationManager.cancel(1);
    }

    /**
     * Masks uiMode with 48. A result of 16 picks colorPrimaryDark text and stores PREFS_NIGHT_MODE
     * false, 32 picks white and stores true, and any other value changes nothing. Within this
     * class only show() calls it, so a later mode change waits for the next show().
     */
    public final void applyNightMode() {
        switch (this.recorder.getResources().getConfiguration().uiMode & 48) {
            case 16:
                this.textColor = recorder.getResources().getColor(R.color.colorPrimaryDark);
                this.nightModeApplied = true;
                this.prefs.putBoolean("PREFS_NIGHT_MODE", false);
                return;
            case 32:
                this.textColor = this.recorder.getResources().getColor(R.color.white);
                this.nightModeApplied = true;
                this.prefs.putBoolean("PREFS_NIGHT_MODE", true);
                return;
            default:
        }
    }
}
