package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.analytics.MultiTypeHolder;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23, consent before ads: the start's consent request, with the UMP stand-in (no consent needed). */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Test
    public void whenNoConsentIsNeededTheConsentStepEndsWithoutAForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeHolder consent = new MultiTypeHolder(activity);
        consent.getConsentInformation().reset();
        AtomicBoolean handled = (AtomicBoolean) ((Lazy<?>) consent.secondary).getValue();

        // Status unknown: the request updates it, and "not required" ends the step.
        consent.requestConsent(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handled.get());
        assertFalse(consent.getConsentInformation().isConsentFormAvailable());
    }
}
