/*
 * Writes a solid-colour JPEG into the screenshots folder and opens EditScreenShotActivity on it
 * with the extras the screenshot viewer sends. It then drives the brush through synthetic touch
 * events dispatched straight to the brush view. The brush layer bitmap is read back to check ink
 * and eraser, and the saved file is decoded and compared with that layer by size and by the
 * position of the stroke. writeImage and waitFor are public static because the crop test and the
 * gallery tests call them too. A save may finish the activity only after queued work has run, so
 * each save test spins the main looper with waitFor before it reads any file.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.recording.StoragePaths;
import editor.brush.BrushDrawView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Editing a screenshot: a brush stroke is drawn and the result saved as a new file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenShotActivityTest {

    /**
     * Creates a 200 x 400 ARGB bitmap filled with color and compresses it at quality 100 into the
     * screenshots folder. mkdirs() returns false when the folder already exists, so isDirectory()
     * keeps the assertion passing on a second call. JPEG is lossy, so later reads compare colour
     * channels against thresholds rather than exact values.
     */
    public static File writeImage(String name, int color) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(StoragePaths.INSTANCE.getScreenshotPath(app));
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File image = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return image;
    }

    /**
     * Alternates idling the main looper with 25 ms real sleeps so background work can post back,
     * for at most 200 rounds (about 5 s of sleep). It returns without failing when time runs out,
     * so callers assert the condition themselves. The final idle runs whatever the last round
     * posted.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole file and decodes it from memory; the result is null if the bytes are not a
     * decodable image.
     */
    static Bitmap decode(File file) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Down time and event time are both now, with no meta state. The event goes straight to the
     * view rather than through the window, and is then returned to the MotionEvent pool.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Opens the editor as the viewer's edit button does, taps the brush tab and draws one stroke. */
    static EditScreenShotActivity openAndDrawAStroke(File image) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditScreenShotActivity.class)
                .putExtra("IMAGE_PATH", image.getPath()).putExtra("GOTO_EDIT_MAIN", true);
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window, so views have sizes before touch coordinates are sent.
        ActivityController<EditScreenShotActivity> controller = Robolectric.buildActivity(EditScreenShotActivity.class, intent).setup().visible();
        EditScreenShotActivity activity = controller.get();
        CatFacePhotoEditorView editorView = (CatFacePhotoEditorView) activity.binding.photoEditorView;
        // The picture may not be on the source view yet when setup returns, so the wait comes
        // before the assertion and before any stroke.
        waitFor(() -> editorView.getSource().getDrawable() != null);
        assertNotNull(editorView.getSource().getDrawable());
        ((BottomNavigationEditor) activity.binding.bottomNavigationEditor).binding.iconLeft.performClick();
        // Runs the work posted by the tab click before the brush view receives touches.
        shadowOf(Looper.getMainLooper()).idle();
        stroke(editorView.getBrushDrawingView());
        return activity;
    }

    /**
     * One stroke: press at (10,10), move through (60,60) to (120,80), release there. (60,60) is a
     * point on the path, which the tests sample afterwards.
     */
    static void stroke(BrushDrawView brush) {
        touch(brush, MotionEvent.ACTION_DOWN, 10, 10);
        touch(brush, MotionEvent.ACTION_MOVE, 60, 60);
        touch(brush, MotionEvent.ACTION_MOVE, 120, 80);
        touch(brush, MotionEvent.ACTION_UP, 120, 80);
    }

    /** The bounding box of the pixels that pass, as fractions of the picture's width and height. */
    static float[] box(Bitmap b, java.util.function.IntPredicate inked) {
        // l and t start at the far edges and r and bt at -1, so any passing pixel pulls them
        // inward; with no passing pixel the result is {1, 1, -1/w, -1/h}. Example: a 200-wide
        // picture inked from x = 10 to x = 120 gives left 0.05 and right 0.6.
        int w = b.getWidth(), h = b.getHeight(), l = w, t = h, r = -1, bt = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (inked.test(b.getPixel(x, y))) {
                    l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x); bt = Math.max(bt, y);
                }
            }
        }
        return new float[] {l / (float) w, t / (float) h, r / (float) w, bt / (float) h};
    }

    @Test
    public void eraserTabClearsTheStrokeAndRecordsAnEraserStroke() throws Exception {
        EditScreenShotActivity activity = openAndDrawAStroke(writeImage("G1REC_0101_2026_130000.jpg", Color.WHITE));
        BrushDrawView brush = ((CatFacePhotoEditorView) activity.binding.photoEditorView).getBrushDrawingView();
        // Full alpha at (60,60) on the brush layer shows the first stroke inked that point.
        assertEquals(255, Color.alpha(brush.getBitmap().getPixel(60, 60)));

        ((BottomNavigationEditor) activity.binding.bottomNavigationEditor).binding.iconEnd.performClick();
        // The same path again, now in the mode the end tab selects.
        stroke(brush);
        // Alpha 0 at the same point means the second stroke cleared the layer there rather than
        // painting over it.
        assertEquals(0, Color.alpha(brush.getBitmap().getPixel(60, 60)));
        // Strokes are kept in drawing order: the last one has transparent colour, and the one
        // before it is the earlier coloured stroke.
        java.util.List<?> strokes = brush.getPathList();
        assertEquals(Color.TRANSPARENT, ((editor.brush.BrushStroke) strokes.get(strokes.size() - 1)).color);
        assertTrue(((editor.brush.BrushStroke) strokes.get(strokes.size() - 2)).color != Color.TRANSPARENT);
    }

    @Test
    public void strokeIsDrawnAndSavedAsANewFile() throws Exception {
        File image = writeImage("G1REC_0101_2026_120000.jpg", Color.WHITE);
        EditScreenShotActivity activity = openAndDrawAStroke(image);
        // The layer is captured before saving so the saved picture can be compared with what was
        // drawn.
        Bitmap layer = ((CatFacePhotoEditorView) activity.binding.photoEditorView).getBrushDrawingView().getBitmap();

        // Clicking the view with this id starts the save, and the activity finishes once the save
        // is done.
        activity.findViewById(2131362551).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Opened from the viewer (GOTO_EDIT_MAIN), the result is a new file named after the time;
        // the original stays as it was.
        File[] saved = image.getParentFile().listFiles((dir, name) -> !name.equals(image.getName()));
        // Exactly one other file in the folder means the save wrote one new file beside the
        // source.
        assertEquals(1, saved.length);
        // The whole name must match: four digits, underscore, four digits, underscore, six digits,
        // then .jpg.
        assertTrue(saved[0].getName().matches("\\d{4}_\\d{4}_\\d{6}\\.jpg"));
        Bitmap result = decode(saved[0]);
        int stroke = result.getPixel(60, 60);
        // The white canvas has red 255, so red below 128 at (60,60) shows dark ink landed there.
        // On failure, the message prints the pixel in hex.
        assertTrue("stroke pixel " + Integer.toHexString(stroke), Color.red(stroke) < 128);
        // The source file still reads near white at that point, so the edit went only into the new
        // file.
        assertTrue(Color.red(decode(image).getPixel(60, 60)) > 200);
        // The saved picture stays 1.44 times the brush layer's size, and the stroke lies where it was drawn.
        assertEquals((int) (layer.getWidth() * 1.44), result.getWidth(), 1);
        assertEquals((int) (layer.getHeight() * 1.44), result.getHeight(), 1);
        // Ink is judged differently for each picture: alpha above 128 on the transparent layer,
        // red below 128 on the opaque JPEG. Comparing fractions rather than pixels cancels the
        // 1.44 scale.
        float[] drawn = box(layer, c -> Color.alpha(c) > 128), written = box(result, c -> Color.red(c) < 128);
        for (int i = 0; i < 4; i++) {
            // Each edge may differ by 0.03 of the side, for example 6 pixels on a 200-wide
            // picture; the message prints both boxes.
            assertEquals(java.util.Arrays.toString(drawn) + " " + java.util.Arrays.toString(written), drawn[i], written[i], 0.03);
        }
    }

    @Test
    public void aSaveThatCannotBeWrittenReportsTheError() throws Exception {
        // The source lies in the cache folder, so removing the screenshots folder leaves it
        // readable.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "G1REC_0101_2026_140000.jpg");
        // writeImage only writes into the screenshots folder, so the image is made there and then
        // moved.
        File shot = writeImage(image.getName(), Color.WHITE);
        assertTrue(shot.renameTo(image));
        // A file stands where the screenshots folder goes, so the edited picture cannot be written.
        File dir = shot.getParentFile();
        // delete() succeeds only on an empty folder, which holds once the picture has been moved
        // out. createNewFile then puts a plain file at the folder's path.
        assertTrue(dir.delete() && dir.createNewFile());
        EditScreenShotActivity activity = openAndDrawAStroke(image);

        activity.findViewById(2131362551).performClick();
        // Even a save that cannot be written finishes the activity.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The latest toast must carry exactly the text of this string resource.
        assertEquals(activity.getString(2131952872), ShadowToast.getTextOfLatestToast());
    }
}
