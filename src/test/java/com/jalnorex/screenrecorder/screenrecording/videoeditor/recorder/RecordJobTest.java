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
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;
import android.os.Looper;
import app.ads.InterstitialManager;
import app.overlay2.FloatingButtonView;
import app.overlay2.FloatingButtonViewKt;
import app.prefs.AppPreferences;
import app.recorder.pipeline.ActionHolder;
import app.recorder.pipeline.RecorderState;
import app.recorder2.RecordState;
import app.recording.StoragePaths;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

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

    /** The record button opens the permission screen; the system's consent dialog answers it (request 1003). */
    private void grantProjection() {
        Intent open = new Intent(app, RequestPermissionActivity.class).putExtra("EXTRA_IS_RECORDER", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1003, consent.requestCode);
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        assertTrue(screen.isFinishing());
        Projections.awaitStart();
    }

    /** Taps a notification button: its PendingIntent opens HandleNotifyListenerActivity. */
    private void tap(PendingIntent button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, shadowOf(button).getSavedIntent()).setup();
    }

    @Test
    public void recordPauseResumeStopFromNotification() throws Exception {
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        // StartRecordingAfterDelay sizes the recording: the 480 step, the screen's sides as Landscape asks.
        new AppPreferences(app).getPreferences().edit().putInt("PREFS_VIDEO_QUALITY_NEW", 480).putString("PREFS_ORIENTATION", "Landscape").apply();
        grantProjection();
        Point size = new Point();
        for (Display display : ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplays()) {
            if ("G1Rec".equals(display.getName())) display.getRealSize(size);
        }
        assertEquals(new Point(704, 480), size);

        assertTrue(service.isRecording());
        assertEquals(AudioSource.MICROPHONE, service.getAudioSource());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // StartingNotifyLambda said so while starting; CreateOutputCoroutine's output stays pending until the stop.
        assertTrue(ShadowToast.showedToast(app.getString(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.starting_notify_lambda_0105)));
        File pending = new File((String) service.getPendingOutput().getTarget());
        assertTrue(pending.getName().matches("\\.pending-\\d+-G1REC_\\d+\\.mp4"));
        assertTrue(pending.exists());
        // The engine runs the recording: its start, pause, resume and stop change its state.
        ActionHolder engine = (ActionHolder) service.getRecorderEngine();
        assertEquals(RecorderState.RUNNING, engine.getState().get());
        Thread.sleep(150);
        // The notification shows its pause, resume and stop buttons, each sized, in the row.
        View shown = service.getNotificationHelper().notification.contentView.apply(app, new android.widget.FrameLayout(app));
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
        for (int id : new int[] {com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ivPauseRecord,
                com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ivResumeRecord, com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ivCloseRecord}) {
            View button = shown.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && button.getRight() <= shown.getWidth());
        }

        tap(service.getNotificationHelper().pauseIntent);
        assertTrue(service.isPaused());
        assertTrue(engine.getPaused());
        assertTrue(service.getNotificationHelper().isPaused);
        tap(service.getNotificationHelper().resumeIntent);
        assertFalse(service.isPaused());
        assertFalse(engine.getPaused());
        assertTrue(((ERecordApplication) app).isRecording);
        Thread.sleep(1100);
        // The home screen's timer has counted the recorded second.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.getAutoModeIsShowing().getValue() >= 1L);
        // The floating control panel is open when the stop comes.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        FloatingButtonView panel = FloatingButtonViewKt.controlsBinding(service);
        panel.addOverlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.getViewAdded());

        tap(service.getNotificationHelper().closeIntent);
        assertEquals(RecordState.IDLE, service.getRecordState());
        // The engine's stop job ran; ServiceStopHandler took its result (the recorded time without the
        // paused span, its audio stats) and let go of the pending engine.
        assertTrue(engine.getStopJob().isCompleted());
        assertEquals(engine.getDurationMs() / 1000, service.getRecordedSeconds());
        assertTrue(service.getRecordedSeconds() >= 1L);
        assertEquals(new app.recorder.pipeline.AudioSessionStats(0, engine.getPcmDroppedMs() / 1000), service.getAudioStats());
        assertTrue(service.getAudioWasRecorded());
        assertNull(service.getPendingRecording());
        // RecordStopTask, once the job is done, folded the panel of the idle session.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.getViewAdded());
        assertNull(shadowOf(service).getLastForegroundNotification());
        File saved = new File(service.getLastOutputPath());
        assertEquals(new File(StoragePaths.INSTANCE.getRecordingPath(app)), saved.getParentFile());
        assertTrue(saved.getName().matches("G1REC_\\d+\\.mp4"));
        assertTrue(saved.length() > 0);
        // ResolverTask published it under its name.
        assertEquals(new File(pending.getParentFile(), pending.getName().replaceFirst("^\\.pending-\\d+-", "")), saved);
        assertFalse(pending.exists());
        assertFalse(((ERecordApplication) app).isRecording);
        // Its stop flushed and finished the file, and the service let it go.
        assertEquals(RecorderState.STOPPED, engine.getPhase().get());
        assertTrue(engine.getLastStopResult());
        assertNull(service.getRecorderEngine());
    }

    /** Job 9: the stopped recording opens the save screen, which hands it on to the after-record preview. */
    @Test
    public void stopOpensTheSaveScreenThenThePreview() throws Exception {
        // Robolectric gives no video frames: the microphone track is what the file holds.
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        new AppPreferences(app).putBoolean("PREFS_ENABLE_TRACKING_TIME", true);
        grantProjection();
        Thread.sleep(150);
        tap(service.getNotificationHelper().closeIntent);
        String saved = service.getLastOutputPath();
        Intent save = shadowOf(service).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());

        SaveActivity screen = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        Intent preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            preview = shadowOf(screen).getNextStartedActivity();
            // The system's consent dialog, started by the permission screen, is passed over.
            if (preview != null && !preview.getComponent().getPackageName().equals(app.getPackageName())) preview = null;
        }
        assertNotNull(preview);
        assertEquals(SavePreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved, preview.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));
        assertEquals(new File(saved).getName(), preview.getStringExtra("EXTRA_PREVIEW_NAME"));
        assertTrue(screen.isFinishing());
        // PublishOutputCoroutine published the file, and PublishFlowCoroutine's tracking counted the first save.
        for (int i = 0; i < 40 && new AppPreferences(app).getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, new AppPreferences(app).getPreferences().getInt("PREFS_COUNT_SAVE", 0));
    }

    /** A stop whose file does not close is finished by the stop timeout after 10 s: the recording is kept. */
    @Test
    public void stalledMicrophoneIsNoticedAndRecordsNoAudio() throws Exception {
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        // The microphone gives no samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return 0;
            }
        });
        grantProjection();
        ActionHolder engine = (ActionHolder) service.getRecorderEngine();
        assertEquals(AudioSource.MICROPHONE, engine.getAudioSource());
        List<AudioSource> switched = new CopyOnWriteArrayList<>();
        engine.setSourceListener((from, to) -> {
            switched.add(to);
            return Unit.INSTANCE;
        });
        // 6 s on, AudioStallWatchdog finds the audio stalled and switches the recording to no audio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 100 && switched.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(engine.getStallReported().get());
        assertEquals(AudioSource.MUTE, switched.get(0));
        assertTrue(service.isRecording());
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void stopThatTimesOutStillSaves() throws Exception {
        new AppPreferences(app).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        grantProjection();
        Thread.sleep(150);
        String path = service.getOutputFile().getPath();
        // The engine closes its file under its muxer's lock: held here, the release hangs.
        synchronized (((ActionHolder) service.getRecorderEngine()).getMuxerLock()) {
            tap(service.getNotificationHelper().closeIntent);
            assertEquals(RecordState.STOPPING, service.getRecordState());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(RecordState.IDLE, service.getRecordState());
            assertEquals(path, service.getLastOutputPath());
            assertNull(shadowOf(service).getLastForegroundNotification());
            assertEquals(SaveActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(new File(path).exists());
        // The late release ends before the next test.
        for (int i = 0; i < 100 && !service.getStopConfirmed(); i++) Thread.sleep(50);
        assertTrue(service.getStopConfirmed());
    }

    /** The video encoder fails in the first second (its codec callback's error): RecorderErrorHandler stops the recording and keeps its file. */
    @Test
    public void encoderErrorStopsAndKeepsTheFile() throws Exception {
        grantProjection();
        String path = service.getOutputFile().getPath();
        Thread codecThread = new Thread(() -> service.getRecorder().onError(new IllegalStateException("codec failed")));
        codecThread.start();
        codecThread.join();
        for (int i = 0; i < 100 && service.getRecordState() != RecordState.IDLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RecordState.IDLE, service.getRecordState());
        assertEquals("codec_error", service.getStopReason());
        assertEquals(path, service.getLastOutputPath());
        assertTrue(new File(path).exists());
        // RecordingResultCallback handed the engine's error on: the saved recording says it had one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(app.getString(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.recording_result_callback_0495)));
    }

    /** Delete stops the recording and CleanupResourcesLambda removes its file. */
    @Test
    public void deleteRemovesTheRecording() throws Exception {
        grantProjection();
        Thread.sleep(150);
        File file = service.getOutputFile();
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.DeleteRecordingEvent());
        assertEquals(RecordState.IDLE, service.getRecordState());
        assertFalse(file.exists());
        assertNull(service.getLastOutputPath());
    }

    /** AdsLaunchTask and AdsLoadTask at the start: the save interstitial is asked for unpaid (the stand-in has none), not once paid. */
    @Test
    public void saveAdsLoadForAnUnpaidUserOnly() {
        // A Koin left by an earlier test holds its billing state on that test's preferences.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        InterstitialManager.instance = null;
        grantProjection();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.getAdsDisabled());
        assertEquals(2, InterstitialManager.instance.retryCount);
        assertTrue(service.getInterstitialLoadFailed());
        service.stopRecording(service.getSessionId());

        InterstitialManager.instance = null;
        new AppPreferences(app).putBoolean("PREFS_PURCHASED", true);
        grantProjection();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRecording());
        assertTrue(service.getAdsDisabled());
        assertNull(InterstitialManager.instance);
    }

    /** Internal audio: the permission screen hands over to the system-sound warning, whose tap asks for the consent. */
    @Test
    public void internalAudioAsksThroughTheSystemSoundWarning() {
        AppPreferences prefs = new AppPreferences(app);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        prefs.putBoolean("PREFS_RECORD_INTERNAL", true);
        Intent open = new Intent(app, RequestPermissionActivity.class).putExtra("EXTRA_IS_RECORDER", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemSoundWarningActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        SystemSoundWarningActivity warning = Robolectric.buildActivity(SystemSoundWarningActivity.class, next).setup().get();
        assertFalse(service.isRecording());
        warning.getBinding().labelView.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(warning).getNextStartedActivityForResult();
        assertEquals(1003, consent.requestCode);
        shadowOf(warning).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        Projections.awaitStart();
        assertTrue(service.isRecording());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }
}
