/*
 * Checks RecorderService's rules one at a time on a service created directly with Robolectric,
 * with no home screen in front of it. Preferences set through AppPreferences decide the audio
 * source. grant() puts consent data in the ScreenCaptureSession singleton and posts
 * PermissionResultEvent on the EventBus, which starts a recording. Pause, resume and further
 * grants are also sent as EventBus events. The tests then read the service's state, session id,
 * files, listeners and receivers to see each rule kept.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import app.prefs.AppPreferences;
import app.recorder2.RecordState;
import app.recording.ScreenCaptureSession;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import events.PauseRecordingEvent;
import events.PermissionResultEvent;
import events.ResumeRecordingEvent;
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
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

/** The rules the recording job rests on: audio source, consent, pause/resume state, naming, delete. */
@RunWith(RobolectricTestRunner.class)
public class RecorderRulesTest {
    private Application app;
    private AppPreferences prefs;
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        Projections.installEncoders();
        // create() runs only onCreate; the service is not bound, and recordings start from the
        // events the tests post.
        controller = Robolectric.buildService(RecorderService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The session must hold the consent intent and result code before the event is posted, because
     * with a null intent the service drops the start (see consentDeniedOrMissingStartsNothing).
     * awaitStart then waits until the recording runs.
     */
    private void grant() {
        ScreenCaptureSession session = ScreenCaptureSession.getInstance();
        session.setIntent(Projections.grantedResult());
        session.setResultCode(Activity.RESULT_OK);
        EventBus.getDefault().post(new PermissionResultEvent(true));
        Projections.awaitStart();
    }

    @Test
    public void audioSourceFollowsTheAudioMenu() {
        // Audio off: nothing is captured, whatever else is set.
        prefs.putBoolean("PREFS_RECORD_MIX", true);
        assertEquals(AudioSource.MUTE, service.audioSourceFromPrefs());
        // Audio on without the microphone permission: still nothing.
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        assertEquals(AudioSource.MUTE, service.audioSourceFromPrefs());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the enable flag and the permission both in place, the flags choose the source: MIX
        // when set, else INTERNAL when set, else MICROPHONE. MIX and INTERNAL set together is not
        // tried.
        assertEquals(AudioSource.MIX, service.audioSourceFromPrefs());
        prefs.putBoolean("PREFS_RECORD_MIX", false);
        prefs.putBoolean("PREFS_RECORD_INTERNAL", true);
        assertEquals(AudioSource.INTERNAL, service.audioSourceFromPrefs());
        prefs.putBoolean("PREFS_RECORD_INTERNAL", false);
        assertEquals(AudioSource.MICROPHONE, service.audioSourceFromPrefs());
    }

    @Test
    public void internalAudioThatCannotBeCapturedFallsBackToNoAudio() {
        // Robolectric refuses the playback-capture policy, as a device without the capability does.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        prefs.putBoolean("PREFS_RECORD_INTERNAL", true);
        grant();
        assertTrue(service.isRecording());
        // The requested INTERNAL source is replaced by MUTE once capture fails, and a toast shows
        // the fallback message.
        assertEquals(AudioSource.MUTE, service.getAudioSource());
        assertFalse(service.getAudioWasRecorded());
        assertEquals(app.getString(R.string.audio_fallback_video_era), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mixedAudioWithoutPlaybackCaptureKeepsTheMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        prefs.putBoolean("PREFS_RECORD_MIX", true);
        grant();
        // Here the fallback keeps the microphone part of MIX, so an audio track is still recorded.
        assertEquals(AudioSource.MICROPHONE, service.getAudioSource());
        assertTrue(service.getAudioWasRecorded());
    }

    @Test
    public void consentDeniedOrMissingStartsNothing() {
        EventBus.getDefault().post(new PermissionResultEvent(false));
        assertEquals(RecordState.IDLE, service.getRecordState());
        // Granted, but the session holds no consent data: the start is dropped.
        ScreenCaptureSession.getInstance().setIntent(null);
        EventBus.getDefault().post(new PermissionResultEvent(true));
        assertEquals(RecordState.IDLE, service.getRecordState());
        // No foreground notification was posted, so the service never reached the recording start.
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void pauseAndResumeOnlyActWhileRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        // A pause sent before any recording leaves the service unpaused.
        EventBus.getDefault().post(new PauseRecordingEvent());
        assertFalse(service.isPaused());
        grant();
        // A resume sent while recording but not paused changes nothing.
        EventBus.getDefault().post(new ResumeRecordingEvent());
        assertFalse(service.isPaused());
        // Lets about 200 ms be recorded before the pause.
        Thread.sleep(200);
        EventBus.getDefault().post(new PauseRecordingEvent());
        assertTrue(service.isPaused());
        // A second grant while recording does not restart the session.
        int session = service.getSessionId();
        EventBus.getDefault().post(new PermissionResultEvent(true));
        assertEquals(session, service.getSessionId());
        // 1.1 s of real time passes while paused, enough for one whole second if paused time were
        // counted; the 0.2 s before the pause stays under a second, so the expected total is 0.
        Thread.sleep(1100);
        EventBus.getDefault().post(new ResumeRecordingEvent());
        File saved = service.stopRecording(session);
        // The paused second is not counted as recorded time.
        assertEquals(0L, service.getRecordedSeconds());
        // The stop still wrote a non-empty file.
        assertTrue(saved.length() > 0);
    }

    private void shake(SensorManager manager, float x) {
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Builds one accelerometer reading with the given x, 9.8 on y and 0.5 on z, and hands it
        // to the registered listeners.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, 9.8f, 0.5f}).build());
    }

    @Test
    public void shakeStopsTheRecordingOnlyWhenSet() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so the service's shake detector has a sensor to listen to.
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        grant();
        // With the preference off, even a reading of 40 on x leaves the recording running.
        shake(manager, 0.1f);
        shake(manager, 40f);
        assertTrue(service.isRecording());
        // Stops by session id so the next grant starts a new recording, this time with the
        // preference on.
        service.stopRecording(service.getSessionId());

        prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", true);
        grant();
        shake(manager, 0.1f);
        // A small movement is no shake.
        shake(manager, 5f);
        assertTrue(service.isRecording());
        shake(manager, 40f);
        assertEquals(RecordState.IDLE, service.getRecordState());
        // Stopping also removes the shake detector's listener from the sensor manager.
        assertFalse(shadowOf(manager).hasListener(service.getShakeDetector().sensorListener));
    }

    @Test
    public void theScreenGoingOffStopsTheRecording() {
        grant();
        assertTrue(service.isRecording());
        // The broadcast reaches the service's ScreenReceiver once the main looper runs.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordState.IDLE, service.getRecordState());
        // Unregistered once the service has stayed idle for 100 ms (IdleReceiverTask): then a second broadcast finds no receiver.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() instanceof ScreenReceiver));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() instanceof ScreenReceiver));
    }

    @Test
    public void namesAreBumpedUntilFree() throws Exception {
        // Creating the first file on disk makes the second call pick another name, in the same
        // folder and in the same G1REC_ digits .mp4 form.
        File first = service.nextRecordingFile();
        assertTrue(first.createNewFile());
        File second = service.nextRecordingFile();
        assertNotEquals(first, second);
        assertEquals(first.getParentFile(), second.getParentFile());
        assertTrue(second.getName().matches("G1REC_\\d+\\.mp4"));
    }

    @Test
    public void deleteStopsAndRemovesTheRecording() throws Exception {
        grant();
        // A short run so an output file exists before the delete.
        Thread.sleep(100);
        String path = service.getOutputFile().getPath();
        // The notification's delete action, as HandleNotifyListenerActivity receives it (taps
        // closer than 500 ms after the clock's start count as repeats).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The delete action is carried as an extra holding the menu id, the way the notification's
        // intent carries it.
        Intent delete = new Intent(app, HandleNotifyListenerActivity.class).putExtra("EXTRA_ACTION", R.id.action_delete);
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, delete).setup();
        assertEquals(RecordState.IDLE, service.getRecordState());
        assertFalse(new File(path).exists());
        // The service also clears its last output path, so nothing is left pointing at the removed
        // file.
        assertNull(service.getLastOutputPath());
    }
}
