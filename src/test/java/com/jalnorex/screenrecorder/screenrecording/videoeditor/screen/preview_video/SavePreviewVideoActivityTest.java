/*
 * Robolectric tests that open SavePreviewVideoActivity with the same extras SaveActivity passes,
 * then check playback, sharing, deleting, editing, going back, the rate prompt, the sale paywall
 * and a missing file. Most tests first call recording(), which writes a real one-second video with
 * the ffmpeg program and sets the shadow media retriever to report a video track. Next, start()
 * builds the activity on that path, and idle() moves the main looper forward while background work
 * runs in real time. The @Before step clears FileProvider's static root cache so each test's
 * storage directory is used.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.prefs.AppPreferences;
import app.recording.StoragePaths;
import app.util5.PaywallConfigs;
import app.preview2.ShareTarget;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ui.video.VideoDialog;

/** Job 9: the after-record preview SaveActivity opens once a recording is saved. */
@RunWith(RobolectricTestRunner.class)
public class SavePreviewVideoActivityTest {

    /**
     * Any path is accepted, including one that does not exist, as missingRecordingIsReported
     * relies on.
     */
    static SavePreviewVideoActivity start(String path) {
        // The extras SaveActivity.finishFlow passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePreviewVideoActivity.class)
                .putExtra("EXTRA_PREVIEW_NAME", "clip.mp4")
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", path)
                .putExtra("EXTRA_ADS_SAVE_SHOWED", false);
        // setup() runs create, start and resume, so the binding and the player exist before the
        // caller reads them.
        return Robolectric.buildActivity(SavePreviewVideoActivity.class, intent).setup().get();
    }

    /** A finished one-second recording in the recordings folder (in DCIM, which the FileProvider serves). */
    static File recording(String name) throws Exception {
        // The external storage root is set to DCIM's parent, so the recordings path and the
        // provider's roots resolve under one tree.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        File dir = new File(StoragePaths.INSTANCE.getRecordingPath(RuntimeEnvironment.getApplication()));
        // The return value is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File video = new File(dir, name);
        // ffmpeg must be on the PATH, or start() throws IOException; it renders 15 frames (1 s at
        // 15 fps) of a 160x120 test pattern, and -y lets it overwrite a file of the same name.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=15", "-c:v", "libx264", video.getPath()).start();
        // A non-zero exit code fails here, not later as a player error.
        assertEquals(0, p.waitFor());
        // Robolectric's media retriever reads no file: it is told what the device's would read (a video track).
        DataSource.setFileDescriptorTransform((fd, offset) -> "recording");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("recording"),
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        return video;
    }

