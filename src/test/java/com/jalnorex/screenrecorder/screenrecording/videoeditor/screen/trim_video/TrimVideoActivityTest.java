package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 11: trim or cut a video from the tool picker; the result opens in the edit preview. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {
    static File made;
    File video;

    @BeforeClass
    public static void makeVideo() throws Exception {
        made = File.createTempFile("ten", ".mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=10:size=320x240:rate=30", "-f", "lavfi",
                "-i", "sine=duration=10", "-c:v", "libx264", "-c:a", "aac", "-shortest", made.getPath());
    }

    @Before
    public void recording() throws Exception {
        // A recording in DCIM, inside the external storage the FileProvider serves, as on a device.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        forgetRoots();
        video = new File(dcim, "Screen Recorder/ten.mp4");
        video.getParentFile().mkdirs();
        Files.copy(made.toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // What the device's retriever reads from it; the seek bars close the screen on a video of no length.
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", video);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    }

    /** Each test has its own storage; the FileProvider would keep the roots it found first. */
    @After
    public void forgetRoots() throws Exception {
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The screen as the tool picker opens it (VideoNavigator), with the player prepared. */
    TrimVideoActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.getPath())
                .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", "ten.mp4")
                .putExtra("EXTRA_TOOL_TRIM_CUT", true);
        TrimVideoActivity activity = Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().get();
        idleUntil(() -> activity.player.getDuration() > 0);
        return activity;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The handles report 2 s and 5 s, the user taps Next; returns the screen the result opens. */
    static Intent trim(TrimVideoActivity activity, int startMs, int endMs) {
        activity.onSeekStarted(startMs);
        activity.onSeekPosition(endMs);
        click(activity.getTrimBinding().titleText);
        Intent[] next = new Intent[1];
        // Until the result opens or a toast tells why not.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    /** A tap half a second after the last: the screen drops double taps. */
    static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static double duration(Intent result) throws Exception {
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), result != null);
        assertEquals(EditVideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", result.getStringExtra("EXTRA_VIDEO_OUTPUT")));
    }

    @Test
    public void trimKeepsTheSpanBetweenTheHandles() throws Exception {
        TrimVideoActivity activity = start();
        assertEquals("ten", activity.getTrimBinding().speedText.getText().toString());
        Intent result = trim(activity, 2000, 5000);
        assertEquals(3.0, duration(result), 0.1);
        assertTrue(activity.isFinishing());
        // The edit preview names the result.
        EditVideoPreviewActivity preview = Robolectric.buildActivity(EditVideoPreviewActivity.class, result).setup().get();
        assertEquals(new File(result.getStringExtra("EXTRA_VIDEO_OUTPUT")).getName(),
                ((android.widget.TextView) preview.findViewById(R.id.txt_video_name)).getText().toString());
    }

    @Test
    public void cutMiddleKeepsTheSides() throws Exception {
        TrimVideoActivity activity = start();
        click(activity.getTrimBinding().middleTab);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isVideoSeekBarVisible());
        assertEquals(7.0, duration(trim(activity, 2000, 5000)), 0.1);
    }

    @Test
    public void refusedSpans() {
        // Cutting 0.5 s to 9.6 s out would leave under a second.
        TrimVideoActivity activity = start();
        click(activity.getTrimBinding().middleTab);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(trim(activity, 500, 9600));
        assertEquals(activity.getString(R.string.min_size_trim_in_s), ShadowToast.getTextOfLatestToast());

        // An end before the start: ffmpeg refuses the span, the dialog closes with the error.
        ShadowToast.reset();
        activity = start();
        assertNull(trim(activity, 5000, 2000));
        assertEquals(activity.getString(R.string.have_an_error_cut_video_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.progressDialog.isShowing());
    }
}
