/*
 * Exercises DrawingView with synthetic touches and reads its backing bitmap to see where ink
 * landed, checking the undo and redo stacks alongside. Setup lays the view out at 200 by 200 px,
 * with undo enabled and a red brush. Each test then draws with stroke and inspects pixels with
 * inkAt.
 */
package app.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Drawing on the screen while recording: a stroke is kept in the drawing, undone and redone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingJobTest {

    private DrawingView view;

    @Before
    public void setUp() {
        // Null attrs. The measure and layout below give the view its 200 px size, so every
        // coordinate the tests use falls inside it.
        view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        // As the drawing overlay sets it up.
        view.setUndoAndRedoEnable(true);
        view.getBrushSettings().setColor(Color.RED);
        view.getBrushSettings().setSize(0.5f);
    }

    /**
     * Takes x, y pairs: the first pair is the down, the last is the up, and every pair between is
     * a move. Two pairs give a down and an up only. One pair puts the down and the up on the same
     * point, and fewer than two values throw.
     */
    private void stroke(float... xy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length - 2; i += 2) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /**
     * The alpha of one bitmap pixel: 0 means nothing was drawn there, and any other value means
     * ink.
     */
    private int inkAt(int x, int y) {
        return Color.alpha(view.getBitmap().getPixel(x, y));
    }

    @Test
    public void strokeIsKeptThenUndoneAndRedone() {
        boolean[] drawn = {false};
        // An array so that the lambda can set it. The listener only has to fire once for the check
        // to pass.
        view.setOnDrawListener(() -> drawn[0] = true);
        assertTrue(view.isUndoEmpty());

        // A horizontal line along y 100, from x 20 to x 180.
        stroke(20, 100, 60, 100, 100, 100, 140, 100, 180, 100);

        assertTrue(drawn[0]);
        assertFalse(view.isCleared);
        assertNotEquals(0, inkAt(100, 100));
        // The point x 100, y 20 lies far off the line, so it must stay empty.
        assertEquals(0, inkAt(100, 20));
        assertFalse(view.isUndoEmpty());

        view.undo();
        assertEquals(0, inkAt(100, 100));
        assertTrue(view.isUndoEmpty());
        assertFalse(view.isRedoEmpty());

        view.redo();
        assertNotEquals(0, inkAt(100, 100));
        assertTrue(view.isRedoEmpty());
    }

    @Test
    public void newStrokeDropsRedoAndEraserClearsInk() {
        // A horizontal line that is then undone, followed by a vertical one at x 100 whose pixel
        // at y 60 is checked below.
        stroke(20, 100, 100, 100, 180, 100);
        view.undo();
        stroke(100, 20, 100, 180);
        // Drawing after an undo starts a new history: nothing is left to redo.
        assertTrue(view.isRedoEmpty());
        assertNotEquals(0, inkAt(100, 60));

        // Brush 4 is the eraser.
        view.getBrushSettings().setBrushId(4);
        view.getBrushSettings().setSize(1f);
        stroke(100, 20, 100, 100, 100, 180);
        // The eraser pass along the same line brings the alpha back to 0.
        assertEquals(0, inkAt(100, 60));
    }

    @Test
    public void brushSizeSetsStrokeWidthWithinItsRange() {
        view.getBrushSettings().setBrushId(0);
        view.getBrushSettings().setSize(0f);
        stroke(20, 50, 100, 50, 180, 50);
        view.getBrushSettings().setSize(1f);
        stroke(20, 150, 100, 150, 180, 150);
        // The thin line has no ink 8 px beside it, the thick one has.
        assertNotEquals(0, inkAt(100, 50));
        // At size 0 the line at y 50 does not reach 8 px down to y 58. At size 1 the line at y 150
        // does reach y 158.
        assertEquals(0, inkAt(100, 58));
        assertNotEquals(0, inkAt(100, 158));

        // Sizes run from 0 to 1, and the empty catch is the passing path.
        try {
            view.getBrushSettings().setSize(1.5f);
            org.junit.Assert.fail("a size above 1 is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
