/*
 * Replaces FirebaseAnalytics.logEvent in tests that install this shadow, appending each event name
 * to a static list that tests clear first and search afterwards. The event parameters are dropped.
 */
package app.analytics;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test helper: records what reaches FirebaseAnalytics.logEvent (nothing is uploaded here). */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
