/*
 * Robolectric tests check StartActivity's choice of next screen on a first and a later launch, and
 * that a home visit's stored settings survive. The test calls nextScreen to read where the
 * launcher goes, then openHome to let MainActivity run its first-open setup. Preferences in "prfs"
 * carry state between the two launches.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the first run goes to onboarding; once the home screen has opened, later runs go home and keep the settings. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Returns the next screen's short class name, or null if none started within about 20 s.
     */
    private String nextScreen() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The loading bar ticks on a background coroutine, in real time.
        for (int i = 0; i < 200 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(start).getNextStartedActivity();
        // The short class name is relative to the package, hence the leading dot in the expected
        // names.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private void openHome() {
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible();
        // Running the queued main-thread work lets the setup's writes land before prefs are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunOpensOnboardingThenLaterRunsGoHomeKeepingTheSettings() throws InterruptedException {
        // The service is bound for the whole test and destroyed at the end.
        org.robolectric.android.controller.ServiceController<?> recorder = LaunchApp.bindRecorderService();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prfs", 0);
        assertEquals(".screen.onboarding.OnBoardingActivity", nextScreen());
        openHome(); // the first open's setup writes the defaults
        assertEquals(720, prefs.getInt("PREFS_VIDEO_QUALITY_NEW", 0));
        // commit writes synchronously, so the next launch and home visit see 360 and 5.
        prefs.edit().putInt("PREFS_VIDEO_QUALITY_NEW", 360).putInt("PREFS_COUNT_DOWN_TIME_RECORD", 5).commit();

        assertEquals(".screen.main.MainActivity", nextScreen());
        openHome();
        // Still 360, not the default 720: a later home open does not rewrite the defaults.
        assertEquals(360, prefs.getInt("PREFS_VIDEO_QUALITY_NEW", 0));
        assertEquals(5, prefs.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0));
        recorder.destroy();
    }
}
