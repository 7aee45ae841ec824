package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import app.permission.AudioPermissionDialog;
import app.recording.ScreenCaptureSession;
import events.PermissionResultEvent;
import org.greenrobot.eventbus.EventBus;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import android.view.View;
import app.prefs.AppPreferences;
import app.model.VideoInfo;
import app.recording.StoragePaths;
import app.ui.binding.AbstractScreenBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest;

/** Job 1 from the home screen: the record tab's button, the consent, the set countdown, recording, stop, the saved file. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecordJobTest {
    private ServiceController<?> recorder;

    @After
    public void tearDown() {
        recorder.destroy();
        // Koin's singles hold this test's application: the next test starts Koin on its own.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private MainActivity openHome() {
        recorder = LaunchApp.bindRecorderService();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    @Config(shadows = GalleryTabsTest.IndexingScanner.class)
    public void recordTabButtonRecordsAfterTheCountdown() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        GalleryTabsTest.MediaStoreFake.files.clear();
        Robolectric.setupContentProvider(GalleryTabsTest.MediaStoreFake.class, MediaStore.AUTHORITY);
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Projections.installEncoders();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences prefs = new AppPreferences(application);
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        prefs.putInt(3, "PREFS_COUNT_DOWN_TIME_RECORD");
        MainActivity home = openHome();
        RecorderService service = (RecorderService) recorder.get();

        // The record tab's button opens the permission screen, whose consent request the system answers.
        AbstractScreenBinding tab = home.getRecordingViewModel().getBinding();
        tab.getImgStart().performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), open.getComponent().getClassName());
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1003, consent.requestCode);
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());

        // The 3-second countdown runs first; then the service records and the tab's timer follows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.getCountdownRunning());
        assertFalse(service.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Projections.awaitStart();
        assertTrue(service.isRecording());
        // Started, not only bound: the recording goes on when the home screen lets go of it.
        assertEquals(RecorderService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, tab.groupTimeVideo.getVisibility());

        // The notification's stop button ends it: the file is in the recordings folder.
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, shadowOf(service.getNotificationHelper().closeIntent).getSavedIntent()).setup();
        assertFalse(service.isRecording());
        File saved = new File(service.getLastOutputPath());
        assertEquals(new File(StoragePaths.INSTANCE.getRecordingPath(application)), saved.getParentFile());
        assertTrue(saved.length() > 0);

        // The media scanner has it: the recordings tab lists it.
        home.openRecordings();
        for (int i = 0; i < 100 && (home.getVideoListFragment().getVideoAdapter() == null || home.getVideoListFragment().getVideoAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertEquals(1, home.getVideoListFragment().getVideoAdapter().getItemCount());
        assertEquals(saved.getPath(), ((VideoInfo) home.getVideoListFragment().getVideoAdapter().getItems().get(0)).fileName);
    }

    /** Without the draw-over-apps permission the button asks for it first (draw dialog, then the system page), not for the consent. */
    @Test
    public void withoutOverlayPermissionTheButtonAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity home = openHome();
        home.getRecordingViewModel().getBinding().getImgStart().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioPermissionDialog dialog = (AudioPermissionDialog) home.getSupportFragmentManager().findFragmentByTag("showDraw");
        assertNull(shadowOf(home).getNextStartedActivity());

        dialog.getBinding().title.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(((RecorderService) recorder.get()).isRecording());
    }

    /** The record tab's audio menu, its rows in the order of the modes (mute, internal, mic + internal, mic): with the microphone allowed, each row tapped is the source the next recording asks for. */
    @Test
    public void audioMenuRowIsTheNextRecordingsSource() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Projections.installEncoders();
        MainActivity home = openHome();
        RecorderService service = (RecorderService) recorder.get();
        AbstractScreenBinding tab = home.getRecordingViewModel().getBinding();
        View[] rows = {tab.row1, tab.row2, tab.row3, tab.row4};
        AudioSource[] expected = {AudioSource.MUTE, AudioSource.INTERNAL, AudioSource.MIX, AudioSource.MICROPHONE};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            ScreenCaptureSession.getInstance().setIntent(Projections.grantedResult());
            ScreenCaptureSession.getInstance().setResultCode(Activity.RESULT_OK);
            EventBus.getDefault().post(new PermissionResultEvent(true));
            // The countdown the home screen's start sets (3 s).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Projections.awaitStart();
            assertTrue(service.isRecording());
            assertEquals(expected[i], service.getRecordingConfig().getAudioMode());
            service.stopRecording(service.getSessionId());
        }
    }
}
