/*
 * Checks that a screenshot opens with its file name as the title and is removed only after the
 * app's own dialog and the media store's request are both accepted. It also checks that a
 * screenshot given only by content uri opens with an empty title. The media store here is the
 * gallery tests' fake provider, with the indexing scanner shadow set for the class.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Viewing a screenshot and deleting it: on Android 11+ the system's media store asks and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTabsTest.IndexingScanner.class)
public class ViewScreenshotActivityTest {

    @Test
    public void viewedScreenshotIsDeletedAfterBothConfirmations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fake's file list is static, so it is cleared first so that the ids it hands out
        // start afresh for this test.
        GalleryTabsTest.MediaStoreFake.files.clear();
        // Registered under the media store's own authority, the fake answers the queries and
        // delete requests the screen makes.
        Robolectric.setupContentProvider(GalleryTabsTest.MediaStoreFake.class, MediaStore.AUTHORITY);
        File image = EditScreenShotActivityTest.writeImage("G1REC_0101_2026_120000.jpg", Color.BLUE);
        Intent intent = new Intent(app, ViewScreenshotActivity.class).putExtra("EXTRA_PATH_SCREENSHOT", image.getPath());
        ViewScreenshotActivity activity = Robolectric.buildActivity(ViewScreenshotActivity.class, intent).setup().get();
        assertEquals(image.getName(), ((TextView) activity.binding.titleView).getText().toString());

        activity.findViewById(2131362720).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The app's own confirmation; accepting it leads to the system's delete request rather
        // than deleting the file itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app asks the media store to delete the file; nothing is gone before the user agrees.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Only the request has been made so far, so the file must still be on disk.
        assertTrue(image.exists());
        // The fake's uri ids count from 1, so id - 1 is the file's position in its list; this
        // proves the delete request names this screenshot.
        assertEquals(image.getPath(), GalleryTabsTest.MediaStoreFake.files.get((int) ContentUris.parseId(GalleryTabsTest.MediaStoreFake.requested.get(0)) - 1));
        GalleryTabsTest.MediaStoreFake.confirm();
        // Delivers the system dialog's OK to the launcher registered under the request's code;
        // only after this and the fake's confirm is the file gone and the screen finishing.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);

        assertFalse(image.exists());
        assertTrue(activity.isFinishing());
    }

    /** A gallery item the media store lists without a file path comes with its uri only (ActionHandler). */
    @Test
    public void aScreenshotWithoutAPathOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScreenshotActivity.class)
                .putExtra("URI_IMAGE", android.net.Uri.parse("content://media/external/images/media/7"));
        ViewScreenshotActivity activity = Robolectric.buildActivity(ViewScreenshotActivity.class, intent).setup().get();
        // With no path, there is no file name, so the title stays empty and the screen does not
        // treat the image as a GIF.
        assertEquals("", ((TextView) activity.binding.titleView).getText().toString());
        assertFalse(activity.isGif);
    }
}
