package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Viewing a screenshot and deleting it: on Android 11+ the system's media store asks and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewScreenshotActivityTest.IndexingScanner.class)
public class ViewScreenshotActivityTest {

    /** The system's media store: indexes scanned files, hands out delete requests, deletes on consent. */
    public static class MediaStoreHost extends ContentProvider {
        static final List<String> files = new ArrayList<>();
        static List<Uri> requested = new ArrayList<>();

        static Uri index(String path) {
            files.add(path);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
        }

        /** The user allows the delete request: the files go and the caller gets RESULT_OK. */
        static void confirm() {
            for (Uri uri : requested) new File(files.get((int) ContentUris.parseId(uri))).delete();
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("create_delete_request", method);
            ClipData clip = extras.getParcelable("clip_data");
            requested = new ArrayList<>();
            for (int i = 0; i < clip.getItemCount(); i++) requested.add(clip.getItemAt(i).getUri());
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The media scanner: each scanned file gets its media store entry and the callback its uri. */
    @Implements(MediaScannerConnection.class)
    public static class IndexingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = MediaStoreHost.index(path);
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }
    }

    @Test
    public void viewedScreenshotIsDeletedAfterBothConfirmations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        File image = EditScreenShotActivityTest.writeImage("G1REC_0101_2026_120000.jpg", Color.BLUE);
        Intent intent = new Intent(app, ViewScreenshotActivity.class).putExtra("EXTRA_PATH_SCREENSHOT", image.getPath());
        ViewScreenshotActivity activity = Robolectric.buildActivity(ViewScreenshotActivity.class, intent).setup().get();
        assertEquals(image.getName(), ((TextView) activity.binding.titleView).getText().toString());

        activity.findViewById(2131362720).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app asks the media store to delete the file; nothing is gone before the user agrees.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertTrue(image.exists());
        assertEquals(image.getPath(), MediaStoreHost.files.get((int) ContentUris.parseId(MediaStoreHost.requested.get(0))));
        MediaStoreHost.confirm();
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);

        assertFalse(image.exists());
        assertTrue(activity.isFinishing());
    }
}
