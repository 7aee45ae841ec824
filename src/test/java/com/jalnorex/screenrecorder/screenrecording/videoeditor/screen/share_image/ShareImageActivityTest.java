package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.share_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.recording.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Sharing a screenshot: the file goes to the system chooser as an image content URI. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    @Test
    public void screenshotIsSharedThroughTheChooserAsContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the public DCIM folder lies inside external storage. FileProvider keeps
        // the roots it resolved in a static cache, which would still hold an earlier test's folder.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // The cache is a private static field, so reflection reaches it; it must be emptied before
        // the activity is set up.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File dir = new File(StoragePaths.INSTANCE.getScreenshotPath(app));
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File image = new File(dir, "G1REC_0101_2026_120000.jpg");
        // An 8×8 red bitmap saved as a quality-100 JPEG gives the share a real image file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // Without this "EXTRA_IMAGE_SHARE" extra the activity takes the second test's path and
        // finishes without sharing.
        Intent intent = new Intent(app, ShareImageActivity.class).putExtra("EXTRA_IMAGE_SHARE", image.getPath());
        ActivityController<ShareImageActivity> controller = Robolectric.buildActivity(ShareImageActivity.class, intent).setup();

        // The chooser carries the actual send intent in EXTRA_INTENT, which is unpacked below.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // Only the name suffix is checked, because the rest of the path depends on the provider's
        // root mapping.
        assertTrue(uri.getPath().endsWith(image.getName()));
    }

    @Test
    public void withoutPathNothingIsSharedAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        ActivityController<ShareImageActivity> controller = Robolectric.buildActivity(ShareImageActivity.class, intent).setup();
        // Null means the activity started no intent at all.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }
}
