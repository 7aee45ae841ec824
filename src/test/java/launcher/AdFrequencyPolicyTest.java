package launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cap the splash app-open ad and the interstitials pass before they show. */
@RunWith(RobolectricTestRunner.class)
public class AdFrequencyPolicyTest {
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    private final AdFrequencyPolicy policy = new AdFrequencyPolicy();

    @Test
    public void anAdWaitsTheIntervalAfterTheLastOne() {
        long now = 1_000_000L;
        // The splash resets PREFS_TIME_SHOW_ADS to 0, so its ad may show.
        assertTrue(policy.canShow(0L, now, prefs));
        assertFalse(policy.canShow(now - AdFrequencyPolicy.MIN_INTERVAL_MS + 1, now, prefs));
        assertTrue(policy.canShow(now - AdFrequencyPolicy.MIN_INTERVAL_MS, now, prefs));
    }

    @Test
    public void aPaidUserGetsNoAd() {
        prefs.putBoolean("PREFS_PURCHASED", true);
        assertFalse(policy.canShow(0L, 1_000_000L, prefs));
    }
}