    /**
     * Moves the looper clock in 50 ms steps, each after 10 ms of real sleep, so threads outside
     * the looper can progress; idle(1000) is 20 steps, about 200 ms of real time, and a value that
     * is not a multiple of 50 rounds up, so idle(30) is one 50 ms step.
     */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Each test has its own storage; the FileProvider would keep the roots an earlier test found. */
    @Before
    public void forgetRoots() throws Exception {
        // sCache is a private static map, so it is reached by reflection; if the field is renamed,
        // getDeclaredField throws and every test fails in setup.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void opensAndPlaysTheRecording() throws Exception {
        File video = recording("clip.mp4");
        SavePreviewVideoActivity activity = start(video.getPath());
        assertEquals("clip.mp4", activity.requireBinding().titleView.getText().toString());
        // The player gets a file Uri of the path itself, not a content Uri.
        assertEquals(Uri.fromFile(video), activity.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        // Once the player is ready, its listener (PreviewPlayerListener) shows the length.
        idle(1000);
        assertTrue(activity.getDurationLogged());
        // The one-second clip is written as minutes:seconds.
        assertEquals("00:01", activity.requireBinding().qualityText.getText().toString());
        // Position and length show beside the seek bar alone; the lines no time is written to stay hidden.
        assertFalse(activity.requireBinding().currentTimeText.isShown());
        assertFalse(activity.requireBinding().totalTimeText.isShown());
        // The saved file checked out (ShowResultCoroutine).
        assertEquals(activity.getString(R.string.back_record_success), activity.requireBinding().statusText.getText().toString());

        activity.requireBinding().playButton.performClick();
        assertTrue(activity.getPlayer().getPlayWhenReady());
        // While it plays, the seek bar follows the player's position.
        for (int i = 0; i < 100 && activity.requireBinding().seekBar.getProgress() == 0; i++) idle(50);
        // The bar's maximum is the player's duration, so its progress is measured in the same
        // units as the position.
        assertEquals(activity.getPlayer().getDuration(), activity.requireBinding().seekBar.getMax());
        assertTrue(activity.requireBinding().seekBar.getProgress() > 0);
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        File video = recording("clip.mp4");
        SavePreviewVideoActivity activity = start(video.getPath());
        activity.requireBinding().shareButton.performClick();
        // Two 50 ms looper steps let the chooser start.
        idle(100);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and its stream is a content Uri
        // from the app's provider, named after the file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.provider", stream.getAuthority());
        assertEquals("clip.mp4", stream.getLastPathSegment());
        assertEquals("video/*", send.getType());

        // A named app gets the recording directly; one that is not installed is reported (ShareClickListener).
        activity.shareTo(ShareTarget.YOUTUBE);
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());
        // The left panel's first button is the target that leads to the not-found toast.
        activity.requireBinding().leftPanel.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.share_app_not_found_please_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheRecordingAndGoesHome() throws Exception {
        File video = recording("clip.mp4");
        SavePreviewVideoActivity activity = start(video.getPath());
        // The right panel is the delete button; it only asks, and nothing is removed before the
        // confirmation.
        activity.requireBinding().rightPanel.performClick();
        idle(200);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(video.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted: the deletion, the toast and the start of
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(activity.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOpensTheQuickEditorOnTheRecording() throws Exception {
        File video = recording("clip.mp4");
        SavePreviewVideoActivity activity = start(video.getPath());
        // The editor receives the path unchanged, under the same extra key that start() uses.
        activity.requireBinding().controlsPanel.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity", edit.getComponent().getClassName());
        assertEquals(video.getPath(), edit.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));
    }

    @Test
    public void backClosesThePreview() throws Exception {
        SavePreviewVideoActivity activity = start(recording("clip.mp4").getPath());
        // Back starts MainActivity and finishes; it does not just return to the previous screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The first kept recording (RecorderService counts it, SaveActivity counts the preview) brings the rate prompt. */
    @Test
    public void ratePromptShowsAfterTheFirstSavedRecording() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The in-app review was asked for once already, so the prompt is the app's rate dialog.
        prefs.putBoolean("rate_inapp_shown", true);
        // No sale popup (with one, the prompt waits for the second recording).
        PaywallConfigs.paywallSaleConfig = new PaywallSaleConfig();
        // The service is only created, not started, so openSaveScreen is called directly.
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class).create();
        Intent saveScreen;
        try {
            service.get().openSaveScreen(recording("G1REC_1.mp4"));
            saveScreen = shadowOf(service.get()).getNextStartedActivity();
        } finally {
            // The finally block destroys the service even if recording() or openSaveScreen throws.
            service.destroy();
        }
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saveScreen).setup().get();
        Intent open = null;
        // Waits up to 100 rounds, about 5 s of real time and 20 s on the looper clock, for
        // SaveActivity's check to open the preview.
        for (int i = 0; i < 100 && open == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            open = shadowOf(save).getNextStartedActivity();
        }
        // If nothing was started, open is still null and getComponent throws, failing the test.
        assertEquals(SavePreviewVideoActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(SavePreviewVideoActivity.class, open).setup();
        // 50 steps of 50 ms give the preview time to count the recording and show the prompt.
        idle(2500);
        // The cast throws if the latest dialog is of another type.
        VideoDialog rate = (VideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(prefs.getFlag("rate_muc1_shown"));
    }

    /** With the sale offer due, the checked recording opens the sale paywall (PreviewPostAction), a declared screen. */
    @Test
    public void aDueSaleOfferOpensTheSalePaywall() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putBoolean("PREFS_CAN_SHOW_PW_SALE_PREVIEW", true);
        SavePreviewVideoActivity activity = start(recording("clip.mp4").getPath());
        idle(1000);
        // One second of looper time lets the file check finish and the sale screen open.
        ShadowActivity.IntentForResult sale = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaywallSale2Activity.class.getName(), sale.intent.getComponent().getClassName());
        assertEquals(520, sale.requestCode);
        // A non-null match shows the sale screen is declared in the manifest.
        assertNotNull(activity.getPackageManager().resolveActivity(sale.intent, 0));
        // The flag is cleared once the offer has been shown.
        assertFalse(prefs.getFlag("PREFS_CAN_SHOW_PW_SALE_PREVIEW"));
    }

    @Test
    public void missingRecordingIsReported() {
        // recording() is not called, so no metadata is set and no file exists; the activity
        // creates no player and shows the failure toast.
        SavePreviewVideoActivity activity = start(new File("/nonexistent/clip.mp4").getPath());
        assertNull(activity.getPlayer());
        assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
    }
}
