/*
 * Drives the recorder end to end under Robolectric. Before each test a RecorderService is bound
 * and a visible MainActivity is built. Settings are then changed through SettingActivity's rows
 * and dialogs, and a recording is started and stopped the way a user would. recordFromTheTab walks
 * the start button, the permission screen, the consent result and the countdown.
 * stopOpensTheSaveScreen stops through the notification's close intent and scans the started
 * activities for the save screen. Each test checks what the recording read: the service's
 * RecorderConfig, its audio flag, the virtual display it made, or the screen opened after the
 * stop.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Display;
import app.prefs.AppPreferences;
import app.purchase.FakePlayStore;
import app.ui.binding.RadioGroupBindingBase;
import app.ui.binding.RadioGroupBindingBase2;
import app.ui.binding.ToolbarPanelBindingBase;
import audiodialog.NoAudioDialogFragment;
import billing.BillingManager;
import com.android.billingclient.api.Purchase;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio.AlertRecordNotAudioActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.handle_notify.HandleNotifyListenerActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import ui.dialog.OptionDialog;

/** What the settings and the device say about the recording, read by the next recording started from the record tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsJobTest {
    private Application app;
    private AppPreferences prefs;
    /**
     * Controller of the bound recorder service, kept so tearDown can destroy it.
     */
    private ServiceController<?> recorder;
    private RecorderService service;
    private MainActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        Projections.installEncoders();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Binds the recorder service before the home screen is built; the cast below assumes the
        // controller holds a RecorderService.
        recorder = LaunchApp.bindRecorderService();
        service = (RecorderService) recorder.get();
        // setup() runs create, start and resume, and visible() attaches the window so the record
        // tab's views can take clicks.
        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        // Runs the main looper's queued work so posts made while the activity started have run
        // before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Destroys the service so a recording left running is not carried into the next test;
        // Koin's global context is stopped so the next test's application can start its own
        // container.
        recorder.destroy();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** The record tab's button, the permission screen, the system's consent and the countdown (3 s, as the home screen's start sets it). */
    private void recordFromTheTab() {
        // The empty loops drain every activity already queued on the home screen, so the reads
        // below return what this click starts and not something left over from setUp or an earlier
        // recording.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        while (shadowOf(home).getNextStartedActivityForResult() != null) { }
        home.getRecordingViewModel().getBinding().getImgStart().performClick();
        // The start button opens RequestPermissionActivity; building it from that intent makes it
        // ask for screen-capture consent.
        Intent open = shadowOf(home).getNextStartedActivity();
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, open).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the consent request with RESULT_OK and the helper's granted projection data, as
        // the system dialog would.
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        // Three seconds of looper time let the countdown run out so the start goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Projections.awaitStart();
        assertTrue(service.isRecording());
    }

    /** The notification's stop; true when it opened the save screen (which goes on to the preview). */
    private boolean stopOpensTheSaveScreen() {
        // Drains activities already started on the application, so the scan below only sees what
        // this stop opens.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Replays the notification's close PendingIntent by building HandleNotifyListenerActivity
        // from the intent it wraps; that activity performs the stop.
        Robolectric.buildActivity(HandleNotifyListenerActivity.class, shadowOf(service.getNotificationHelper().closeIntent).getSavedIntent()).setup();
        assertFalse(service.isRecording());
        // Returns on the first SaveActivity found; if none is queued, the loop drains the rest and
        // the method returns false.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (SaveActivity.class.getName().equals(next.getComponent().getClassName())) return true;
        }
        return false;
    }

    private SettingActivity openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        // Idles so the settings screen's posted work has shown the current values before rows are
        // read or clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void hideWindowPaidSavesWithoutOpeningThePreview() throws Exception {
        // The store holds a subscription (the test's store); onboarding restores it.
        BillingManager billing = org.koin.java.KoinJavaComponent.get(BillingManager.class);
        // Sets BillingManager's private billingClient through reflection to a FakePlayStore
        // holding one acknowledged purchase, so store queries made afterwards see that purchase.
        java.lang.reflect.Field client = BillingManager.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(billing, new FakePlayStore(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.3\",\"productId\":\"sub_1week_7days_2024\",\"purchaseTime\":1,\"purchaseState\":0,"
                        + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "signature"))));
        // Building the onboarding screen runs the restore from the fake store; idling lets its
        // callbacks finish before settings are opened.
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The audio menu's mute row: no system-sound warning comes before the consent.
        home.getRecordingViewModel().getBinding().row1.performClick();

        SettingActivity settings = openSettings();
        ((ToolbarPanelBindingBase) settings.getBinding()).statusBadge.swHideWindow.performClick();
        assertTrue(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
        recordFromTheTab();
        // stopOpensTheSaveScreen also asserts that the recording stopped, so this checks both that
        // the stop happened and that no save screen followed it.
        assertFalse(stopOpensTheSaveScreen());

        // The clock moves on a second before the same switch is tapped again, as the no-audio test
        // does between its two dialog taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((ToolbarPanelBindingBase) settings.getBinding()).statusBadge.swHideWindow.performClick();
        assertFalse(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
        // The second recording runs with the preference off, and its stop is expected to open the
        // save screen.
        recordFromTheTab();
        assertTrue(stopOpensTheSaveScreen());
    }

    @Test
    public void frameRateChosenInTheSettingsOrAutoTheScreensRate() {
        // The first open stored 30 fps with auto on; the screen refreshes at 60 Hz.
        // The display manager holds its displays weakly: keep this one until the service has read it.
        Display screen = ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        shadowOf(screen).setRefreshRate(60f);
        assertTrue(prefs.getBoolean("PREFS_AUTO_FRAME_RATE"));
        SettingActivity settings = openSettings();
        ToolbarPanelBindingBase binding = (ToolbarPanelBindingBase) settings.getBinding();
        // Settings → Frame rate → 50 → OK: the row says so and the next recording is encoded at 50.
        binding.profileHeader.dividerOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroupBindingBase rates = (RadioGroupBindingBase) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        // optionFive is the 50 fps choice and txtOk confirms it; both the row's text and the next
        // recording's config are then checked.
        rates.optionFive.performClick();
        rates.txtOk.performClick();
        assertEquals("50 FPS", binding.profileHeader.valueTwo.getText().toString());
        recordFromTheTab();
        // The fps is read from the running service's RecorderConfig, which shows the choice
        // reached the recording and not only the settings row.
        assertEquals(50, service.getRecordingConfig().getFps());
        // Stops so the next start from the tab begins a new recording; the result of this stop is
        // not checked.
        stopOpensTheSaveScreen();

        // Auto, the last option: the row says so and the screen's rate is used.
        binding.profileHeader.dividerOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rates = (RadioGroupBindingBase) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        // optionSeven is the Auto choice; with it the recording takes the display's 60 Hz instead
        // of a stored number.
        rates.optionSeven.performClick();
        rates.txtOk.performClick();
        assertEquals(settings.getString(R.string.auto), binding.profileHeader.valueTwo.getText().toString());
        recordFromTheTab();
        assertEquals(60, service.getRecordingConfig().getFps());
        // Keeps the display object reachable until both recordings have read it, so the 60 Hz set
        // on its shadow is not lost with a collected instance.
        java.lang.ref.Reference.reachabilityFence(screen);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void qualityAndOrientationChosenInTheSettingsSizeTheRecording() {
        SettingActivity settings = openSettings();
        ToolbarPanelBindingBase binding = (ToolbarPanelBindingBase) settings.getBinding();
        // 360p, the seventh row of the quality dialog, then Landscape.
        binding.profileHeader.dividerThree.performClick();
        settings.firstDialog.binding.optionF.performClick();
        // dividerTwo is the orientation row; secondRadio is Landscape and txtOk confirms it.
        binding.profileHeader.dividerTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroupBindingBase2 sides = (RadioGroupBindingBase2) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        sides.secondRadio.performClick();
        sides.txtOk.performClick();

        recordFromTheTab();
        RecorderConfig config = service.getRecordingConfig();
        // 360 is the short side, so in landscape it is the height; the width is derived by the
        // service and only checked to be larger.
        assertEquals(360, config.getHeight());
        assertTrue(config.getWidth() > config.getHeight());
        // The virtual display the projection mirrors into has the encoder's size.
        Display mirror = null;
        // Finds the projection's virtual display among all displays by the name the service gives
        // it; if several match, the last one wins.
        for (Display display : ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplays()) {
            if ("G1Rec".equals(display.getName())) mirror = display;
        }
        assertNotNull(mirror);
        Point size = new Point();
        mirror.getRealSize(size);
        // The mirror's real size must equal the config's width by 360, so the encoder and the
        // captured display agree in size.
        assertEquals(new Point(config.getWidth(), 360), size);
    }

    @Test
    public void noAudioTrackOpensTheNoAudioScreen() {
        // Internal audio, which Robolectric cannot capture: the recording goes on without sound.
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
        prefs.putBoolean("PREFS_RECORD_INTERNAL", true);
        // Started by hand instead of through recordFromTheTab, because with internal audio on, the
        // permission screen first opens SystemSoundWarningActivity and the consent request comes
        // from there.
        home.getRecordingViewModel().getBinding().getImgStart().performClick();
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SystemSoundWarningActivity warning = Robolectric.buildActivity(SystemSoundWarningActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // labelView moves the warning on to the consent request, which is answered as granted
        // below.
        warning.getBinding().labelView.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(warning).getNextStartedActivityForResult();
        shadowOf(warning).receiveResult(consent.intent, Activity.RESULT_OK, Projections.grantedResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Projections.awaitStart();
        assertTrue(service.isRecording());
        // The service is recording but reports that no audio was recorded.
        assertFalse(service.getAudioWasRecorded());

        Intent notice = null;
        // Scans every started activity and keeps the last AlertRecordNotAudioActivity intent; if
        // there is none, notice stays null and the next assertion fails.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (AlertRecordNotAudioActivity.class.getName().equals(next.getComponent().getClassName())) notice = next;
        }
        assertNotNull(notice);
        AlertRecordNotAudioActivity alert = Robolectric.buildActivity(AlertRecordNotAudioActivity.class, notice).setup().visible().get();
        // 100 ms of looper time lets the activity's posted dialog fragment attach under its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NoAudioDialogFragment dialog = (NoAudioDialogFragment) alert.getSupportFragmentManager().findFragmentByTag("showAlertNoRecordAudio");
        // "Don't ask again", then "Record without audio": the screen closes and is not opened again.
        dialog.binding.titleText.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.binding.subtitleText.performClick();
        assertTrue(alert.isFinishing());
        assertTrue(prefs.getBoolean("PREFS_NOT_ASK_AUDIO_AGAIN"));
    }

    @Test
    public void lowStorageWhileRecordingShowsThePopup() throws Exception {
        recordFromTheTab();
        // Storage drops to 40 kB: the next check, ten recorded seconds after the first, finds it.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 10, 10);
        // Each round sleeps 20 ms of real time, so work off the main thread can run, then advances
        // the main looper 500 ms. Thirty rounds give 15 s of looper time, more than the ten
        // seconds to the next check, and the loop ends early once the flag is set.
        for (int i = 0; i < 30 && !service.isMemoryPopupShowing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The low-memory popup is up (LowStoragePopupTest follows it to its OK).
        assertTrue(service.isMemoryPopupShowing);
    }
}
