/*
 * Runs MainActivity's screenshots and recordings tabs against MediaStoreFake, a content provider
 * registered under the media store authority. IndexingScanner shadows MediaScannerConnection and
 * adds each scanned file that exists to that provider. The files are real, JPEGs from
 * EditScreenShotActivityTest.writeImage and videos from ToolVideos, so lists, durations and
 * deletes all read the disk. A delete goes through a request: the app calls the provider and gets
 * a PendingIntent back, the test takes the recorded intent-sender request, MediaStoreFake.confirm
 * deletes the files, and RESULT_OK is dispatched through the activity result registry. await idles
 * the main looper for asynchronous loading, and row forces a RecyclerView layout so a holder
 * exists for a position.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.shadows.ShadowEnvironment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ui.binding.BaseToolBinding;
import app.ui.binding.RefreshListBinding;
import app.model.ImageItem;
import app.model.VideoInfo;
import app.recording.StoragePaths;
import app.screenshots.ScreenshotListFragment;
import app.util5.ScreenshotUtilsKt;
import app.videolist.ItemHolder;
import app.videolist.MediaListAdapter;
import app.videolist.VideoListAdapter;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivityTest;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;
import java.io.File;
import java.io.RandomAccessFile;
import app.repair.RepairDone;
import app.repair.RepairManager;
import app.repair.VideoRepair;
import app.videolist.CorruptItemHolder;
import org.greenrobot.eventbus.EventBus;
import events.NewVideoRecordEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The home screen's screenshots and recordings tabs: list, open, delete (jobs 6 and 8). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTabsTest.IndexingScanner.class)
public class GalleryTabsTest {

    /** The system's media store: answers for the files it indexed, hands out delete requests, deletes on consent. */
    public static class MediaStoreFake extends ContentProvider {
        /**
         * Paths in indexing order. A file's id is its position plus 1, so ids start at 1 and stay
         * stable, since the list is only cleared before each test.
         */
        public static final List<String> files = new ArrayList<>();
        /**
         * Uris of the latest delete request, replaced by each call.
         */
        public static List<Uri> requested = new ArrayList<>();
        /** Files indexed without length and size, as the system indexes a recording it cannot read. */
        static final Set<String> unsized = new HashSet<>();

        /**
         * Indexing a path twice keeps one entry and the same id. .mp4 paths go to the video table,
         * anything else to the images table; for example, the second path indexed, a JPEG, gets an
         * images uri with id 2.
         */
        static Uri index(String path) {
            if (!files.contains(path)) files.add(path);
            Uri table = path.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return ContentUris.withAppendedId(table, files.indexOf(path) + 1);
        }

        /** The user allows the delete request. */
        public static void confirm() {
            // Each requested uri's id minus 1 indexes back into files. Deleting the real file is
            // what later lists reflect, because query skips files that no longer exist.
            for (Uri uri : requested) new File(files.get((int) ContentUris.parseId(uri) - 1)).delete();
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The table is told by "/video/" in the uri. When selection args are given, the first
            // is taken as a LIKE path pattern with its % wildcards dropped, so "dir/%" becomes the
            // prefix "dir/".
            boolean videos = uri.toString().contains("/video/");
            String prefix = args == null ? "" : args[0].replace("%", "");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File f = new File(files.get(i));
                // Skips deleted files, files outside the prefix, and files whose .mp4 suffix
                // doesn't match the table asked for.
                if (!f.exists() || !f.getPath().startsWith(prefix) || f.getName().endsWith(".mp4") != videos) continue;
                Object[] row = new Object[projection.length];
                // Values are produced in projection order, so the cursor matches whatever columns
                // the app asked for.
                for (int c = 0; c < projection.length; c++) row[c] = column(projection[c], i + 1, f);
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object column(String name, long id, File f) {
            // Unsized files answer null for duration, width and height, whatever the file holds.
            if (unsized.contains(f.getPath()) && (name.equals("duration") || name.equals("width") || name.equals("height"))) return null;
            switch (name) {
                case "_id": return id;
                case "_display_name": return f.getName();
                case "_data": return f.getPath();
                case "_size": return f.length();
                // Dates are given in seconds, while lastModified is in milliseconds.
                case "date_added": case "date_modified": return f.lastModified() / 1000;
                case "duration":
                    // A recording made under Robolectric has no MP4 index (its muxer writes the samples only): no duration.
                    try { return (long) (Double.parseDouble(ToolVideos.INSTANCE.probe(f.getPath(), "format=duration", null)) * 1000); } catch (AssertionError e) { return null; }
                // Width and height are fixed for every file, whatever it holds.
                case "width": return 160;
                case "height": return 120;
                default: return null;
            }
        }

        /**
         * Answers the delete-request call: the uris arrive as a ClipData under "clip_data", and
         * the reply carries an immutable PendingIntent under "result" for the app to launch. The
         * method name and arg are not read.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            ClipData clip = extras.getParcelable("clip_data");
            requested = new ArrayList<>();
            for (int i = 0; i < clip.getItemCount(); i++) requested.add(clip.getItemAt(i).getUri());
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /**
         * The remaining provider operations are inert: no type, no insert, and nothing deleted or
         * updated directly.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The media scanner: a scanned file that exists gets its media store entry, and the callback its uri. */
    @Implements(MediaScannerConnection.class)
    public static class IndexingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // A missing file gets a null uri and an existing one is indexed; either way, the
            // callback, when given, is told the path and uri.
            for (String path : paths) {
                Uri uri = new File(path).exists() ? MediaStoreFake.index(path) : null;
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }
    }

    /**
     * Bound in setup and destroyed after each test.
     */
    private ServiceController<?> recorder;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mediaStore() {
        // The lists are static, so they are emptied before each test. The provider is then
        // registered under MediaStore.AUTHORITY so the app's media queries reach it.
        MediaStoreFake.files.clear();
        MediaStoreFake.unsized.clear();
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        recorder = LaunchApp.bindRecorderService();
        // Taps within 500 ms of the clock's start count as double taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @After
    public void stopRecorderService() {
        recorder.destroy();
    }

    /** Idles the main looper until done holds (up to about 15 s); also used by ScreenshotJobTest. */
    public static void await(BooleanSupplier done) throws Exception {
        // Up to 750 rounds, each sleeping 20 ms in real time, then advancing the looper clock by
        // 30 ms and running due tasks. Unlike waitFor, it fails when the condition never holds.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling alone only requests a layout. Measuring and laying out at an exact 1080 x 1920
        // makes the list bind that row so its holder can be found; the result is null if the
        // position is not bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the bottom navigation item of a tab; selecting the screenshots page loads it. */
    private static ScreenshotListFragment openTab(MainActivity home, int item) throws Exception {
        // The pager's adapter is set asynchronously, so the tab is clicked only once it is there.
        await(() -> ((ViewPager) home.findViewById(R.id._pager)).getAdapter() != null);
        home.findViewById(item).performClick();
        return home.getScreenshotListFragment();
    }

    private static Toolbar toolbar(MainActivity home) {
        // The home binding is cast to BaseToolBinding to reach the toolbar in its sub panel.
        return ((BaseToolBinding) home.getBinding()).subPanel.toolbar;
    }

    /** The app's FileProvider serves external storage, where DCIM lies as on a device (it caches the roots it found). */
    private static void serveDcim() throws Exception {
        // Points external storage at DCIM's parent, then clears FileProvider's static root cache
        // by reflection, so share uris are built against that root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The media store's delete request is agreed to. */
    private static void agree(MainActivity home) {
        // Must follow an action that launched a delete request; the last recorded request supplies
        // the code the app's launcher waits on.
        ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        MediaStoreFake.confirm();
        // RESULT_OK under that code runs the app's result callback after the files are already
        // gone.
        home.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
    }

    @Test
    public void screenshotsTabListsOpensAndDeletes() throws Exception {
        // Red and blue pictures; the older one's modification time is set a second before the
        // newer one's, so their order comes from time rather than from write order.
        File older = EditScreenShotActivityTest.writeImage("shot_old.jpg", Color.RED);
        File newer = EditScreenShotActivityTest.writeImage("shot_new.jpg", Color.BLUE);
        assertTrue(older.setLastModified(newer.lastModified() - 1000));
        MediaStoreFake.index(older.getPath());
        MediaStoreFake.index(newer.getPath());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible();
        MainActivity home = controller.get();
        ScreenshotListFragment tab = openTab(home, R.id.navigation_listener_0660);
        // Three items: one date header and two screenshots.
        await(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 3);
        // A date header, then the newest first.
        assertEquals(newer.getPath(), tab.getDisplayItems().get(1).getPath());
        assertEquals(older.getPath(), tab.getDisplayItems().get(2).getPath());

        // Position 1 is the first screenshot after the header, the newer one.
        row(tab.getBinding().recyclerView, 1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewScreenshotActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), open.getStringExtra("EXTRA_PATH_SCREENSHOT"));

        // The viewer deletes it through the media store, once the user agrees.
        ViewScreenshotActivity viewer = Robolectric.buildActivity(ViewScreenshotActivity.class, open).setup().get();
        // Its edit and share buttons hand the file on.
        serveDcim();
        ((View) viewer.binding.editButton).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditScreenShotActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer.getPath(), edit.getStringExtra("IMAGE_PATH"));
        // A second on the clock so the share tap is not counted as a double tap after the edit
        // tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((View) viewer.binding.shareButton).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(newer.getName(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The view with this id opens a confirmation dialog, and its positive button starts the
        // media store delete request.
        viewer.findViewById(2131362720).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        MediaStoreFake.confirm();
        viewer.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        assertFalse(newer.exists());
        assertTrue(viewer.isFinishing());

        // Back on the home screen the tab lists what is left.
        controller.pause().resume();
        // A header plus the older screenshot.
        await(() -> tab.getAdapter().getItemCount() == 2);
        assertEquals(older.getPath(), tab.getDisplayItems().get(1).getPath());
    }

    /** The screenshots tab's rows: a date header per day, newest day first; a header loads no picture, a row its file. */
    @Test
    public void screenshotRowsGroupByDay() {
        // Timestamps are strings of epoch milliseconds. The ages are 3 days (3 x 86,400,000 =
        // 259,200,000 ms), 0 ms and 1 s.
        long now = System.currentTimeMillis();
        List<ImageItem> shots = new ArrayList<>();
        for (long age : new long[] {3 * 86_400_000L, 0, 1000}) {
            ImageItem shot = new ImageItem();
            shot.setPath("/shots/" + age + ".jpg");
            shot.setTimestamp(String.valueOf(now - age));
            shots.add(shot);
        }
        // Five rows: a "today" header, the two shots of today with the newest first, a header for
        // three days back, then its shot. Header rows have a null type, while shot rows carry
        // their path in type.
        List<ImageItem> rows = new ScreenshotUtilsKt().groupByDate(app, shots);
        assertEquals(5, rows.size());
        assertEquals(app.getString(R.string.today), rows.get(0).getLabel());
        assertEquals(null, rows.get(0).getType());
        assertEquals("/shots/0.jpg", rows.get(1).getType());
        assertEquals("/shots/1000.jpg", rows.get(2).getType());
        assertEquals(null, rows.get(3).getType());
        assertEquals("/shots/259200000.jpg", rows.get(4).getType());
    }

    /** An ad row in the screenshots tab gets a row of its own, as wide as a header. */
    @Test
    public void screenshotAdRowGetsARow() {
        // A bare FragmentActivity hosts the adapter, so no home screen is needed.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ArrayList<ImageItem> rows = new ArrayList<>(List.of(new ImageItem("TYPE_ADS")));
        ScreenshotListFragment tab = new ScreenshotListFragment();
        MediaListAdapter adapter = new MediaListAdapter(host, rows, rows, tab, tab,
                host.getActivityResultRegistry().register("ads", new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), r -> { }),
                new app.prefs.AppPreferences(host), StoragePaths.INSTANCE, new app.util5.VideoFileHelper(host), new app.util5.ImageLoader(host), new ScreenshotUtilsKt());
        // Creates and binds the holder for position 0 with the view type the adapter reports for
        // it.
        app.holder.BaseViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(host), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The row gets view type 2.
        assertEquals(2, row.getItemViewType());
    }

    @Test
    public void libraryTabListsPlaysAndDeletes() throws Exception {
        File dir = new File(StoragePaths.INSTANCE.getRecordingPath(app));
        // Recordings 2 s and 3 s long in the recordings folder.
        File two = ToolVideos.INSTANCE.video(new File(dir, "two.mp4"), 2, 440, false, "160x120", null);
        File three = ToolVideos.INSTANCE.video(new File(dir, "three.mp4"), 3, 440, false, "160x120", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible();
        MainActivity home = controller.get();
        home.openRecordings();
        // Waits until both recordings are listed.
        await(() -> home.getVideoListFragment().getVideoAdapter() != null && home.getVideoListFragment().getVideoAdapter().getItemCount() == 2);
        VideoListAdapter videos = home.getVideoListFragment().getVideoAdapter();

        RecyclerView list = home.getVideoListFragment().getBinding().recyclerView;
        // The loaded list is shown and its spinner gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown());
        assertFalse(home.getVideoListFragment().getBinding().llProgress.isShown());
        Set<String> durations = new HashSet<>();
        // Durations are collected as a set, since the test fixes no order between the two rows;
        // each text is the video's length as mm:ss.
        for (int i = 0; i < 2; i++) durations.add(((ItemHolder) row(list, i)).getBinding().extraView.getText().toString());
        assertEquals(Set.of("00:02", "00:03"), durations);

        ItemHolder first = (ItemHolder) row(list, 0);
        String firstPath = ((VideoInfo) videos.getItems().get(0)).fileName;
        // A tap on the row's content starts the player with the file's path.
        first.getBinding().contentLayout.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewVideoPortraitActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(firstPath, play.getStringExtra("EXTRA_URL_VIDEO"));

        // Its menu's share sends the file through the app's FileProvider.
        serveDcim();
        first.getBinding().coverView.performClick();
        // The cover tap opens a popup window, and its item with this id is clicked.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(2131363172).performClick();
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider".
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertEquals(new File(firstPath).getName(), stream.getLastPathSegment());

        // Its menu's delete asks the media store; the user agrees.
        first.getBinding().coverView.performClick();
        // The cover is tapped again for a fresh popup, and its item with this id starts the delete
        // request.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(2131363163).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        MediaStoreFake.confirm();
        home.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        // After agreement the first file is gone and one row remains.
        assertFalse(new File(firstPath).exists());
        assertEquals(1, videos.getItemCount());
        // Which recording was first isn't fixed, so the check is that exactly one of the two still
        // exists.
        assertTrue(two.exists() != three.exists());
    }

    /** A long press starts select mode, a tap then selects; the toolbar's delete removes the chosen screenshots. */
    @Test
    public void screenshotsTabDeletesTheSelected() throws Exception {
        // Three screenshots one second apart with shot_0 the newest, all on one day, so a single
        // header precedes them.
        File[] shots = new File[3];
        for (int i = 0; i < 3; i++) {
            shots[i] = EditScreenShotActivityTest.writeImage("shot_" + i + ".jpg", Color.RED);
            assertTrue(shots[i].setLastModified(1_700_000_000_000L - i * 1000));
            MediaStoreFake.index(shots[i].getPath());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        ScreenshotListFragment tab = openTab(home, R.id.navigation_listener_0660);
        // A header plus three screenshots.
        await(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 4);
        MediaListAdapter rows = tab.getAdapter();

        // The long press on position 1 (shot_0) starts select mode; the plain click on position 2
        // then selects shot_1 instead of opening the viewer.
        assertTrue(row(tab.getBinding().recyclerView, 1).itemView.performLongClick());
        row(tab.getBinding().recyclerView, 2).itemView.performClick();
        assertTrue(rows.getSelectionMode());
        // The selection holds the adapter's result-list entries 1 and 2, in that order.
        assertEquals(List.of(rows.getResultScreenshotList().get(1), rows.getResultScreenshotList().get(2)), rows.getSelectedItems());
        assertTrue(shadowOf(home).getNextStartedActivity() == null);

        // Runs the toolbar's delete action directly through its menu.
        toolbar(home).getMenu().performIdentifierAction(R.id.action_delete, 0);
        agree(home);
        assertFalse(shots[0].exists());
        assertFalse(shots[1].exists());
        // A header plus shot_2.
        await(() -> tab.getAdapter().getItemCount() == 2);
        assertEquals(shots[2].getPath(), tab.getDisplayItems().get(1).getPath());
        assertSelectModeLeft(home);
        assertFalse(tab.getAdapter().getSelectionMode());
    }

    /** The toolbar is back to its title and settings. */
    private static void assertSelectModeLeft(MainActivity home) {
        // Select mode left: the toolbar menu is empty, close is hidden and settings is shown.
        assertEquals(0, toolbar(home).getMenu().size());
        assertEquals(View.GONE, home.findViewById(R.id.img_close).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_setting).getVisibility());
    }

    /** The select toolbar's X, and back, leave select mode with nothing selected. */
    @Test
    public void closeAndBackLeaveSelectMode() throws Exception {
        File dir = new File(StoragePaths.INSTANCE.getRecordingPath(app));
        ToolVideos.INSTANCE.video(new File(dir, "two.mp4"), 2, 440, false, "160x120", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        openTab(home, R.id.navigation_listener_0893);
        await(() -> home.getVideoListFragment().getVideoAdapter() != null && home.getVideoListFragment().getVideoAdapter().getItemCount() == 1);
        VideoListAdapter videos = home.getVideoListFragment().getVideoAdapter();
        RecyclerView list = home.getVideoListFragment().getBinding().recyclerView;

        // A long press on the only recording starts select mode and shows the close button.
        assertTrue(((ItemHolder) row(list, 0)).getBinding().contentLayout.performLongClick());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_close).getVisibility());
        // Close empties the selection.
        home.findViewById(R.id.img_close).performClick();
        assertTrue(videos.getSelected().isEmpty());
        assertSelectModeLeft(home);

        assertTrue(((ItemHolder) row(list, 0)).getBinding().contentLayout.performLongClick());
        // Back in select mode leaves select mode instead of finishing the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(videos.getSelected().isEmpty());
        assertSelectModeLeft(home);
    }

    /** An empty library shows its empty text; a recording saved later takes its place in the list. */
    @Test
    public void libraryTabEmptyTextGivesWayToANewRecording() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        openTab(home, R.id.navigation_listener_0893);
        RefreshListBinding binding = home.getVideoListFragment().getBinding();
        // The empty text shows once the empty folder has loaded.
        await(() -> binding.txtNoVideo.getVisibility() == View.VISIBLE);
        ToolVideos.INSTANCE.video(new File(StoragePaths.INSTANCE.getRecordingPath(app), "one.mp4"), 2, 440, false, "160x120", null);
        // Posting this event makes the list reload from disk, so the new recording replaces the
        // empty text.
        EventBus.getDefault().post(new app.events.VideoListChangedEvent());
        await(() -> home.getVideoListFragment().getVideoAdapter().getItemCount() == 1);
        assertEquals(View.GONE, binding.txtNoVideo.getVisibility());
    }

    /** A long press starts select mode; the toolbar selects all and deletes every recording. */
    @Test
    public void libraryTabSelectsAllAndDeletes() throws Exception {
        File dir = new File(StoragePaths.INSTANCE.getRecordingPath(app));
        File two = ToolVideos.INSTANCE.video(new File(dir, "two.mp4"), 2, 440, false, "160x120", null);
        File three = ToolVideos.INSTANCE.video(new File(dir, "three.mp4"), 3, 440, false, "160x120", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        openTab(home, R.id.navigation_listener_0893);
        await(() -> home.getVideoListFragment().getVideoAdapter() != null && home.getVideoListFragment().getVideoAdapter().getItemCount() == 2);
        VideoListAdapter videos = home.getVideoListFragment().getVideoAdapter();
        RecyclerView list = home.getVideoListFragment().getBinding().recyclerView;

        assertTrue(((ItemHolder) row(list, 0)).getBinding().contentLayout.performLongClick());
        // The long press selects only the row it was made on.
        assertEquals(List.of(videos.getItems().get(0)), videos.getSelected());
        // The select action selects every recording.
        toolbar(home).getMenu().performIdentifierAction(R.id.action_select, 0);
        assertEquals(2, videos.getSelected().size());

        toolbar(home).getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Both recordings are deleted, the adapter is empty and the toolbar is back to normal.
        agree(home);
        assertFalse(two.exists());
        assertFalse(three.exists());
        assertEquals(0, videos.getItemCount());
        assertSelectModeLeft(home);
    }

    /** A recording whose recorder was killed: its media data without the moov box written at stop. */
    private static File brokenRecording(File file) throws Exception {
        // Makes a 2 s, 320 x 240, 15 fps H.264 test pattern with ffmpeg, which must be on the PATH
        // and exit with 0. Without B-frames and with repeat-headers, the parameter sets sit in the
        // stream itself.
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc2=duration=2:size=320x240:rate=15",
                "-c:v", "libx264", "-bf", "0", "-x264-params", "repeat-headers=1", file.getPath()).start();
        assertEquals(0, p.waitFor());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Walks the top-level boxes: each starts with a 4-byte big-endian size and a 4-byte
            // type, and the next box begins size bytes later, so a 32-byte box at 0 puts the next
            // one at 32. At moov the file is cut at that box's start, dropping it and everything
            // after it.
            for (long pos = 0; pos < raf.length(); ) {
                raf.seek(pos);
                long size = raf.readInt();
                byte[] type = new byte[4];
                raf.readFully(type);
                if (new String(type, "US-ASCII").equals("moov")) {
                    raf.setLength(pos);
                    break;
                }
                pos += size;
            }
        }
        return file;
    }

    /** A broken recording listed while the app was in the background gets a repair row; its repair writes a playable copy. */
    @Test
    public void brokenRecordingIsRepairedFromTheList() throws Exception {
        File broken = brokenRecording(new File(StoragePaths.INSTANCE.getRecordingPath(app), "game.mp4"));
        // The file is indexed as unsized, so the provider gives no duration, width or height for
        // it.
        MediaStoreFake.index(broken.getPath());
        MediaStoreFake.unsized.add(broken.getPath());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible();
        MainActivity home = controller.get();
        home.openRecordings();
        await(() -> home.getVideoListFragment().getVideoAdapter() != null);
        // A recording ends while the app is in the background: the list reloads.
        controller.pause().stop();
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new NewVideoRecordEvent());
        VideoListAdapter videos = home.getVideoListFragment().getVideoAdapter();
        // The list reloads with the broken recording.
        await(() -> videos.getItemCount() == 1);
        controller.start().resume();
        // The row for the broken, unsized recording is a CorruptItemHolder.
        RecyclerView.ViewHolder row = row(home.getVideoListFragment().getBinding().recyclerView, 0);
        assertTrue(row instanceof CorruptItemHolder);

        // The banner above the list says a repair runs, then counts it and, 3 s on, leaves. The repair's
        // lock is held meanwhile, so a loaded machine can't finish it before the list sees it start.
        RefreshListBinding tab = home.getVideoListFragment().getBinding();
        synchronized (VideoRepair.SECONDARY) {
            ((CorruptItemHolder) row).getBinding().titleText.performClick();
            // Inside the lock, the banner must already show the in-progress text.
            assertTrue(tab.getRelDelete().isShown());
            assertEquals(app.getString(R.string.dlg_fix_playback_version), tab.getTvDeleteTitle().getText().toString());
        }
        // Once the lock is released the repair can run; the state flow ends in RepairDone.
        await(() -> RepairManager.INSTANCE.getRepairStateFlow().getValue() instanceof RepairDone);
        // RepairDone compares by value, and true marks a successful repair.
        assertEquals(new RepairDone(true), RepairManager.INSTANCE.getRepairStateFlow().getValue());
        assertTrue(tab.getRelDelete().isShown());
        // The banner text is the completed-count string formatted with 1.
        assertEquals(app.getString(R.string.toast_repairs_completed, 1), tab.getTvDeleteTitle().getText().toString());
        // Three seconds of looper time hide the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(tab.getRelDelete().isShown());
        // The copy is written next to the broken file, with "Recovered_" before its name.
        File repaired = new File(broken.getParentFile(), "Recovered_game.mp4");
        // The copy probes as H.264 at 320 x 240, the same as the generated video.
        assertEquals("h264,320,240", ToolVideos.INSTANCE.probe(repaired.getPath(), "stream=codec_name,width,height", null));
    }
}
