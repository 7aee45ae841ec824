package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Looper;
import app.prefs.AppPreferences;
import app.recorder2.RecordState;
import app.recording.ScreenCaptureSession;
import app.recording.StoragePaths;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import events.PermissionResultEvent;
import java.io.File;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Jobs 1 and 24: the home screen's service gets the projection consent, records, is paused,
 * resumed and stopped from its notification, and leaves the recording in the recordings folder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobTest {
    private Application app;
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Projections.installEncoders();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The home screen binds the service while it is shown.
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** What RequestPermissionActivity does with a granted consent (request 1003). */
    private void grantProjection() {
        ScreenCaptureSession session = ScreenCaptureSession.getInstance();
        session.setIntent(Projections.grantedResult());
        session.setResultCode(Activity.RESULT_OK);
        session.setStartTimeMillis(System.currentTimeMillis());
        EventBus.getDefault().post(new PermissionResultEvent(true));
    }

    /** Taps a notification button: its PendingIntent opens HandleNotifyListenerActivity. */
    private void tap(PendingIntent button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, shadowOf(button).getSavedIntent()).setup();
    }

    @Test
    public void recordPauseResumeStopFromNotification() throws Exception {
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        grantProjection();

        assertTrue(service.isRecording());
        assertEquals(AudioSource.MICROPHONE, service.getAudioSource());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Thread.sleep(150);

        tap(service.getNotificationHelper().pauseIntent);
        assertTrue(service.isPaused());
        assertTrue(service.getNotificationHelper().isPaused);
        tap(service.getNotificationHelper().resumeIntent);
        assertFalse(service.isPaused());
        assertTrue(((ERecordApplication) app).isRecording);
        Thread.sleep(1100);
        // The home screen's timer has counted the recorded second.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.getAutoModeIsShowing().getValue() >= 1L);

        tap(service.getNotificationHelper().closeIntent);
        assertEquals(RecordState.IDLE, service.getRecordState());
        assertNull(shadowOf(service).getLastForegroundNotification());
        File saved = new File(service.getLastOutputPath());
        assertEquals(new File(StoragePaths.INSTANCE.getRecordingPath(app)), saved.getParentFile());
        assertTrue(saved.getName().matches("G1REC_\\d+\\.mp4"));
        assertTrue(saved.length() > 0);
        assertFalse(((ERecordApplication) app).isRecording);
    }
}
