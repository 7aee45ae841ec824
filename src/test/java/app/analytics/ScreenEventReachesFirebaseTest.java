package app.analytics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;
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
    public void previewShowEventReachesFirebaseAnalytics() {
        ShadowFirebaseAnalytics.events.clear();
        // The extras SaveActivity passes after a recording is saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePreviewVideoActivity.class)
                .putExtra("EXTRA_PREVIEW_NAME", "clip.mp4")
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", "/sdcard/DCIM/clip.mp4")
                .putExtra("EXTRA_ADS_SAVE_SHOWED", false);
        Robolectric.buildActivity(SavePreviewVideoActivity.class, intent).setup();
        assertTrue(ShadowFirebaseAnalytics.events.toString(), ShadowFirebaseAnalytics.events.contains("Preview_Show"));
    }
}
