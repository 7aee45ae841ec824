/*
 * Opens the screenshot editor, taps its right tab and checks that it starts UCropActivity for a
 * result, with request code 69 and a FileProvider content uri for the image. The test then runs
 * UCropActivity itself on that same intent, waits for its bitmap, triggers the crop menu item and
 * reads the result. That result is fed back to the editor, whose imagePath must switch from the
 * source file to the cropped file. serveDcim runs first so the provider can map the screenshot's
 * path to a uri.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Map;

/** Crop in the screenshot editor: the crop tab opens uCrop (jetified) and its cropped file comes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenShotCropTest {

    /** The app's FileProvider serves external storage, where DCIM lies as on a device (it caches the roots it found). */
    @Before
    public void serveDcim() throws Exception {
        // Points external storage at the parent of the DCIM folder, so the screenshots folder
        // counts as inside the provider's external roots.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // sCache is FileProvider's static map of path strategies by authority, and it outlives a
        // single test. Clearing it by reflection makes the next getUriForFile read the new storage
        // root.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void cropTabStartsUCropAndTheCroppedFileReplacesTheImage() throws Exception {
        File image = EditScreenShotActivityTest.writeImage("G1REC_0101_2026_140000.jpg", Color.WHITE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditScreenShotActivity.class)
                .putExtra("IMAGE_PATH", image.getPath()).putExtra("GOTO_EDIT_MAIN", true);
        EditScreenShotActivity activity = Robolectric.buildActivity(EditScreenShotActivity.class, intent).setup().visible().get();
        CatFacePhotoEditorView editorView = (CatFacePhotoEditorView) activity.binding.photoEditorView;
        // Waits for the image to load before the crop tab is tapped.
        EditScreenShotActivityTest.waitFor(() -> editorView.getSource().getDrawable() != null);

        ((BottomNavigationEditor) activity.binding.bottomNavigationEditor).binding.iconRight.performClick();
        // The shadow records startActivityForResult calls instead of launching them; this takes
        // the next recorded one.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(69, started.requestCode);
        Uri input = started.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Building the expected uri through the same authority checks both the authority string
        // and the path mapping set up in serveDcim.
        assertEquals(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image), input);

        // uCrop itself, on AndroidX: load the image, tap its crop action, and hand its result back
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().visible().get();
        GestureCropImageView cropView = crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop view loads its bitmap asynchronously, so the crop action is tapped only after
        // the bitmap appears.
        EditScreenShotActivityTest.waitFor(() -> cropView.getViewBitmap() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        EditScreenShotActivityTest.waitFor(crop::isFinishing);
        // If the result code is not RESULT_OK, the failure message carries uCrop's error from the
        // result intent.
        assertEquals(String.valueOf(UCrop.getError(shadowOf(crop).getResultIntent())), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The output is a file uri, so its path names the cropped file directly.
        File cropped = new File(UCrop.getOutput(result).getPath());
        assertTrue(cropped.length() > 0);

        // Delivers the crop result to the editor with the started intent, so the request code
        // matches the one the editor used.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The editor now works on the cropped copy rather than the source file.
        assertEquals(cropped.getPath(), activity.imagePath);
        assertNotEquals(image.getPath(), activity.imagePath);
    }
}
