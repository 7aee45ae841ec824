/*
 * Pans and pinch-zooms the first child of a ZoomLayout using a shared touch mode. Mode 2,
 * dragging, starts only on a down event when the layout is already zoomed in. A second finger sets
 * mode 3, and lifting a finger returns to mode 1. Every event also goes to the
 * ScaleGestureDetector. While dragging or pinching, the translation is clamped so the scaled child
 * is not moved past its own edges. The layout's scale and translation are then applied to the
 * child. Events are always consumed.
 */
package app.zoom;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.zoom.ZoomLayout;

/**
 * Handles single-finger pan and two-finger pinch zoom for a {@link ZoomLayout}.
 */
public final class ZoomTouchListener implements View.OnTouchListener {

    public final ZoomLayout layout;
    public final ScaleGestureDetector detector;

    public ZoomTouchListener(ZoomLayout layout, ScaleGestureDetector detector) {
        this.layout = layout;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When touch is disabled, events are still consumed, but nothing moves.
        if (!layout.touchEnabled) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ZoomLayout.applyTouchMode(layout, 1);
                if (layout.scale > 1.0f) {
                    layout.touchMode = 2;
                    // The focus is the finger position minus the translation kept from the last
                    // drag, so a new drag continues from where the child was left.
                    layout.focusX = event.getX() - layout.prevDx;
                    layout.focusY = event.getY() - layout.prevDy;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                layout.touchMode = 3;
                break;
            case MotionEvent.ACTION_MOVE:
                if (layout.touchMode == 2) {
                    layout.dx = event.getX() - layout.focusX;
                    layout.dy = event.getY() - layout.focusY;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                ZoomLayout.applyTouchMode(layout, 2);
                layout.touchMode = 1;
                // The current translation is kept as the base for the next drag.
                layout.prevDx = layout.dx;
                layout.prevDy = layout.dy;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                layout.touchMode = 1;
                break;
        }
        // The detector sees every event, after the mode has been updated.
        detector.onTouchEvent(event);
        if ((layout.touchMode == 2 && layout.scale >= 1.0f) || layout.touchMode == 3) {
            // The parent is stopped from intercepting, so a scrolling container does not take over
            // the drag or pinch.
            layout.getParent().requestDisallowInterceptTouchEvent(true);
            // The largest shift is (w - w/s) / 2 * s, which equals w(s-1)/2. Example: width 1000
            // at scale 2 allows ±500 px; at scale 1 it allows none.
            float maxX = (layout.getChildAt(0).getWidth() - layout.getChildAt(0).getWidth() / layout.scale)
                    / 2.0f * layout.scale;
            float maxY = (layout.getChildAt(0).getHeight() - layout.getChildAt(0).getHeight() / layout.scale)
                    / 2.0f * layout.scale;
            layout.dx = Math.min(Math.max(layout.dx, -maxX), maxX);
            layout.dy = Math.min(Math.max(layout.dy, -maxY), maxY);
            View child = layout.getChildAt(0);
            child.setScaleX(layout.scale);
            child.setScaleY(layout.scale);
            child.setTranslationX(layout.dx);
            child.setTranslationY(layout.dy);
        }
        return true;
    }
}
