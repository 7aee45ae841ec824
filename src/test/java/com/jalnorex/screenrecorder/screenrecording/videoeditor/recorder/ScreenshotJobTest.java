/*
 * Drives the screenshot activity through Robolectric. The test records the consent intent and
 * grants a projection result. It then posts frames onto the image reader's surface so the
 * activity's capture state counts up. A shadow ImageReader replaces Robolectric's plane-less
 * images with frames whose one plane holds COLOR, so the saved file can be checked pixel by pixel.
 * After the fourth frame the test waits for the activity to finish, decodes the file, then opens
 * the home screen and waits for the screenshots tab to list it. The MediaStore fake and scanner
 * shadow come from GalleryTabsTest.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import static com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Surface;

import android.Manifest;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import app.recording.StoragePaths;
import app.screenshots.ScreenshotListFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest.MediaStoreFake;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * Job 5: the consent is asked, the granted projection mirrors the display into the reader, the first
 * frames are skipped and the next one is saved in the screenshots folder and listed in the screenshots tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ScreenshotJobTest.FramedImageReader.class, GalleryTabsTest.IndexingScanner.class})
public class ScreenshotJobTest {
    // Red, green and blue differ (32, 128, 192), so the per-channel checks at the end would catch
    // red and blue swapped by the buffer copy.
    static final int COLOR = Color.rgb(0x20, 0x80, 0xC0);

    /**
     * The system's frames: Robolectric's ImageReader hands out images without pixel planes; these carry one RGBA_8888 plane of COLOR.
     * Its natives run as under the native graphics shadow, and the class's native setup (field ids) is left to the native
     * runtime's deferred initializer: a reader finalized later under the default shadow closes through them.
     */
    @Implements(value = ImageReader.class, callNativeMethodsByDefault = true)
    public static class FramedImageReader extends ShadowImageReader {
        @RealObject ImageReader reader;

        @Implementation protected static void __staticInitializer__() { }

        /**
         * Each call builds a new Frame sized like the reader and never returns null, so the
         * activity always gets an image to read.
         */
        @Implementation protected Image acquireLatestImage() { return new Frame(reader.getWidth(), reader.getHeight()); }

        /**
         * Delegating gives both acquisition paths the same kind of frame, whichever one the
         * activity uses.
         */
        @Implementation protected Image acquireNextImage() { return acquireLatestImage(); }
    }

    static class Frame extends Image {
        final int width, height;
        /**
         * mIsImageValid is Image's own validity flag; setting it marks the frame as open.
         */
        Frame(int width, int height) { this.width = width; this.height = height; mIsImageValid = true; }
        @Override public int getFormat() { return 1; } // PixelFormat.RGBA_8888
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        /**
         * Nothing to release: the pixels live in a heap-backed bitmap and a direct buffer made per
         * getPlanes call.
         */
        @Override public void close() { }
        @Override public Plane[] getPlanes() {
            // RGBA_8888 is ARGB_8888's memory layout (on a device RGBA; the host's graphics may order it otherwise).
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
            Bitmap pixels = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels.eraseColor(COLOR);
            // The copy fills width * height * 4 bytes, e.g. 614,400 for a 320x480 display, exactly
            // the buffer's capacity.
            pixels.copyPixelsToBuffer(buffer);
            // The copy leaves the position at the end; rewinding lets the reader start at byte 0.
            buffer.rewind();
            return new Plane[] { new Plane() {
                // A row stride of width * 4 with pixel stride 4 means rows carry no padding: a
                // 320-pixel row is 1,280 bytes.
                @Override public int getRowStride() { return width * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            } };
        }
    }

    @Test
    public void grantedProjectionSkipsTheFirstFramesAndSavesTheNext() throws Exception {
        // The fake's file list is static and outlives earlier tests; clearing it keeps the tab's
        // later item count at exactly two.
        MediaStoreFake.files.clear();
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
        // setup() runs create, start and resume, by which point the activity has asked for
        // consent.
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, new Intent()).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.systemui", consent.getComponent().getPackageName());
        // Delivering RESULT_OK with the granted data is what lets the activity hold a
        // MediaProjection, checked below.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Projections.grantedResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertNotNull(activity.getMediaProjection());
        // The reader must match the display, so the saved bitmap's size can later be compared with
        // the same metrics.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getImageReader().getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getImageReader().getHeight());
        // The display's frames as the system mirrors them into the reader: three are skipped.
        for (int i = 1; i <= 3; i++) {
            Surface surface = activity.getImageReader().getSurface();
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
            // The activity reacts to frames off the test thread, so this polls up to 40 × 25 ms =
            // 1 s for the state to reach i.
            for (int t = 0; t < 40 && activity.getCaptureState() < i; t++) Thread.sleep(25);
            // An exact match means each posted frame advances the state by one, no more.
            assertEquals(i, activity.getCaptureState());
        }
        // Three frames in, nothing is saved yet, so the activity is still open.
        assertFalse(activity.isFinishing());

        Surface surface = activity.getImageReader().getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        // Waits up to 200 × 25 ms = 5 s, idling the main looper each pass so work posted to it can
        // run.
        for (int t = 0; t < 200 && !activity.isFinishing(); t++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The folder and file name are read from the activity's own lazies, so the test looks
        // where the activity wrote.
        File saved = new File(((StoragePaths) activity.getStoragePaths().getValue()).getScreenshotPath(activity),
                (String) activity.getFileNameLazy().getValue());
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, bitmap.getHeight());
        // The centre pixel is sampled: every frame pixel is COLOR, so any position would do.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // A tolerance of 2 per channel allows small rounding in the save and decode.
        assertEquals(Color.red(COLOR), Color.red(pixel), 2);
        assertEquals(Color.green(COLOR), Color.green(pixel), 2);
        assertEquals(Color.blue(COLOR), Color.blue(pixel), 2);
        assertTrue(activity.isFinishing());

        // The scanned file is listed first in the home screen's screenshots tab.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The recorder service is bound before the home screen starts and destroyed at the end of
        // the test.
        ServiceController<?> recorder = LaunchApp.bindRecorderService();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        // The pager's adapter is set asynchronously; clicking the tab before it exists would find
        // nothing to show.
        await(() -> ((ViewPager) home.findViewById(R.id._pager)).getAdapter() != null);
        home.findViewById(R.id.navigation_listener_0660).performClick();
        ScreenshotListFragment tab = home.getScreenshotListFragment();
        // Two items are awaited, and the saved path is expected at position 1 of the display list.
        await(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 2);
        assertEquals(saved.getPath(), tab.getDisplayItems().get(1).getPath());
        recorder.destroy();
    }
}
