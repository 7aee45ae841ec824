/*
 * Replaces FirebaseCrashlytics.recordException in tests that install this shadow, appending each
 * throwable to a static list that tests clear first and count afterwards, so reports stay in
 * memory.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test helper: records what reaches FirebaseCrashlytics.recordException (nothing is uploaded here). */
@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {
    public static final List<Throwable> recorded = new ArrayList<>();

    @Implementation
    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
