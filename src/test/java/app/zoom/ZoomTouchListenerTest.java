/*
 * Checks panning in the screenshot editor's zoom container. zoomLayout lays out a ZoomLayout
 * holding one child of the given size. touch feeds it single-pointer events through
 * dispatchTouchEvent, and the tests read the child's scale and translation after each drag.
 */
package app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.zoom.ZoomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pinch-zoom container of the screenshot editor: panning a zoomed image stays inside its edges. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTouchListenerTest {

    private static ZoomLayout zoomLayout(int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        ZoomLayout zoom = new ZoomLayout(context, null);
        // The child fills the container, so at scale 2 it overflows by its own size.
        zoom.addView(new View(context), new LinearLayout.LayoutParams(width, height));
        parent.addView(zoom);
        // Exact measure and layout size both views without a window, and the expected pan limits
        // below follow from these sizes.
        zoom.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        zoom.layout(0, 0, width, height);
        return zoom;
    }

    private static boolean touch(ZoomLayout zoom, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta state, and the event is recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = zoom.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    @Test
    public void panOfZoomedImageIsClampedAndKeptForTheNextGesture() {
        ZoomLayout zoom = zoomLayout(1000, 500);
        // The scale is set directly instead of by a pinch, so only the drag is exercised.
        zoom.setLastScale(2f);

        touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        // From 100,100 to 900,450 is a drag of 800 by 350, past both limits.
        touch(zoom, MotionEvent.ACTION_MOVE, 900, 450);
        View child = zoom.getChildAt(0);
        assertEquals(2f, child.getScaleX(), 0f);
        // At scale 2 the pan may reach half the extra size: 1000 -> 500, 500 -> 250.
        assertEquals(500f, child.getTranslationX(), 0f);
        assertEquals(250f, child.getTranslationY(), 0f);

        // Lifting the finger keeps the translation.
        touch(zoom, MotionEvent.ACTION_UP, 900, 450);
        // The next drag starts from the kept pan: down at 600 and a move of -300 leave 200.
        touch(zoom, MotionEvent.ACTION_DOWN, 600, 300);
        touch(zoom, MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(200f, child.getTranslationX(), 0f);
    }

    @Test
    public void unzoomedOrLockedImageDoesNotMove() {
        ZoomLayout zoom = zoomLayout(1000, 500);
        // At the default scale the same drag leaves the child where it is.
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        touch(zoom, MotionEvent.ACTION_MOVE, 900, 450);
        assertEquals(0f, zoom.getChildAt(0).getTranslationX(), 0f);

        zoom.setLastScale(2f);
        zoom.setEnableTouch(false);
        // With touch disabled the event is still reported as handled, yet the scale stays 1, so
        // the scale of 2 reaches the child only through a handled move.
        assertTrue(touch(zoom, MotionEvent.ACTION_DOWN, 100, 100));
        touch(zoom, MotionEvent.ACTION_MOVE, 900, 450);
        assertEquals(1f, zoom.getChildAt(0).getScaleX(), 0f);
    }
}
