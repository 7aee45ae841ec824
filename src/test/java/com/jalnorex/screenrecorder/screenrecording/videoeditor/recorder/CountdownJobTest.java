/*
 * Writes a 3-second countdown to the preferences and creates RecorderService. The test then hands
 * the service a granted capture result through the ScreenCaptureSession singleton and a
 * PermissionResultEvent. It steps the main looper to check that the countdown view, the running
 * flag and PREFS_COUNT_TIMING are on while nothing records, and that they clear once the countdown
 * ends. Recording follows after awaitStart's delay, and a posted StopRecordingEvent brings the
 * service back to IDLE.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import app.prefs.AppPreferences;
import app.recorder2.RecordState;
import app.recording.ScreenCaptureSession;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.CountTimerView;
import events.PermissionResultEvent;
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
import org.robolectric.shadows.ShadowSettings;

/** The countdown set in the settings runs over other apps before the recording starts. */
@RunWith(RobolectricTestRunner.class)
public class CountdownJobTest {
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Projections.installEncoders();
        ShadowSettings.setCanDrawOverlays(true);
        // putInt takes the value first and the key second.
        new AppPreferences(app).putInt(3, "PREFS_COUNT_DOWN_TIME_RECORD");
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void recordingStartsWhenTheCountdownEnds() {
        ScreenCaptureSession session = ScreenCaptureSession.getInstance();
        // The session singleton holds the consent result the permission screen would have stored;
        // the event then reports that consent was given.
        session.setIntent(Projections.grantedResult());
        session.setResultCode(Activity.RESULT_OK);
        EventBus.getDefault().post(new PermissionResultEvent(true));

        CountTimerView countdown = service.getCountdownView();
        TextView seconds = countdown.findViewById(R.id.txtCountTimer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(countdown.shown);
        assertTrue(service.getCountdownRunning());
        assertTrue(service.getPrefs().getBoolean("PREFS_COUNT_TIMING"));
        // The first number is read from the view, not assumed, so the one-second check below works
        // whatever value is shown first.
        int first = Integer.parseInt(seconds.getText().toString());
        assertFalse(service.isRecording());

        // Each second the shown number goes down by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(first - 1), seconds.getText().toString());
        assertFalse(service.isRecording());
        // One second plus these two makes 3, the configured countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(countdown.shown);
        assertFalse(service.getCountdownRunning());
        // Once the countdown ends, the flag key is gone from the preferences, not set to false, so
        // contains is what is checked.
        assertFalse(service.getPrefs().getPreferences().contains("PREFS_COUNT_TIMING"));
        Projections.awaitStart();
        assertTrue(service.isRecording());
        EventBus.getDefault().post(new events.StopRecordingEvent());
        // Checked straight after the post, without idling the looper.
        assertEquals(RecordState.IDLE, service.getRecordState());
    }
}
