package app.analytics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 26: an event a screen logs goes through the facade (set up by the application) to Firebase. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class)
public class ScreenEventReachesFirebaseTest {
    @Test
    public void paywallShowEventReachesFirebaseAnalytics() {
        ShadowFirebaseAnalytics.events.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("EXTRA_IAP_SCREEN", "Splash1");
        Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        assertTrue(ShadowFirebaseAnalytics.events.toString(), ShadowFirebaseAnalytics.events.contains("IAP_Show_Splash1"));
    }
}
