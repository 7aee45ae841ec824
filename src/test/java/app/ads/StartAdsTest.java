/*
 * Runs StartActivity as a returning, online user and follows where it sends them, with UMP consent
 * reset, Koin restarted and the recorder service bound before each test. nextScreen polls the
 * recorded starts while advancing the main looper and real time, because the splash moves on a
 * background timer. If the paywall was already shown the start goes straight home. Otherwise it
 * opens PurchaseActivity first and goes home once that returns cancelled. A purchased user goes
 * home with isBadAds left false.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import app.prefs.AppPreferences;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 23 on the start route: consent, then the splash ad, which the stand-ins never fill. */
@RunWith(RobolectricTestRunner.class)
public class StartAdsTest {
    /**
     * Writes into the test application's preferences, which the start screen reads when it decides
     * its route.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    /**
     * Bound fresh before each test and destroyed after it.
     */
    private ServiceController<?> recorder;

    /** The app's own start (WorkManager, Koin, the recorder service), begun afresh for this test's application. */
    @Before
    public void startTheApp() {
        // Stopping the Koin context left by an earlier start lets the app start its own again,
        // since Koin refuses a second start while one is running.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        recorder = LaunchApp.bindRecorderService();
    }

    @After
    public void stopRecorderService() {
        recorder.destroy();
    }

    private StartActivity startReturningUser(boolean paywallShown) {
        // Clearing stored consent makes each start ask for the consent status afresh.
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        // Online, so the start asks for its ads.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Marks the app as opened before, so the start takes the returning-user route.
        prefs.putBoolean("PREFS_FIRST_OPENED_UPDATE_1157", true);
        // The value comes before the key: 1 records the onboarding paywall as already shown and 0
        // as not yet, which decides whether PurchaseActivity comes before home.
        prefs.putInt(paywallShown ? 1 : 0, "time_current_show_pw_oboarding");
        // The activity is built only after the network and preferences are set, because the start
        // reads them as it comes up.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        return start;
    }

    /** The splash counts its progress on a background timer: waits (up to 20 s) for the screen it opens. */
    private static Intent nextScreen(Activity activity, boolean forResult) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // 200 rounds, each with 100 ms of looper time and a 100 ms real sleep, give the background
        // timer about 20 s in all.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (forResult) {
                // For-result starts are read from the list that pairs each intent with its request
                // code, so the caller must say which kind it waits for.
                ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                if (started != null) return started.intent;
            } else {
                Intent started = shadow.getNextStartedActivity();
                if (started != null) return started;
            }
            Thread.sleep(100);
        }
        // Null means no screen was started in time, and the calling test then fails on it.
        return null;
    }

    @Test
    public void appOpenAdThatFailsToLoadLetsTheStartGoHomeAfterConsent() throws Exception {
        // true means the paywall was already shown, so the expected route skips PurchaseActivity.
        StartActivity start = startReturningUser(true);
        Intent next = nextScreen(start, false);
        // With consent reset, the request settles on NOT_REQUIRED, so no form holds the start
        // back.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(start).getConsentStatus());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Going home also finishes the start screen.
        assertTrue(start.isFinishing());
    }

    @Test
    public void interstitialThatFailsToLoadLetsTheStartGoOnAfterThePaywall() throws Exception {
        StartActivity start = startReturningUser(false);
        Intent paywall = nextScreen(start, true);
        assertEquals(PurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        // Closed without buying: the wait for the preloaded interstitial ends on its failed load.
        shadowOf(start).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        Intent next = nextScreen(start, false);
        // The paywall's own start is listed among the started screens as well.
        if (next.getComponent().getClassName().equals(PurchaseActivity.class.getName())) next = nextScreen(start, false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPaidUserGetsNoSplashAdAndGoesHome() throws Exception {
        // Written before startReturningUser builds the activity, so the flag is in place when the
        // start reads its preferences.
        prefs.putBoolean("PREFS_PURCHASED", true);
        try {
            StartActivity start = startReturningUser(true);
            Intent next = nextScreen(start, false);
            // No ad was asked for, so none failed to load.
            assertFalse(start.isBadAds);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            prefs.putBoolean("PREFS_PURCHASED", false);
        }
    }
}
