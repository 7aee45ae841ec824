package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Job 13: compress a video from the tool picker; the smaller file opens in the edit preview. */
@RunWith(RobolectricTestRunner.class)
public class CompressVideoActivityTest {
    @Test
    public void compressGivesASmallerFile() throws Exception {
        File video = ToolVideos.deviceVideo(RuntimeEnvironment.getApplication(), "big.mp4", 3, 440, true, "640x360", "2M");
        // The extras the tool picker passes (ListVideoClickAction, tool 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoActivity.class)
                .putExtra("EXTRA_IS_SHOW_REWARD", true)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.getPath())
                .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", "big.mp4")
                .putExtra("EXTRA_VIDEO_DURATION", 3000L)
                .putExtra("EXTRA_VIDEO_SIZE_GOTO_COMPRESS", (int) (video.length() / 1024)); // KB, as VideoFileHelper fills it
        CompressVideoActivity activity = Robolectric.buildActivity(CompressVideoActivity.class, intent).setup().get();
        assertEquals(" 360p", activity.binding.resolutionInput.getText().toString());
        // HIGH asks for 0.8 of the input's bitrate (the size passed in KB over the length).
        long size = video.length() / 1024 * 1024;
        assertEquals(size * 8.0 * 0.8 / 3, activity.bitrate, 1.0);
        // The quality field's dialog opens on the current quality; its middle row, tapped, closes it and asks for 0.6.
        activity.binding.qualityInput.performClick();
        android.app.Dialog quality = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.RadioButton) quality.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.radio_max_quality)).isChecked());
        quality.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.radio_high_quality).performClick();
        assertTrue(!quality.isShowing());
        assertEquals(size * 8.0 * 0.6 / 3, activity.bitrate, 1.0);

        activity.binding.compressButton.performClick();
        Intent result = null;
        for (int i = 0; i < 600 && (result = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(EditVideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        File out = new File(result.getStringExtra("EXTRA_VIDEO_OUTPUT"));
        assertTrue(out.length() + " of " + video.length(), out.length() > video.length() / 5 && out.length() < video.length());
        assertEquals("640,360", ToolVideos.probe(out.getPath(), "stream=width,height", "v:0"));
        // The encoder's settings, kept in the output, name the bitrate the export asked for (kb/s).
        java.util.regex.Matcher asked = java.util.regex.Pattern.compile("bitrate=(\\d+)")
                .matcher(new String(java.nio.file.Files.readAllBytes(out.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1));
        assertTrue(asked.find());
        assertEquals(size * 8.0 * 0.6 / 3 / 1000, Integer.parseInt(asked.group(1)), 1.0);

        // The preview's edit button (FirstClickListener) opens the result in the trim editor.
        EditVideoPreviewActivity preview = Robolectric.buildActivity(EditVideoPreviewActivity.class, result).setup().get();
        preview.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(out.getPath(), edit.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));
        // Its GIF button (ThirdClickListener) opens video to GIF on it, its more button (SecondClickListener) the tool picker.
        preview.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_edit_gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gif = shadowOf(preview).getNextStartedActivity();
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals(out.getPath(), gif.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));
        preview.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    /** A compressed video saved at this time of day on an earlier day keeps its file: the new one gets a free name. */
    @Test
    public void anEarlierVideoOfTheSameTimeOfDayIsNotOverwritten() throws Exception {
        app.util5.VideoFileHelper files = new app.util5.VideoFileHelper(RuntimeEnvironment.getApplication());
        File earlier = new File(files.nextCompressedOutputPath());
        assertTrue(earlier.createNewFile());
        assertTrue(!earlier.getPath().equals(files.nextCompressedOutputPath()));
    }

    @Test
    public void aFileNoPassCanReadIsReported() throws Exception {
        File broken = File.createTempFile("broken", ".mp4");
        java.nio.file.Files.write(broken.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(broken.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(broken.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoActivity.class)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", broken.getPath())
                .putExtra("EXTRA_VIDEO_DURATION", 3000L);
        CompressVideoActivity activity = Robolectric.buildActivity(CompressVideoActivity.class, intent).setup().get();
        activity.binding.compressButton.performClick();
        // The in-app pass fails, the FFmpeg pass is tried and fails too: the error shows, nothing opens.
        for (int i = 0; i < 600 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(activity.isRetry);
        assertEquals(activity.getString(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.error_occur),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.progressDialog.isShowing());
    }

    /** Cancel on the progress dialog, confirmed: the compression stops and nothing opens. */
    @Test
    public void aCancelledCompressionOpensNothing() throws Exception {
        File video = ToolVideos.deviceVideo(RuntimeEnvironment.getApplication(), "long.mp4", 2, 440, true, "1280x720");
        // Looped to 40 s (streams copied), so that the compression is still running when it is cancelled.
        File looped = new File(video.getParentFile(), "looped.mp4");
        ToolVideos.INSTANCE.run("ffmpeg", "-y", "-loglevel", "error", "-stream_loop", "19", "-i", video.getPath(), "-c", "copy", looped.getPath());
        looped.renameTo(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoActivity.class)
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.getPath())
                .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", "long.mp4")
                .putExtra("EXTRA_VIDEO_DURATION", 40000L)
                .putExtra("EXTRA_VIDEO_SIZE_GOTO_COMPRESS", (int) video.length());
        CompressVideoActivity activity = Robolectric.buildActivity(CompressVideoActivity.class, intent).setup().get();
        activity.binding.compressButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.progressDialog.isShowing());

        activity.progressDialog.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.decision_text).performClick();
        // The confirm dialog's yes (its title row) stops the compression.
        android.view.View confirm = ((app.ui.binding.FrameTextBinding) ((kotlin.Lazy<?>) activity.previewDialog.getLazyLayout()).getValue()).titleText;
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0));
        // Longer than the whole compression takes here.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(!activity.progressDialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
