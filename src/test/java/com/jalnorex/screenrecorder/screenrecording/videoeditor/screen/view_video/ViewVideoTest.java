/*
 * Drives the app's video players with real clips that ffmpeg renders into DCIM/Screen Recorder, so
 * ffmpeg must be on the path. One test opens the portrait player straight from the list's extras.
 * Another feeds it a trim result and checks that the new file replaces the old. A third goes from
 * a tool's edit preview through the play button to the landscape player. The last two send a VIEW
 * intent to the outside screen, once with a fake gallery provider and once with an authority
 * nothing answers for. Each player test ends in the shared helper that checks the edit button and
 * back.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video_outside.ViewVideoOutSideActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Job 8: play a recording in the app's player, and open a video another app sends. */
@RunWith(RobolectricTestRunner.class)
public class ViewVideoTest {

    /**
     * Renders a 1 s, 160x120, 15 fps H.264 clip with the given name; -y overwrites a file left
     * from an earlier run, and a nonzero ffmpeg exit fails the test.
     */
    static File video(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screen Recorder");
        dir.mkdirs();
        File f = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=15", "-c:v", "libx264", f.getPath()).start();
        assertEquals(0, p.waitFor());
        return f;
    }

    @Test
    public void playsTheRecordingItIsGiven() throws Exception {
        File f = video("talk.mp4");
        // The extras VideoOpener passes when a row of the list is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewVideoPortraitActivity.class)
                .putExtra("EXTRA_URL_VIDEO", f.getPath())
                .putExtra("EXTRA_IS_PORTRAIT", true);
        ViewVideoPortraitActivity a = Robolectric.buildActivity(ViewVideoPortraitActivity.class, intent).setup().get();
        // The title is the file name without its extension.
        assertEquals("talk", ((TextView) a.binding.tvVideoTitle).getText().toString());
        assertEquals(Uri.parse(f.getPath()), a.player.getCurrentMediaItem().localConfiguration.uri);
        // Playback starts on its own, with no tap.
        assertTrue(a.player.getPlayWhenReady());
        // The edit button's listener (EditClickListener) opens the trim editor on this file.
        editOpensTheTrimEditor(a, (android.view.View) a.binding.buttonInFull, f);
    }

