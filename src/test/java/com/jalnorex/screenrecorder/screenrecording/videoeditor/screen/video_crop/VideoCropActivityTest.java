package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import app.model.VideoInfo;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Job 14: crop a video to 1:1 from the tool picker; the square result opens in the edit preview. */
@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void cropsToASquare() throws Exception {
        File video = File.createTempFile("wide", ".mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x180:rate=30", "-c:v", "libx264", video.getPath());
        // What the device's retriever reads from the file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180");
        // The picker passes the chosen VideoInfo (ListVideoClickAction, tool 7).
        VideoInfo item = new VideoInfo();
        item.fileName = video.getPath();
        item.title = "wide.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("EXTRA_VIDEO", item);
        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getBinding().ratioText.performClick();
        assertEquals("1:1", activity.getBinding().ratioText.getText().toString());
        activity.getBinding().doneButton.performClick();
        for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The done dialog's OK opens the result.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.text_view_4).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        String size = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", result.getStringExtra("EXTRA_VIDEO_OUTPUT"));
        String[] wh = size.split(",");
        assertEquals(wh[0], wh[1]);
    }
}
