/*
 * Defines a LinearLayout that tracks a pinch-zoom factor. A ScaleGestureDetector, fed by the
 * attached touch listener, calls onScale, which multiplies the stored scale by each step's factor
 * and keeps it between 1 and 8. Offsets and previous offsets are exposed through accessors.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.zoom;

import zoom.ZoomListener;
import app.zoom.ZoomTouchListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.LinearLayout;

public class ZoomLayout extends LinearLayout implements ScaleGestureDetector.OnScaleGestureListener {

    public float dx = 0, dy = 0;
    public boolean touchEnabled = true;
    public float lastScaleFactor = 0f;
    public int touchMode = 1;
    public float prevDx = 0;
    public float prevDy = 0;
    public float scale = 1.0f;

    public float focusX = 0;
    public float focusY = 0;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(context, this);
        // The touch listener receives the detector, so the onScale callbacks depend on it passing
        // events along.
        setOnTouchListener(new ZoomTouchListener(this, mScaleGestureDetector));
    }

    private void setTouch(int touchMode) {

    }

    public static void applyTouchMode(ZoomLayout layout, int touchMode) {
        layout.setTouch(touchMode);
    }

    public float getDx() {
        return dx;
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public float getDy() {
        return dy;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setEnableTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * This replaces the accumulated scale directly and leaves lastScaleFactor untouched.
     */
    public void setLastScale(float scale) {
        this.scale = scale;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        detector.toString();
        // Don't let the object get too small or too large.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(1.0f, Math.min(scale, 8.0f));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }

        // Returning true tells the detector the step was consumed, so the next factor is measured
        // from this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the gesture start. Returning false would stop onScale from being
        // called.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    public void setListener(ZoomListener listener) {

    }
}
