package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 10: the quick editor after recording, opened from the preview's edit tool. */
@RunWith(RobolectricTestRunner.class)
public class SellaZoVideoActivityTest {

    /** Each test has its own storage; the FileProvider would keep the roots an earlier test found. */
    @Before
    public void forgetRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    File video;
    /** The recording's sound: a tone, or silence. */
    boolean silent;
    /** A recording with no sound stream at all. */
    boolean noSound;

    /** A recording in DCIM, opened in the quick editor from the preview's edit tool as after recording. */
    SellaZoVideoActivity open() throws Exception {
        return open(160, 120);
    }

    SellaZoVideoActivity open(int width, int height) throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        video = new File(dcim, "Screen Recorder/clip.mp4");
        video.getParentFile().mkdirs();
        // Ten seconds with a key frame each second, so the copied span starts where the handle is.
        ToolVideos.INSTANCE.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=10:size=" + width + "x" + height + ":rate=10",
                "-f", "lavfi", "-i", silent ? "anullsrc=r=44100:cl=mono:d=10" : "sine=duration=10", "-c:v", "libx264", "-g", "10", "-c:a", "aac", "-shortest", video.getPath());
        if (noSound) ToolVideos.INSTANCE.video(video, 10, 440, true, width + "x" + height, null);
        // What the device's media retriever reads from it (Robolectric's reads no files).
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(video.getPath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        Intent preview = new Intent().putExtra("EXTRA_PREVIEW_NAME", "clip.mp4")
                .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.getPath()).putExtra("EXTRA_ADS_SAVE_SHOWED", false);
        SavePreviewVideoActivity caller = Robolectric.buildActivity(SavePreviewVideoActivity.class,
                preview.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SavePreviewVideoActivity.class)).setup().get();
        caller.requireBinding().controlsPanel.performClick();
        SellaZoVideoActivity activity = Robolectric.buildActivity(SellaZoVideoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("clip.mp4", activity.getBinding().getNameText().getText().toString());
        return activity;
    }

    @Test
    public void voiceAndTrimExportToANewRecording() throws Exception {
        SellaZoVideoActivity activity = open();

        // The baby voice (pitch 1.3) from the voice panel, applied with its check.
        tap(activity.getBinding().getBtnVoiceChanger());
        activity.adController.getItemClickListener().invoke(4);
        tap(activity.getBinding().getBtnVoiceCheck());
        assertEquals(1.3f, activity.appliedPitch, 0f);
        // The trim bar keeps 2 s to 5 s.
        activity.onSeekStarted(2000);
        activity.onSeekPosition(5000);

        tap(activity.getBinding().getBtnSave());
        Intent saved = ToolVideos.INSTANCE.await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(saved);
        assertEquals(SavePreviewVideoActivity.class.getName(), saved.getComponent().getClassName());
        String out = saved.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM");
        assertEquals(app.recording.StoragePaths.INSTANCE.getRecordingPath(activity), new File(out).getParent());
        // The video is copied from the key frame at 2 s (to the next frame after 5 s); the audio, sped
        // up by the voice and slowed back by atempo, keeps the span's length.
        assertEquals(3.0, Double.parseDouble(ToolVideos.INSTANCE.probe(out, "stream=duration", "a")), 0.1);
        assertEquals(3.0, Double.parseDouble(ToolVideos.INSTANCE.probe(out, "stream=duration", "v")), 0.25);
    }

    @Test
    public void renameKeepsTheExtensionAndShowsTheNewTitle() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(app.videolist.MediaIndex.class, android.provider.MediaStore.AUTHORITY);
        SellaZoVideoActivity activity = open();
        app.videolist.MediaIndex.Companion.getFiles().clear();
        app.videolist.MediaIndex.Companion.getFiles().put(1L, video);
        tap(activity.getBinding().getNameText());
        app.editor.dialog.RenameDialog dialog = (app.editor.dialog.RenameDialog) activity.exitDialog;
        dialog.binding.inputField.setText(" holiday ");
        tap(dialog.binding.btnSave);
        File renamed = new File(video.getParentFile(), "holiday.mp4");
        assertNotNull(ToolVideos.INSTANCE.await(() -> renamed.exists() ? renamed : null));
        assertNotNull(ToolVideos.INSTANCE.await(() -> renamed.getPath().equals(activity.videoPath) ? true : null));
        assertEquals("holiday", activity.getBinding().getNameText().getText().toString());
    }

    @Test
    public void renameWithAnEmptyNameIsRefusedAndSaysSo() throws Exception {
        SellaZoVideoActivity activity = open();
        tap(activity.getBinding().getNameText());
        app.editor.dialog.RenameDialog dialog = (app.editor.dialog.RenameDialog) activity.exitDialog;
        dialog.binding.inputField.setText("   ");
        tap(dialog.binding.btnSave);
        assertEquals("Enter a name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(video.exists());
    }

    @Test
    public void playPauseTogglesThePlayer() throws Exception {
        SellaZoVideoActivity activity = open();
        android.widget.ImageView icon = activity.getBinding().getIconZoomOut();
        tap(icon);
        Boolean playing = ToolVideos.INSTANCE.await(() -> activity.exoPlayer.isPlaying() ? true : null);
        assertNotNull("state " + activity.exoPlayer.getPlaybackState() + " " + activity.exoPlayer.getPlayerError(), playing);
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.drawable.ic_pause_trim, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(icon);
        org.junit.Assert.assertFalse(activity.exoPlayer.isPlaying());
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.drawable.ic_play_trim, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Add music: a bundled track from the music library sheet is mixed into the export (a silent recording here). */
    @Test
    public void addedMusicIsInTheExport() throws Exception {
        silent = true;
        // The sheet reads the bundled catalogue through Koin, which the program's start sets up.
        org.robolectric.android.controller.ServiceController<?> recorder = com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp.bindRecorderService();
        SellaZoVideoActivity activity = open();
        tap(activity.getBinding().getBtnAddMusic());
        app.music.picker.MusicLibraryBottomSheet sheet = (app.music.picker.MusicLibraryBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("MusicLibraryBottomSheet");
        assertNotNull(ToolVideos.INSTANCE.await(() -> sheet.getTrackAdapter() != null && sheet.getTrackAdapter().getItemCount() == 3 ? true : null));
        // The third track ("Tone E"), chosen in the list, then added.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) sheet.binding.getTrackList();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("tone_3", sheet.getCurrentTrack().getId());
        tap(sheet.binding.getBtnAdd());
        assertNotNull(ToolVideos.INSTANCE.await(() -> activity.selectedMusic));
        tap(activity.getBinding().getBtnSave());
        Intent saved = ToolVideos.INSTANCE.await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(saved);
        String out = saved.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM");
        double tone = ToolVideos.INSTANCE.pitch(activity.selectedMusic.getTrack().getUri(), 0.0, 5.0);
        assertEquals(tone, ToolVideos.INSTANCE.pitch(out, 0.0, 5.0), tone * 0.05);
        recorder.destroy();
    }

    /** Add music to a recording without any sound stream: the export is kept, with the music. */
    @Test
    public void addedMusicIsInTheExportOfARecordingWithoutSound() throws Exception {
        noSound = true;
        addedMusicIsInTheExport();
    }

    /** The crop tab's 1:1 preset: the export is the crop window, a square. */
    @Test
    public void theCropTabsSquarePresetExportsASquare() throws Exception {
        SellaZoVideoActivity activity = open(320, 180);
        tap(activity.getBinding().getTxtCrop());
        tap((android.view.View) activity.getBinding().movementLock.bottomLeftCorner);
        assertEquals("Ins post", activity.socialMediaTarget);
        tap(activity.getBinding().getBtnSave());
        Intent saved = ToolVideos.INSTANCE.await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(saved);
        String[] size = ToolVideos.INSTANCE.probe(saved.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"), "stream=width,height", "v:0").split(",");
        assertEquals(size[0], size[1]);
        org.junit.Assert.assertTrue(Integer.parseInt(size[0]) >= 170);
        // The trim bar untouched, the whole video is exported.
        assertEquals(10.0, Double.parseDouble(ToolVideos.INSTANCE.probe(saved.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"), "stream=duration", "v")), 0.25);
    }

    /**
     * Cancel while the export runs, confirmed: ffmpeg stops, the partial file goes, the panel closes and nothing opens.
     * Meanwhile the panel shows the stage, its title and the percentage, each in a view of its own.
     */
    @Test
    public void aCancelledExportLeavesNoFile() throws Exception {
        SellaZoVideoActivity activity = open(1280, 720);
        tap(activity.getBinding().getTxtCrop());
        tap((android.view.View) activity.getBinding().movementLock.bottomLeftCorner);
        File folder = new File(app.recording.StoragePaths.INSTANCE.getRecordingPath(activity));
        tap(activity.getBinding().getBtnSave());
        File out = ToolVideos.INSTANCE.await(() -> {
            File[] files = folder.listFiles((dir, name) -> !name.equals("clip.mp4"));
            return files != null && files.length > 0 ? files[0] : null;
        });
        assertNotNull(out);
        android.widget.TextView stage = activity.getBinding().getCurrentTimeText();
        android.widget.TextView title = activity.getBinding().getTitleText();
        android.widget.TextView percent = activity.getBinding().getStartTimeText();
        assertNotNull(ToolVideos.INSTANCE.await(() -> stage.length() > 0 ? true : null));
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(stage, title, percent)).size());
        assertTrue(percent.getText().toString().endsWith("%"));
        // The whole video's percentage climbs through its 10 s: the stage shows before 100 %.
        assertTrue(Integer.parseInt(percent.getText().toString().replace("%", "")) < 100);
        assertTrue(title.length() > 0 && !stage.getText().toString().endsWith("%"));
        assertTrue(stage.isShown() && title.isShown() && percent.isShown());
        assertTrue(percent.getTop() >= title.getBottom() && title.getTop() >= stage.getBottom() && stage.getWidth() > 0);
        tap(activity.getBinding().getLayoutExport().getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.cancel_button));
        org.junit.Assert.assertTrue(activity.getSaveDialog().isShowing());
        activity.getSaveDialog().getConfirmCallback().invoke();
        // The file goes, then the cancelled run's callback closes the panel.
        assertNotNull(ToolVideos.INSTANCE.await(() -> out.exists()
                || activity.getBinding().getLayoutExport().getContainer().getVisibility() != android.view.View.GONE ? null : true));
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivity());
        org.junit.Assert.assertNull(activity.exportedPath);
    }

    @Test
    public void aFailedRenderClosesItsPanelAndOpensNothing() throws Exception {
        SellaZoVideoActivity activity = open();
        activity.onSeekStarted(1000);
        activity.onSeekPosition(3000);
        // The recording is gone by the time the edit renders.
        video.delete();
        tap(activity.getBinding().getBtnSave());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().getLayoutExport().getContainer().getVisibility());
        assertNotNull(ToolVideos.INSTANCE.await(() ->
                activity.getBinding().getLayoutExport().getContainer().getVisibility() == android.view.View.GONE ? true : null));
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivity());
        org.junit.Assert.assertNull(activity.exportedPath);
    }

    @Test
    public void aVoiceStaysBehindItsPaywallUnpaid() throws Exception {
        // Remote config puts the edited voices behind the EditUnlockPro paywall.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0).edit().putString("new_paywall_config",
                "[{\"fromScreen\":\"EditUnlockPro\",\"on\":true,\"positionPaywall\":1,\"listProduct\":[{\"productId\":\"sub_1week_7days_2024\",\"time\":\"week\",\"type\":\"subs\"}]}]").commit();
        app.util5.PaywallConfigs.configs.clear();
        try {
            SellaZoVideoActivity activity = open();
            tap(activity.getBinding().getBtnVoiceChanger());
            activity.adController.getItemClickListener().invoke(4);
            tap(activity.getBinding().getBtnVoiceCheck());
            tap(activity.getBinding().getBtnSave());
            org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.editor.dialog.PaywallDialog);
            // No render began (exportVideo stamps its start).
            assertEquals(0L, activity.lastProgressPosition);
        } finally {
            app.util5.PaywallConfigs.configs.clear();
        }
    }

    /** The enhance bar of a 720P video moves up to 2K and snaps back to 720P, the free limit, when moved below it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEnhanceBarMovesAndSnapsBackToTheFreeQuality() throws Exception {
        SellaZoVideoActivity activity = open(1280, 720);
        assertNotNull(ToolVideos.INSTANCE.await(() -> activity.maxQualityLabel));
        android.widget.SeekBar bar = activity.getBinding().getUiState().getQualitySeekBar();
        bar.setProgress(3);
        assertEquals(3, bar.getProgress());
        bar.setProgress(0);
        assertEquals(1, bar.getProgress());
    }

    /**
     * The enhance row starts at the video's own quality: a 720P video on a 1080P screen can be
     * raised from 720P; back closes the enhance drop-down before the editor.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theQualityRowStartsAtTheVideosQualityAndBackClosesItFirst() throws Exception {
        SellaZoVideoActivity activity = open(1280, 720);
        assertNotNull(ToolVideos.INSTANCE.await(() -> activity.maxQualityLabel));
        assertEquals("720P", activity.maxQualityLabel);
        assertEquals(1, activity.freeQualityLimit);
        assertEquals(1, activity.getBinding().getUiState().getQualitySeekBar().getProgress());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().getBtnQuality().getVisibility());

        // Its button opens the enhance drop-down; back closes the drop-down, and only then the editor.
        android.view.View dropDown = activity.getBinding().getLayoutEnhance().getLayoutEnHence();
        assertEquals(android.view.View.GONE, dropDown.getVisibility());
        tap(activity.getBinding().getBtnQuality());
        assertEquals(android.view.View.VISIBLE, dropDown.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(android.view.View.GONE, dropDown.getVisibility());
        org.junit.Assert.assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        org.junit.Assert.assertTrue(activity.isFinishing());
    }
}
