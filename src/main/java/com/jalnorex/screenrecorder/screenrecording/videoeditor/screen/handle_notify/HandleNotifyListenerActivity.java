/*
 * Turns a notification action into a recording event. initData reads the integer extra
 * EXTRA_ACTION, posts the matching pause, stop, delete or resume event on the default EventBus,
 * and then finishes. Before that, it marks the application as foreground when the app was paused
 * less than 300 ms ago, and a double click finishes without posting anything.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify;

import app.remoteconfig.BaseActivity;

import events.DeleteRecordingEvent;
import events.PauseRecordingEvent;
import events.ResumeRecordingEvent;
import events.StopRecordingEvent;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import org.greenrobot.eventbus.EventBus;

public class HandleNotifyListenerActivity extends BaseActivity {


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_none;
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void initData() {
        long now = System.currentTimeMillis();
        long lastPausedAt = ((ERecordApplication) getApplication()).lastPausedAt;
        // With lastPausedAt 1000 and now 1250 the gap is 250, which is under 300, so
        // isAppInForeground is set to true.
        if ((now - lastPausedAt) < 300) {
            // Case action in notification
            ((ERecordApplication) getApplication()).isAppInForeground = true;
        }

        // When isDoubleClick reports true, no event is posted and the activity only finishes.
        if (isDoubleClick()) {
            finish();
            return;
        }
        // A missing extra defaults to 0, which matches no resource id case, so nothing is posted.
        int actionId = getIntent().getIntExtra("EXTRA_ACTION", 0);
        switch (actionId) {
            case R.id.ivPauseRecord:
                EventBus.getDefault().post(new PauseRecordingEvent());
                break;
            case R.id.ivCloseRecord:
                EventBus.getDefault().post(new StopRecordingEvent());
                break;
            case R.id.action_delete:
                EventBus.getDefault().post(new DeleteRecordingEvent());
                break;
            case R.id.ivResumeRecord:
                EventBus.getDefault().post(new ResumeRecordingEvent());
                break;
        }
        finish();
    }

    @Override
    public final void onShown() {

    }

    public final void onDismissed() {

    }

    @Override
    public final void onHidden() {

    }
}
