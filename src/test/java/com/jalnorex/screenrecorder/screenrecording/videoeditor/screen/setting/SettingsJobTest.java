package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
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
        Locale.setDefault(Locale.US);
    }

    private static SettingActivity open(Intent intent) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static ToolbarPanelBindingBase bindingOf(SettingActivity settings) {
        return (ToolbarPanelBindingBase) settings.getBinding();
    }

    @Test
    public void audioSourceQualityAndCountdownReachTheRecorder() {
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
        assertEquals(AudioSource.INTERNAL, service.audioSourceFromPrefs());

        // Quality: the row opens the quality dialog; its 480p row (sixth from the top) is picked.
        binding.profileHeader.dividerThree.performClick();
        settings.firstDialog.binding.optionG.performClick();
        assertFalse(settings.firstDialog.isShowing());
        assertEquals(480, quality.VideoQualityPrefsKt.loadVideoQuality(service.getPrefs()));
        assertEquals("480p", binding.profileHeader.valueFour.getText().toString());

        // Countdown: the row opens the countdown dialog; 10 s is chosen and applied.
        binding.statusBadge.divider.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog countdown = (OptionDialog) ShadowDialog.getLatestDialog();
        RadioGroupBinding3 radios = (RadioGroupBinding3) countdown.getBinding();
        radios.thirdRadio.performClick();
        radios.txtOk.performClick();
        assertEquals(10, service.getPrefs().getIntOr("PREFS_COUNT_DOWN_TIME_RECORD", 0));
        assertEquals("10s", binding.statusBadge.countdownText.getText().toString());
    }

    @Test
    public void hideWindowStaysOffUnpaid() {
        prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", true);
        SettingActivity settings = open(new Intent());
        assertFalse(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));

        bindingOf(settings).statusBadge.swHideWindow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog upgrade = (OptionDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, upgrade.getVariant());
        assertTrue(upgrade.isShowing());
        assertFalse(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
    }

    @Test
    public void quality1080pOpensTheQualityPaywallUntilPaid() {
        SettingActivity settings = open(new Intent());
        int before = quality.VideoQualityPrefsKt.loadVideoQuality(prefs);
        bindingOf(settings).profileHeader.dividerThree.performClick();
        settings.firstDialog.binding.optionB.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnlockDialog unlock = (UnlockDialog) ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        assertEquals(before, quality.VideoQualityPrefsKt.loadVideoQuality(prefs));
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
        rates.optionSix.performClick();
        rates.txtOk.performClick();
        assertEquals(60, service.getPrefs().getIntOr("PREFS_VIDEO_FRAME_RATE", 30));

        binding.profileHeader.dividerTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroupBindingBase2 sides = (RadioGroupBindingBase2) ((OptionDialog) ShadowDialog.getLatestDialog()).getBinding();
        sides.secondRadio.performClick();
        sides.txtOk.performClick();
        assertEquals("Landscape", service.getPrefs().getString("PREFS_ORIENTATION"));
        assertEquals(settings.getString(R.string.landscape), binding.profileHeader.valueThree.getText().toString());

        binding.profileHeader.separatorView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog battery = (OptionDialog) ShadowDialog.getLatestDialog();
        ((ContentBinding2) battery.getBinding()).contentLayout.performClick();
        assertFalse(battery.isShowing());
        Intent exemption = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", exemption.getAction());
    }

    @Test
    public void hideWindowTogglesOncePaid() {
        prefs.putBoolean("PREFS_PURCHASED", true);
        SettingActivity settings = open(new Intent());
        bindingOf(settings).statusBadge.swHideWindow.performClick();
        assertTrue(prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW"));
    }

    @Test
    public void faqAboutOpenAndFeedbackBuildsItsMail() {
        SettingActivity settings = open(new Intent());
        ToolbarPanelBindingBase binding = bindingOf(settings);

        binding.thumbnailView.faqView.performClick();
        Intent toFaq = shadowOf(settings).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), toFaq.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(FaqActivity.class, toFaq).setup().get().isFinishing());

        binding.thumbnailView.aboutUsView.performClick();
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), toAbout.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AboutUsActivity.class, toAbout).setup().get().isFinishing());

        binding.thumbnailView.feedbackView.performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String address = settings.getString(R.string.value_email_feedback);
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:" + address + "?cc=&subject="));
    }

    @Test
    public void languageChoiceRestartsTheScreenInThatLanguage() {
        SettingActivity settings = open(new Intent());
        bindingOf(settings).thumbnailView.languageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        RecyclerBindingBase list = dialog.getBinding();
        RecyclerView.ViewHolder france = list.listView.findViewHolderForAdapterPosition(1);
        ((ui.choice.ChoiceHolder) france).getBinding().mboundView0.performClick();
        // Its buttons ignore taps in the first 600 ms of the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.txtOk.performClick();

        assertEquals("fr", prefs.getString("PREFS_LANGUAGE_CODE"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("EXTRA_CHANGE_LANGUAGE", false));
        assertTrue(settings.isFinishing());
    }
}
