package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the first run goes to onboarding, later runs go home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private String nextScreen(boolean openedBefore) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("prfs", 0).edit().putBoolean("PREFS_FIRST_OPENED_UPDATE_1157", openedBefore).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The loading bar ticks on a background coroutine, in real time.
        for (int i = 0; i < 200 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(start).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void firstRunOpensOnboardingThenLaterRunsGoHome() throws InterruptedException {
        assertEquals(".screen.onboarding.OnBoardingActivity", nextScreen(false));
        assertEquals(".screen.main.MainActivity", nextScreen(true));
    }
}
