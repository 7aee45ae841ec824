package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import app.model.VideoInfo;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos;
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
    @Test
    public void cropsToASquare() throws Exception {
        File video = ToolVideos.deviceVideo(RuntimeEnvironment.getApplication(), "wide.mp4", 2, 440, true, "320x180");
        // The picker passes the chosen VideoInfo (ListVideoClickAction, tool 7).
        VideoInfo item = new VideoInfo();
        item.fileName = video.getPath();
        item.title = "wide.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("EXTRA_VIDEO", item);
        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // media3's own play bar stays off the crop window: the screen has its own play button.
        assertFalse(activity.getBinding().cropView.playerView.findViewById(androidx.media3.ui.R.id.exo_controller).isShown());

        activity.getBinding().ratioText.performClick();
        assertEquals("1:1", activity.getBinding().ratioText.getText().toString());
        activity.getBinding().doneButton.performClick();
        for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The done dialog's OK opens the result.
        Dialog done = ShadowDialog.getLatestDialog();
        // It shows its message, its bar and OK, each sized, inside the window and apart, and no spinner.
        com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingsJobTest.assertShownInsideApart(done.getWindow().getDecorView(),
                done.findViewById(R.id.app_compat_text_view9), done.findViewById(R.id.progress_bar_2), done.findViewById(R.id.text_view_4));
        assertFalse(done.findViewById(R.id.lambda_dispatcher_05ea).isShown());
        done.findViewById(R.id.text_view_4).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        String size = ToolVideos.probe(result.getStringExtra("EXTRA_VIDEO_OUTPUT"), "stream=width,height", "v:0");
        String[] wh = size.split(",");
        assertEquals(wh[0], wh[1]);
    }

    /** Cancel during the export, confirmed: ffmpeg stops, the panel closes (ready for a next export), the partial file goes and nothing opens. */
    @Test
    public void aCancelledCropLeavesNothing() throws Exception {
        File video = ToolVideos.deviceVideo(RuntimeEnvironment.getApplication(), "long.mp4", 2, 440, true, "1280x720");
        // Looped to 40 s (streams copied), so that the crop is still running when it is cancelled.
        File looped = new File(video.getParentFile(), "looped.mp4");
        ToolVideos.INSTANCE.run("ffmpeg", "-y", "-loglevel", "error", "-stream_loop", "19", "-i", video.getPath(), "-c", "copy", looped.getPath());
        looped.renameTo(video);
        VideoInfo item = new VideoInfo();
        item.fileName = video.getPath();
        item.title = "long.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("EXTRA_VIDEO", item);
        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getBinding().doneButton.performClick();
        File out = ToolVideos.INSTANCE.await(() -> activity.outputPath != null && new File(activity.outputPath).exists() ? new File(activity.outputPath) : null);
        // The exporting panel is up, with its cancel button.
        assertEquals(android.view.View.VISIBLE, activity.getBinding().cropOverlay.root.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().cropOverlay.clExporting.getVisibility());
        activity.getBinding().cropOverlay.cancelButton.performClick();
        // The dialog's confirm (its title row) stops the export.
        android.view.View confirm = ((app.ui.binding.FrameTextBinding) ((kotlin.Lazy<?>) activity.cancelDialog.getLazyLayout()).getValue()).titleText;
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        confirm.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        org.junit.Assert.assertNotNull(ToolVideos.INSTANCE.await(() -> out.exists() ? null : true));
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is closed, its overlay back as it started, so that a next export shows it again.
        assertEquals(android.view.View.GONE, activity.getBinding().cropOverlay.clExporting.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().cropOverlay.root.getVisibility());
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivity());
        org.junit.Assert.assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }

    /** Dragging the time bar moves the video to the time let go at. */
    @Test
    public void theTimeBarMovesTheVideo() throws Exception {
        File video = ToolVideos.deviceVideo(RuntimeEnvironment.getApplication(), "wide.mp4", 2, 440, true, "320x180");
        VideoInfo item = new VideoInfo();
        item.fileName = video.getPath();
        item.title = "wide.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("EXTRA_VIDEO", item);
        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.SeekBar bar = activity.getBinding().seekBar;
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(60);
        drag.onStopTrackingTouch(bar);
        assertEquals(60, activity.playerHolder.controller.getCurrentPosition());
    }
}
