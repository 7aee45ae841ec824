package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.preview2.ShareTarget;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the preview SaveActivity opens after a recording is saved. */
@RunWith(RobolectricTestRunner.class)
public class SavePreviewVideoActivityTest {

    static SavePreviewVideoActivity start(String path) {
        // The extras SaveActivity.goToPreview passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePreviewVideoActivity.class)
                .putExtra("EXTRA_PREVIEW_NAME", "clip.mp4")
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", path)
                .putExtra("EXTRA_ADS_SAVE_SHOWED", false);
        return Robolectric.buildActivity(SavePreviewVideoActivity.class, intent).setup().get();
    }

    /** Each test has its own storage; the FileProvider would keep the roots an earlier test found. */
    @Before
    public void forgetRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void playsSharesAndLeavesForHome() throws Exception {
        // On a device DCIM lies inside the external storage the FileProvider serves; here too.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        File dir = new File(dcim, "Screen Recorder");
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=15", "-c:v", "libx264", video.getPath()).start();
        assertEquals(0, p.waitFor());

        SavePreviewVideoActivity activity = start(video.getPath());
        assertEquals("clip.mp4", activity.requireBinding().titleView.getText().toString());
        assertEquals(Uri.fromFile(video), activity.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        activity.requireBinding().playButton.performClick();
        assertTrue(activity.getPlayer().getPlayWhenReady());
        // While it plays, the seek bar and the length label follow the player.
        for (int i = 0; i < 100 && activity.requireBinding().seekBar.getMax() == 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(activity.getPlayer().getDuration(), activity.requireBinding().seekBar.getMax());
        assertEquals("00:01", activity.requireBinding().qualityText.getText().toString());

        activity.requireBinding().shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The recording goes out through the app's FileProvider.
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.provider", stream.getAuthority());
        assertEquals("clip.mp4", stream.getLastPathSegment());
        assertEquals("video/*", send.getType());

        // A named app gets the recording directly.
        activity.shareTo(ShareTarget.YOUTUBE);
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());

        // Edit opens the quick editor on the same recording.
        activity.requireBinding().controlsPanel.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity", edit.getComponent().getClassName());
        assertEquals(video.getPath(), edit.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));

        activity.requireBinding().closeButton.performClick();
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Files.delete(video.toPath());
    }

    @Test
    public void missingRecordingIsReported() {
        SavePreviewVideoActivity activity = start(new File("/nonexistent/clip.mp4").getPath());
        assertNull(activity.getPlayer());
        assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
    }
}