    /** The trim editor's result plays in the player, also when the player was given a copy of a sent video. */
    @Test
    public void aTrimmedVideoPlaysInThePlayer() throws Exception {
        File f = video("sent2.mp4");
        File trimmed = video("sent2_trim.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewVideoPortraitActivity.class)
                .putExtra("EXTRA_URL_VIDEO", f.getPath())
                .putExtra("EXTRA_PATH_VIEW_VIDEO", f.getPath());
        ViewVideoPortraitActivity a = Robolectric.buildActivity(ViewVideoPortraitActivity.class, intent).setup().get();
        // Hands the screen the trim editor's result directly, carrying the trimmed file's path in
        // the trim path extra.
        a.onActivityResult(123454, android.app.Activity.RESULT_OK, new Intent().putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", trimmed.getPath()));
        // Lets the posted work that swaps the media item run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("sent2_trim", ((TextView) a.binding.tvVideoTitle).getText().toString());
        // The player now holds the trimmed file, not the copy it was opened with.
        assertEquals(Uri.parse(trimmed.getPath()), a.player.getCurrentMediaItem().localConfiguration.uri);
    }

    /**
     * A tool's landscape result: the edit preview's play button (PlayClickListener, then VideoOpener,
     * which asks the media retriever for the size) opens the landscape player; its edit opens the trim editor.
     */
    @Test
    public void aLandscapeVideoPlaysInTheLandscapePlayer() throws Exception {
        File f = video("wide.mp4");
        // Robolectric's retriever reads no file: it is told what the device's would read from this one.
        DataSource.setFileDescriptorTransform((fd, offset) -> "wide");
        // Width 160 over height 120 is wider than tall, which is what sends the play button to the
        // landscape player.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("wide"), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("wide"), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        // The extras a tool passes with its result (CompressVideoActivity).
        Intent result = new Intent(RuntimeEnvironment.getApplication(), EditVideoPreviewActivity.class)
                .putExtra("EXTRA_VIDEO_OUTPUT", f.getPath())
                .putExtra("SCREEN_SUCCESS", "SCREEN_COMPRESS_SUCCESS");
        EditVideoPreviewActivity preview = Robolectric.buildActivity(EditVideoPreviewActivity.class, result).setup().get();
        preview.btnPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(ViewVideoLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed is true, so this only passes if the extra was put as false.
        assertFalse(intent.getBooleanExtra("EXTRA_IS_PORTRAIT", true));
        ViewVideoLandscapeActivity a = Robolectric.buildActivity(ViewVideoLandscapeActivity.class, intent).setup().get();
        // As in the portrait player, the name is shown without its extension.
        assertEquals("wide", a.txtVideoName.getText().toString());
        assertEquals(Uri.parse(f.getPath()), a.videoPlayer.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(a.videoPlayer.getPlayWhenReady());
        editOpensTheTrimEditor(a, a.imgEdit, f);
    }

    /** The player's edit button opens the trim editor on the file; back closes the player. */
    private static void editOpensTheTrimEditor(android.app.Activity a, android.view.View editButton, File f) throws Exception {
        // Both players reach this with a clip that is already playing, so the edit tap must leave
        // the player for the trim editor.
        editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is opened on the same file path the player was playing.
        assertEquals(f.getPath(), edit.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM"));
        // Back finishes the player rather than returning to an earlier state.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Removes the rendered clip once its checks are done.
        Files.delete(f.toPath());
    }

    /** The gallery's provider: answers the file path of the one video it serves. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; each query answers with it.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order, and returns a one-row cursor with just
         * the DATA column, so any id under this authority resolves to the same file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Video.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Writes are not supported: insert gives null and delete and update report no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aVideoFromAnotherAppOpensInThePlayer() throws Exception {
        File f = video("sent.mp4");
        Gallery.path = f.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Application app = RuntimeEnvironment.getApplication();
        // Granted first so the screen goes straight to reading the uri instead of asking for
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://gallery/video/7"), "video/mp4");
        // The manifest's VIEW filter sends it to this screen.
        assertEquals(ViewVideoOutSideActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ViewVideoOutSideActivity outside = Robolectric.buildActivity(ViewVideoOutSideActivity.class, view).setup().get();
        Intent player = null;
        // Polls for up to 200 rounds of 20 ms sleep plus 20 ms of main-looper time, about 4 s of
        // wall clock, since the player is not started during setup itself.
        for (int i = 0; i < 200 && player == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            player = shadowOf(outside).getNextStartedActivity();
        }
        assertNotNull(player);
        assertEquals(ViewVideoPortraitActivity.class.getName(), player.getComponent().getClassName());
        // The path the provider answered goes through unchanged as the video to play.
        assertEquals(f.getPath(), player.getStringExtra("EXTRA_URL_VIDEO"));
        // The player gets a copy under a plain name in the app's files.
        File copy = new File(player.getStringExtra("EXTRA_PATH_VIEW_VIDEO"));
        // The copy has the same bytes as the source.
        assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(copy.toPath()));
        // The outside screen only hands over and closes once the player has been started.
        assertTrue(outside.isFinishing());
        Files.delete(f.toPath());
    }

    @Test
    public void aVideoNoProviderAnswersForIsReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // No provider is registered for the "nobody" authority, so the lookup of this uri fails.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://nobody/video/1"), "video/mp4");
        ViewVideoOutSideActivity outside = Robolectric.buildActivity(ViewVideoOutSideActivity.class, view).setup().get();
        assertEquals("Open failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open after the toast instead of finishing.
        assertFalse(outside.isFinishing());
    }
}
