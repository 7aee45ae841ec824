/*
 * Robolectric tests that drive the settings screen and the screens it opens, checking the shared
 * preferences and the recorder service's state after each tap. setUp binds a fresh recorder
 * service and a preferences wrapper on the same application context, so the values the screens
 * write are the ones the service reads back through getPrefs. Most tests open the screen with
 * open(), tap through tap() so the clock passes the app's click guards, and read the started
 * intents, the latest dialog or the service's overlay windows. tearDown destroys the service,
 * resets the default locale to US and clears sticky bus events, so no test leaves state behind for
 * the next. The customize, drag and params helpers build the bubble-editing steps and standalone
 * worker parameters used by the later tests.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.dialog2.CustomFloatDialog;
import app.dialog2.FloatingButtonDialog;
import app.dialog2.PermissionPromptDialog;
import app.permission.CameraPermissionDialog;
import app.permission.SettingCamDialog;
import app.overlay2.FloatingButtonView2Kt;
import app.permission.TextHighlightDialog;
import app.ui.binding.FloatingPanelBinding;
import app.ui.binding.LottieOverlayBinding;
import com.google.common.util.concurrent.Futures;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial50;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial70;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn1Day;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn7Day;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity;
import com.obrinex.ads.listapp.EcoListAppActivity;
import android.view.WindowManager;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import ui.video.VideoDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog2.LanguageDialog;
import app.prefs.AppPreferences;
import app.dialogs.UnlockDialog;
import app.ui.binding.ContentBinding2;
import app.ui.binding.InfoPanelBinding;
import app.ui.binding.ProgressItemBinding2;
import app.ui.binding.RadioGroupBindingBase;
import app.ui.binding.RadioGroupBindingBase2;
import app.ui.binding.RadioGroupBinding3;
import app.ui.binding.RecyclerBindingBase;
import app.ui.binding.ToolbarPanelBindingBase;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.about_us.AboutUsActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqGeneralFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import ui.dialog.OptionDialog;

/** The settings screen, opened from home: its options write the preferences the recorder reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Bound again in setUp for every test and destroyed in tearDown. Tests cast recorder.get() to
     * RecorderService to read its preferences and windows.
     */
    private ServiceController<?> recorder;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        recorder = LaunchApp.bindRecorderService();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        recorder.destroy();
        // The language test changes the JVM default locale to French. Resetting it here keeps
        // later tests that compare English strings, such as the FAQ question text, from seeing
        // French.
        Locale.setDefault(Locale.US);
        // Clears sticky events posted during a test, so subscribers registered in the next test do
        // not receive them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void tap(View view) {
        // Taps closer than 600 ms are dropped by the app's click guards.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windows(Context service) {
        // Reads the views added through the service's WindowManager, as tracked by Robolectric's
        // shadow. Tests use this to check that an overlay view is attached, not just created.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
    }

    private static SettingActivity open(Intent intent) {
        // setup() runs create, start and resume, and visible() attaches the window so views get
        // laid out; the idle then runs posted work, such as dialogs or list layout, before the
        // test touches the screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static ToolbarPanelBindingBase bindingOf(SettingActivity settings) {
        // Throws ClassCastException if the screen's binding is of another type, so every test that
        // uses it depends on SettingActivity keeping this binding.
        return (ToolbarPanelBindingBase) settings.getBinding();
    }

    @Test
    public void audioSourceQualityAndCountdownReachTheRecorder() {
        // Starts from home so the intent for the settings screen comes from the real settings
        // icon; that intent, with any extras, is then used to build the screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.img_setting).performClick();
        Intent toSettings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingActivity settings = open(toSettings);
        ToolbarPanelBindingBase binding = bindingOf(settings);
        RecorderService service = (RecorderService) recorder.get();

        // Audio source: the row opens the audio-source screen, whose internal row is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        binding.profileHeader.valueSix.performClick();
        Intent toAudio = shadowOf(settings).getNextStartedActivity();
        assertEquals(AudioSourceSelectActivity.class.getName(), toAudio.getComponent().getClassName());
        AudioSourceSelectActivity audio = Robolectric.buildActivity(AudioSourceSelectActivity.class, toAudio).setup().visible().get();
        ((InfoPanelBinding) audio.getBinding()).pekoTwoLayout.performClick();
        // The service reads the source from the shared preferences, so this checks the value
        // crossed from the audio screen into the recorder without the service being restarted.
        assertEquals(AudioSource.INTERNAL, service.audioSourceFromPrefs());

        // Quality: the row opens the quality dialog; its 480p row (sixth from the top) is picked.
        binding.profileHeader.dividerThree.performClick();
        // optionG is the 480p row. There is no looper idle between the tap and the checks, so the
        // dialog must close and the value be saved within the click itself.
        settings.firstDialog.binding.optionG.performClick();
        assertFalse(settings.firstDialog.isShowing());
        assertEquals(480, quality.VideoQualityPrefsKt.loadVideoQuality(service.getPrefs()));
        assertEquals("480p", binding.profileHeader.valueFour.getText().toString());

        // Countdown: the row opens the countdown dialog; 10 s is chosen and applied.
        binding.statusBadge.divider.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog; the idle before it lets the
        // countdown dialog appear first, or an older dialog would be returned.
        OptionDialog countdown = (OptionDialog) ShadowDialog.getLatestDialog();
        RadioGroupBinding3 radios = (RadioGroupBinding3) countdown.getBinding();
        radios.thirdRadio.performClick();
        radios.txtOk.performClick();
        // The fallback of 0 cannot equal the expected 10, so a missing key fails the test instead
        // of passing by default.
        assertEquals(10, service.getPrefs().getIntOr("PREFS_COUNT_DOWN_TIME_RECORD", 0));
        assertEquals("10s", binding.statusBadge.countdownText.getText().toString());
    }

    @Test
    public void hideWindowStaysOffUnpaid() {
        // The flag is set to true before the screen opens. The next assertion shows that opening
        // the screen while unpaid clears it.
        prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", true);
        SettingActivity settings = open(new Intent());
        assertFalse(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));

        bindingOf(settings).statusBadge.swHideWindow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog upgrade = (OptionDialog) ShadowDialog.getLatestDialog();
        // Variant 1 of the option dialog is the upgrade prompt here. The flag stays false while it
        // shows, so the switch never writes true for an unpaid user.
        assertEquals(1, upgrade.getVariant());
        assertTrue(upgrade.isShowing());
        assertFalse(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
        tap(((app.ui.binding.ProgressCardBinding) upgrade.getBinding()).btnUpgrade);
        // The paywall extra names the feature that led there, "HideSaveWindow" in this case.
        assertEquals("HideSaveWindow", shadowOf(settings).getNextStartedActivity().getStringExtra("EXTRA_IAP_SCREEN"));
    }

    /**
     * Same layout check as in the permission dialog tests, but all three conditions sit in one
     * assertTrue, so a failure does not show which one broke. Boxes that only share an edge pass,
     * because Rect.intersects needs strict overlap.
     */
    public static void assertShownInsideApart(View window, View... controls) {
        Rect inside = new Rect(0, 0, window.getWidth(), window.getHeight());
        Rect[] boxes = new Rect[controls.length];
        for (int i = 0; i < controls.length; i++) {
            int[] at = new int[2];
            controls[i].getLocationInWindow(at);
            boxes[i] = new Rect(at[0], at[1], at[0] + controls[i].getWidth(), at[1] + controls[i].getHeight());
            assertTrue(controls[i].isShown() && !boxes[i].isEmpty() && inside.contains(boxes[i]));
            for (int j = 0; j < i; j++) assertFalse(Rect.intersects(boxes[i], boxes[j]));
        }
    }

    @Test
    public void quality1080pOpensTheQualityPaywallUntilPaid() {
        SettingActivity settings = open(new Intent());
        // The stored quality is read before any tap, so the test can prove that the locked choice
        // left it unchanged.
        int before = quality.VideoQualityPrefsKt.loadVideoQuality(prefs);
        bindingOf(settings).profileHeader.dividerThree.performClick();
        // optionB is the 1080p row. Unpaid, it opens an unlock dialog instead of saving.
        settings.firstDialog.binding.optionB.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnlockDialog unlock = (UnlockDialog) ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        assertEquals(before, quality.VideoQualityPrefsKt.loadVideoQuality(prefs));
        // Its close, the quality it unlocks, watch a video and upgrade show, each sized, inside the window and apart.
        ProgressItemBinding2 views = (ProgressItemBinding2) unlock.getBinding();
        assertEquals("1080P", views.titleText.getText().toString());
        assertShownInsideApart(unlock.getWindow().getDecorView(), views.icon, views.titleText, views.btnWatchVideo, views.btnUpgrade);
        ((ProgressItemBinding2) unlock.getBinding()).btnUpgrade.performClick();
        Intent paywall = shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("Quality", paywall.getStringExtra("EXTRA_IAP_SCREEN"));

        // Paid (set by the test only), 1080p is saved at once.
        prefs.putBoolean("PREFS_PURCHASED", true);
        bindingOf(settings).profileHeader.dividerThree.performClick();
        settings.firstDialog.binding.optionB.performClick();
        assertEquals(1080, quality.VideoQualityPrefsKt.loadVideoQuality(prefs));
    }

    @Test
    public void frameRateOrientationAndBatteryOptionsWork() {
        SettingActivity settings = open(new Intent());
        ToolbarPanelBindingBase binding = bindingOf(settings);
        RecorderService service = (RecorderService) recorder.get();

        binding.profileHeader.dividerOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroupBindingBase rates = (RadioGroupBindingBase) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        // optionSix gives 60 fps once OK is tapped. The fallback of 30 differs from 60, so the
        // check fails if nothing was written.
        rates.optionSix.performClick();
        rates.txtOk.performClick();
        assertEquals(60, service.getPrefs().getIntOr("PREFS_VIDEO_FRAME_RATE", 30));

        binding.profileHeader.dividerTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroupBindingBase2 sides = (RadioGroupBindingBase2) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        sides.secondRadio.performClick();
        sides.txtOk.performClick();
        // The stored value is the fixed key "Landscape", while the row shows the localised
        // landscape string, so the stored value does not depend on the display language.
        assertEquals("Landscape", service.getPrefs().getString("PREFS_ORIENTATION"));
        assertEquals(settings.getString(R.string.landscape), binding.profileHeader.valueThree.getText().toString());

        binding.profileHeader.separatorView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog battery = (OptionDialog) ShadowDialog.getLatestDialog();
        ((ContentBinding2) battery.getBinding()).contentLayout.performClick();
        assertFalse(battery.isShowing());
        Intent exemption = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", exemption.getAction());
        // Exempt, the settings screen shows the battery row no more.
        shadowOf(settings.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(settings.getPackageName(), true);
        // The exemption is set on the PowerManager shadow, and a newly opened screen hides the
        // battery row, so the row's visibility is decided when the screen is created.
        assertFalse(bindingOf(open(new Intent())).profileHeader.separatorView.isShown());
    }

    @Test
    public void hideWindowTogglesOncePaid() {
        prefs.putBoolean("PREFS_PURCHASED", true);
        SettingActivity settings = open(new Intent());
        bindingOf(settings).statusBadge.swHideWindow.performClick();
        // Once paid, the switch writes true directly, with no upgrade dialog in between.
        assertTrue(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
    }

    @Test
    public void faqAboutOpenAndFeedbackBuildsItsMail() {
        SettingActivity settings = open(new Intent());
        ToolbarPanelBindingBase binding = bindingOf(settings);

        binding.thumbnailView.faqView.performClick();
        Intent toFaq = shadowOf(settings).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), toFaq.getComponent().getClassName());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, toFaq).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(faq.isFinishing());
        // Its questions say what they ask; a tap opens the answer, and back returns to the questions.
        RecyclerView questions = faq.findViewById(R.id.rcv_faq);
        // The holder at position 4 is null unless that row has been laid out; the screen being
        // visible and the looper idled make it available here.
        View row = questions.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("How do I edit a recording?", ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
        // tap rather than performClick, because the question row is behind the 600 ms click guard.
        tap(row.findViewById(R.id.layout_question));
        Fragment answer = faq.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(((TextView) answer.requireView().findViewById(R.id.tv_answer)).getText().toString().startsWith("Open the Edit tab, pick a tool"));
        // The first back replaces the answer with the general list and keeps the activity; only
        // the second back finishes it.
        faq.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(faq.isFinishing());
        assertTrue(faq.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FaqGeneralFragment);
        faq.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(faq.isFinishing());

        binding.thumbnailView.aboutUsView.performClick();
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), toAbout.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AboutUsActivity.class, toAbout).setup().get().isFinishing());

        binding.thumbnailView.feedbackView.performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String address = settings.getString(R.string.value_email_feedback);
        // The data string is passed as the failure message, so a mismatch prints the whole mailto
        // URI. It must begin with the resource address, an empty cc and a subject parameter.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:" + address + "?cc=&subject="));
    }

    @Test
    public void languageChoiceRestartsTheScreenInThatLanguage() {
        SettingActivity settings = open(new Intent());
        bindingOf(settings).thumbnailView.languageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        RecyclerBindingBase list = dialog.getBinding();
        // The language list is read by adapter position; the holder at position 1 must already be
        // laid out, or the cast line below fails with a NullPointerException.
        RecyclerView.ViewHolder france = list.listView.findViewHolderForAdapterPosition(1);
        ((ui.choice.ChoiceHolder) france).getBinding().mboundView0.performClick();
        // Its buttons ignore taps in the first 600 ms of the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.txtOk.performClick();

        // Choosing a language saves its code, changes the JVM default locale, restarts the
        // settings screen with EXTRA_CHANGE_LANGUAGE and finishes the current one. tearDown undoes
        // the locale change.
        assertEquals("fr", prefs.getString("PREFS_LANGUAGE_CODE"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("EXTRA_CHANGE_LANGUAGE", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bubbleCameraAndShakeSwitchesReachTheRecorder() throws Exception {
        // Overlay drawing is denied before the screen is built, so the bubble switch takes the
        // permission-prompt path.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup();
        SettingActivity settings = screen.get();
        ToolbarPanelBindingBase binding = bindingOf(settings);
        RecorderService service = (RecorderService) recorder.get();

        // Bubble without the overlay permission: the prompt; closed, the notification is used instead.
        tap(binding.progressRing.swFloatingMenu);
        PermissionPromptDialog prompt = (PermissionPromptDialog) ShadowDialog.getLatestDialog();
        tap(prompt.getBinding().imgClose);
        // Closing the prompt without allowing makes the app fall back to the notification, which
        // the stored flag records.
        assertTrue(prefs.getBoolean("PREFS_USE_NOTIFY"));
        // Allowed: the overlay settings open; back with the permission, the recorder puts the bubble up.
        tap(binding.progressRing.swFloatingMenu);
        tap(((PermissionPromptDialog) ShadowDialog.getLatestDialog()).getBinding().btnAllowPermission);
        // Allowing clears the notification fallback before the permission has even been granted.
        assertFalse(prefs.getBoolean("PREFS_USE_NOTIFY"));
        // Last started, over the system page: the app's guide.
        assertEquals(TransPermissionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops the newest intent first, so the guide is read before the
        // system overlay page started just before it.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows(service).contains(FloatingButtonView2Kt.getFloatingView(service)));

        tap(binding.progressRing.swHideFloating);
        // Switches on the service's preferences: each tap writes the flag that the recorder reads.
        assertTrue(service.getPrefs().getFlag("PREFS_HIDE_FLOATING"));
        tap(binding.statusBadge.swShake);
        assertTrue(service.getPrefs().getFlag("PREFS_IS_SHAKING_FOR_STOP"));

        // The device's cameras, and a CameraX of this test's own (an earlier test's may be left in the process).
        app.overlay2.FacecamJobTest.addCameras();
        app.overlay2.FacecamJobTest.freshCameraX();
        // The camera switch runs only after the cameras and a fresh CameraX are in place; then it
        // both sets the flag and attaches the camera overlay to the service's windows.
        tap(binding.profileHeader.swCamera);
        assertTrue(service.getPrefs().getFlag("PREFS_IS_SHOWING_CAMERA"));
        assertTrue(windows(service).contains(service.getCameraOverlayView()));
    }

    @Test
    public void customBubbleApplyUnpaidOpensTheUnlockDialogWhoseUpgradeOpensThePaywall() {
        // The argument order is value, then key, so this stores style 1 before the screen opens.
        prefs.putInt(1, "FLOATING_BUTTON_STYLE");
        SettingActivity settings = open(new Intent());
        tap(bindingOf(settings).progressRing.titleText);
        FloatingButtonDialog custom = settings.getCustomFloatingDialog();
        // Picking a style and applying while unpaid opens the unlock dialog instead of saving.
        tap(custom.getBinding().startRadio);
        tap(custom.getBinding().txtApply);

        CustomFloatDialog unlock = (CustomFloatDialog) ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        // Its upgrade answers a completed touch.
        View upgrade = unlock.getBinding().getBtnUpgrade();
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point and time make a completed touch, which
        // the upgrade button needs; performClick is not used here. The 100 ms idle then runs the
        // dismissal and the start of the paywall.
        upgrade.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        upgrade.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(unlock.isShowing());
        Intent paywall = shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("CustomFloating", paywall.getStringExtra("EXTRA_IAP_SCREEN"));
    }

    @Test
    public void cameraSwitchWithoutThePermissionAsksForItThenPointsToTheAppSettings() {
        // Overlay drawing is allowed, so the only thing missing for the camera switch is the
        // camera permission itself.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = open(new Intent());
        tap(bindingOf(settings).profileHeader.swCamera);
        // Without the permission the flag stays false and the switch starts the camera request
        // screen instead.
        assertFalse(prefs.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        Intent toCamera = shadowOf(settings).getNextStartedActivity();
        assertEquals(RequestCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        RequestCameraActivity ask = Robolectric.buildActivity(RequestCameraActivity.class, toCamera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Allow asks for the camera; refused for good, the next dialog's button opens the app's settings page.
        CameraPermissionDialog allow = (CameraPermissionDialog) ask.getSupportFragmentManager().findFragmentByTag("showCamera");
        tap(allow.binding.titleView);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denied result is fed straight into the activity, standing in for the user refusing
        // the system prompt. The idle after it lets the go-to-settings dialog fragment be added.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        SettingCamDialog goToSettings = (SettingCamDialog) ask.getSupportFragmentManager().findFragmentByTag("showSettingCam");
        tap(goToSettings.binding.titleText);
        Intent details = shadowOf(ask).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + ask.getPackageName(), details.getDataString());
    }

    @Test
    public void notificationRowSchedulesTheRemindersWhoseSwitchesPostNothing() throws Exception {
        SettingActivity settings = open(new Intent());
        ToolbarPanelBindingBase binding = bindingOf(settings);
        // The notification row starts out visible because notifications have not been granted in
        // this test.
        assertEquals(View.VISIBLE, binding.actionButton.llNotification.getVisibility());
        tap(binding.actionButton.notificationLabel);
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // The grant is set on the application shadow before the result callback runs, so any check
        // the callback makes of the current permission state also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals(View.GONE, binding.actionButton.llNotification.getVisibility());
        NotificationManager notifications = settings.getSystemService(NotificationManager.class);
        assertTrue(notifications.getNotificationChannel("NOTIFICATION_CHANNEL_ID") != null);
        WorkManager work = WorkManager.getInstance(settings);
        // Each of the four unique work names must have at least one entry, and that first entry
        // must be enqueued. get() blocks on the returned future, and the name is used as the
        // failure message.
        for (String name : new String[] {"NOTIFY_50", "NOTIFY_70", "RETURN_1_DAY", "RETURN_7_DAY"}) {
            assertEquals(name, WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(name).get().get(0).getState());
        }

        // When due, each worker ends at its switch: nothing is posted.
        Context context = RuntimeEnvironment.getApplication();
        for (ListenableWorker worker : new ListenableWorker[] {
                new NotificationWorkerReturn1Day(context, params()), new NotificationWorkerReturn7Day(context, params()),
                new NotificationWorkerPaywallSpecial50(context, params()), new NotificationWorkerPaywallSpecial70(context, params())}) {
            // runBlocking calls the worker's suspending doWork from Java by passing the lambda's
            // continuation as its last argument. With the unconfined dispatcher and the direct
            // executor from params(), the worker runs on this thread.
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, done) -> ((androidx.work.CoroutineWorker) worker).doWork(done));
            assertEquals(ListenableWorker.Result.success(), result);
        }
        // After all four workers return success, the notification shadow must hold no posted
        // notifications.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private static WorkerParameters params() {
        // Runs each task on the calling thread, so worker work and progress updates finish before
        // the call returns.
        Executor direct = Runnable::run;
        // A new random id on each call; run attempt count and generation are 0. The worker factory
        // creates nothing, and the progress and foreground updaters return already-completed
        // futures, so nothing waits on them.
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, 0, direct, Dispatchers.getUnconfined(), new WorkManagerTaskExecutor(direct), new WorkerFactory() {
                    @Override public ListenableWorker createWorker(Context c, String name, WorkerParameters p) { return null; }
                },
                (c, id, d) -> Futures.immediateVoidFuture(), (c, id, f) -> Futures.immediateVoidFuture());
    }

    @Test
    public void showTouchesShareMoreAppsPolicyAndUpgradeRowsOpen() {
        SettingActivity settings = open(new Intent());
        ToolbarPanelBindingBase binding = bindingOf(settings);
        // No consent is needed here, so the privacy options row stays hidden.
        assertEquals(View.GONE, binding.thumbnailView.firstGroup.getVisibility());
        assertFalse(binding.thumbnailView.consentView.isShown());

        tap(binding.statusBadge.separator);
        Intent toTouches = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShowTouchActivity.class.getName(), toTouches.getComponent().getClassName());
        ShowTouchActivity touches = Robolectric.buildActivity(ShowTouchActivity.class, toTouches).setup().get();
        FloatingPanelBinding steps = (FloatingPanelBinding) touches.getBinding();
        // Both steps start folded, their buttons shown; the first tap unfolds a step.
        assertEquals(View.GONE, steps.headerLayout.getVisibility());
        assertEquals(View.GONE, steps.bodyLayout.getVisibility());
        // Both steps start folded with their buttons shown. Tapping the left one unfolds its
        // header, and tapping its image then finishes the screen.
        assertTrue(steps.leftContainer.isShown() && steps.rightContainer.isShown());
        tap(steps.leftContainer);
        assertEquals(View.VISIBLE, steps.headerLayout.getVisibility());
        tap(steps.firstImage);
        assertTrue(touches.isFinishing());

        tap(binding.thumbnailView.shareView);
        TextHighlightDialog share = null;
        // The last TextHighlightDialog among the fragments is kept; if none was added, share stays
        // null and the next line throws.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof TextHighlightDialog) share = (TextHighlightDialog) f;
        // Its title, close, copy and share show with their words, each sized, inside the window and apart.
        assertEquals("Share Screen Recorder with your friends", share.binding.txtTitle.getText().toString());
        assertShownInsideApart(share.requireDialog().getWindow().getDecorView(),
                share.binding.txtTitle, share.binding.btnClose, share.binding.btnAddArrow, share.binding.btnDontShowAgain);
        assertEquals("Copy link", ((TextView) share.binding.btnAddArrow.getChildAt(0)).getText().toString());
        assertEquals("Share", ((TextView) share.binding.btnDontShowAgain.getChildAt(0)).getText().toString());
        tap(share.binding.btnAddArrow);
        // Copy puts the app's store link on the clipboard; only the start of the text is checked.
        assertTrue(settings.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://play.google.com/"));
        tap(share.binding.btnDontShowAgain);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps an ACTION_SEND intent, read back from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        ConnectivityManager network = settings.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is given a Wi-Fi transport before the more-apps tap; with it, the tap
        // opens the app list screen.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        tap(binding.thumbnailView.moreAppsView);
        assertEquals(EcoListAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(binding.thumbnailView.policyView);
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

        tap(binding.btnContinuePro);
        Intent paywall = shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        // The pro button opens the paywall with "Setting" as its source screen.
        assertEquals("Setting", paywall.getStringExtra("EXTRA_IAP_SCREEN"));
    }

    /** Job 25: two weeks after the first open, home shows the rate dialog (the in-app review had its turn); Rate Now opens the store. */
    @Test
    public void homeRatePromptOpensTheStore() {
        long now = System.currentTimeMillis();
        // Today's epoch day in local time, from the UTC millis plus the zone offset. For example,
        // 1,000,000,000,000 ms with a +3,600,000 ms offset gives 1,000,003,600,000 / 86,400,000 =
        // day 11574 after integer division.
        long today = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L;
        // A first open 20 days ago and an in-app review already shown put home on the dialog path.
        // commit() writes at once, before home is built.
        prefs.getPreferences().edit().putLong("rate_first_open_epoch_day", today - 20).commit();
        prefs.putBoolean("rate_inapp_shown", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        // idleFor(3 s) lets delayed main-looper work run, which is when the rate dialog comes up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        VideoDialog rate = (VideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(21 + 7, prefs.getPreferences().getLong("rate_next_longtime_eligible_day", 0));
        // The binding is lazy, and getValue() creates it if needed. Its toolbar is the rate
        // button, which closes the dialog and starts the store intent for this package.
        tap(((LottieOverlayBinding) rate.getLazyBinding().getValue()).toolbar);
        assertFalse(rate.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    /** A drag on the seek bar to the given value, as the user's finger sets it. */
    private static void drag(android.widget.SeekBar bar, int value) {
        // Maps the value onto the track between the paddings. For example, width 500, padding 20
        // on each side, max 100 and value 60 give 20 + 460 × 60 / 100 = 296. If the bar has no
        // width yet, x falls on the left padding.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point and time, with no move events, so the bar jumps straight
        // to the tapped position.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** Customize bubble: the settings screen's dialog set to size 60 and opacity 25, then tap. */
    private static FloatingButtonDialog customize(ActivityController<SettingActivity> screen, boolean apply) {
        tap(bindingOf(screen.get()).progressRing.titleText);
        FloatingButtonDialog dialog = screen.get().getCustomFloatingDialog();
        assertTrue(dialog.isShowing());
        // The idle lays out the dialog's seek bars, so drag sees their real widths and paddings.
        shadowOf(Looper.getMainLooper()).idle();
        drag(dialog.binding.startSeekBar, 60);
        drag(dialog.binding.endSeekBar, 25);
        // Apply saves through the dialog, and the close button leaves without applying. The dialog
        // is returned so the caller can check whether it is still showing.
        tap(apply ? dialog.binding.txtApply : dialog.binding.imgClose);
        return dialog;
    }

    /** Customize bubble, paid: Apply with size 60 and opacity 25 resizes and fades the bubble that is up, past leaving the screen. */
    @Test
    public void customizeBubbleApplyResizesAndFadesTheBubble() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.putBoolean("PREFS_PURCHASED", true);
        // Stores a root width of 100 for the bubble before it is brought up.
        prefs.putInt(100, "ROOT_WIDTH_OF_FBT");
        RecorderService service = (RecorderService) recorder.get();
        // The overlay event brings the bubble up in the service, so the view returned on the next
        // line is the one the screen's choices must change.
        EventBus.getDefault().post(new app.model2.OverlayEvent(true));
        app.overlay2.FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView(service);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().visible();
        assertFalse(customize(screen, true).isShowing());
        // The screen is torn down before the checks, so they prove the new look holds after
        // leaving the screen, not just while it is open.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, prefs.getInt2("FLOATING_BUTTON_SIZE"));
        assertEquals(25, prefs.getInt2("FLOATING_BUTTON_OPACITY"));
        assertEquals(60, bubble.binding.headerBar.getLayoutParams().width);
        // The stored opacity of 25 shows as an alpha of 0.25, which is 25 divided by 100.
        assertEquals(0.25f, bubble.binding.imgBgFloatingMnu.getAlpha(), 0.001f);
    }

    /** Customize bubble, unpaid: after X, or Apply and the unlock dialog's close, leaving the screen leaves the stored look and the bubble as they were. */
    @Test
    public void customizeBubbleUnpaidKeepsTheLookItHadPastLeaving() {
        ShadowSettings.setCanDrawOverlays(true);
        // Opacity 100 is stored first, so a later value of 100 shows that nothing overwrote it.
        prefs.putInt(100, "FLOATING_BUTTON_OPACITY");
        RecorderService service = (RecorderService) recorder.get();
        EventBus.getDefault().post(new app.model2.OverlayEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        app.overlay2.FloatingButtonView2 bubble = FloatingButtonView2Kt.getFloatingView(service);
        // The bubble's width before any change, compared after each pass.
        int width = bubble.binding.headerBar.getLayoutParams().width;
        // The first pass leaves through the close button. The second applies, then closes the
        // unlock dialog with its left arrow. Each pass builds a new screen, and both must leave
        // the same values, so the second also shows the first changed nothing.
        for (boolean apply : new boolean[] {false, true}) {
            ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().visible();
            customize(screen, apply);
            if (apply) tap(((app.ui.binding.SettingsPanelBinding) ((CustomFloatDialog) ShadowDialog.getLatestDialog()).getBinding()).leftArrow);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // Size stays 0, the value read back when nothing was stored, and opacity stays 100.
            // The bubble keeps its width and full alpha even after the screen is destroyed.
            assertEquals(0, prefs.getInt2("FLOATING_BUTTON_SIZE"));
            assertEquals(100, prefs.getInt2("FLOATING_BUTTON_OPACITY"));
            assertEquals(width, bubble.binding.headerBar.getLayoutParams().width);
            assertEquals(1f, bubble.binding.imgBgFloatingMnu.getAlpha(), 0.001f);
        }
    }
}
