package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Surface;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 5 up to the frame it saves: the consent is asked, the granted projection mirrors the display
 * into the reader and the first frames are skipped. (Robolectric's ImageReader hands out images
 * without pixel planes, so the saved file itself cannot be read back here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotJobTest {

    @Test
    public void grantedProjectionMirrorsTheDisplayAndSkipsTheFirstFrames() throws Exception {
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, new Intent()).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.systemui", consent.getComponent().getPackageName());
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Projections.grantedResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertNotNull(activity.getMediaProjection());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getImageReader().getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getImageReader().getHeight());
        // The display's frames as the system mirrors them into the reader: three are skipped.
        for (int i = 1; i <= 3; i++) {
            Surface surface = activity.getImageReader().getSurface();
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
            for (int t = 0; t < 40 && activity.getCaptureState() < i; t++) Thread.sleep(25);
            assertEquals(i, activity.getCaptureState());
        }
        assertFalse(activity.isFinishing());
    }
}
