/*
 * Installs the Crashlytics shadow, points a ThumbnailStrip at a path that does not exist and asks
 * for its duration. The call must return 0 and leave exactly one recorded exception.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import app.trim.ThumbnailStrip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 26, crash reports: a failure the app catches reaches Crashlytics (set up by the application). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseCrashlytics.class)
public class CrashReportTest {
    @Test
    public void aVideoTheTrimStripCannotOpenIsReportedAndHasNoLength() {
        // The list is static and outlives single tests, so it is emptied first and counts only
        // this test's reports.
        ShadowFirebaseCrashlytics.recorded.clear();
        ThumbnailStrip strip = new ThumbnailStrip(RuntimeEnvironment.getApplication());
        strip.setVideoPath("/no/such/dir/clip.mp4");
        assertEquals(0, strip.getVideoDuration(new MediaMetadataRetriever()));
        // The list's text serves as the failure message, showing what was recorded when the count
        // is not 1.
        assertEquals(ShadowFirebaseCrashlytics.recorded.toString(), 1, ShadowFirebaseCrashlytics.recorded.size());
    }
}
