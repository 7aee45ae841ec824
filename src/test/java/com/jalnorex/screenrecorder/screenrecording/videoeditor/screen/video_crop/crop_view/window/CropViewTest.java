/*
 * Builds crop windows over a fixed 1000x562 bitmap rect and checks each rectangle within half a
 * pixel per side. The helper sets the ratio before the bitmap rect, while the refit test changes
 * the ratio after it, so both orders are covered.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aspect math of the crop window over a 1000x562 video area (16:9 landscape). */
@RunWith(RobolectricTestRunner.class)
public class CropViewTest {
    static CropView window(boolean fixed, int x, int y) {
        CropView view = new CropView(RuntimeEnvironment.getApplication(), null);
        view.setFixedAspectRatio(fixed);
        view.setAspectRatioX(x);
        view.setAspectRatioY(y);
        view.setBitmapRect(new Rect(0, 0, 1000, 562));
        return view;
    }

    static void assertRect(float l, float t, float r, float b, RectF rect) {
        assertEquals(l, rect.left, 0.5f);
        assertEquals(t, rect.top, 0.5f);
        assertEquals(r, rect.right, 0.5f);
        assertEquals(b, rect.bottom, 0.5f);
    }

    @Test
    public void fixedRatioTakesTheLargestCentredWindow() {
        // 1:1 is limited by the height: side 562, left (1000 - 562) / 2 = 219, right 219 + 562 =
        // 781.
        assertRect(219, 0, 781, 562, window(true, 1, 1).getCropRect());
        // 9:16 gives width 562 * 9 / 16 ≈ 316, so left ≈ (1000 - 316) / 2 = 342.
        assertRect(342, 0, 658, 562, window(true, 9, 16).getCropRect());
        // 8:3 is limited by the width: height 1000 * 3 / 8 = 375, top (562 - 375) / 2 = 93.5.
        assertRect(0, 93.5f, 1000, 468.5f, window(true, 8, 3).getCropRect());
        // A free window leaves 10% on each side.
        assertRect(100, 56.2f, 900, 505.8f, window(false, 3, 4).getCropRect());
    }

    @Test
    public void changingTheRatioRefitsTheWindow() {
        CropView view = window(false, 3, 4);
        // 10:10 reduces to the same square as 1:1, so the free 100..900 window is refitted to
        // 219..781.
        view.setFixedAspectRatio(true);
        view.setAspectRatioX(10);
        view.setAspectRatioY(10);
        assertRect(219, 0, 781, 562, view.getCropRect());
    }

    @Test
    public void draggingAnEdgeKeepsAFixedRatio() {
        CropView view = window(true, 1, 1);
        long t = SystemClock.uptimeMillis();
        // The down lands on the right edge (x 781) at mid height (y 281); moving 100 px left gives
        // width 781 - 100 - 219 = 462, and the fixed ratio makes the height follow while left
        // stays 219.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 781, 281, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 681, 281, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 681, 281, 0));
        RectF rect = view.getCropRect();
        assertEquals(462, rect.width(), 0.5f);
        assertEquals(rect.width(), rect.height(), 0.5f);
        assertEquals(219, rect.left, 0.5f);
    }
}
