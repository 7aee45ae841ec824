/*
 * Holds the geometry of the trim bar's left handle and turns its position into the bar's start
 * time. innerRect is half the handle width. outerRect is the full width, running from 3/4 width
 * left of innerRect.left to 1/4 width right of it. updateFromRight clamps a new x so the handle
 * stays offset away from the right handle's outerRect.left. It then converts the position into
 * milliseconds, stores them on the bar, notifies the listener and moves the cursor.
 * GlobalLayoutAction kind 2 sets the fields before any move.
 */
package app.trim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Left handle of the trim seek bar.
 */
public final class LeftTrimHandle {

    public float width;
    public RectF innerRect;
    public RectF outerRect;
    public float offset;
    public Drawable icon;
    public TrimSeekBarView bar;

    /**
     * Rounded innerRect width, which is width / 2; for width 100 it is 50.
     */
    public int getHandleWidth() {
        return Math.round(innerRect.width());
    }

    /**
     * Unless {@code doTest} is set, moves this handle to {@code newX} without crossing the
     * right handle; then updates the bar's start time.
     */
    public void updateFromRight(float newX, RightTrimHandle other, boolean doTest) {
        RectF leftOuter = outerRect;
        if (!doTest) {
            RectF rightOuter = other.outerRect;
            // The largest x allowed: the right handle's outer left, minus the offset and a quarter
            // width.
            float gap = other.outerRect.left - offset - width / 4.0f;
            if (newX > gap) {
                newX = gap;
            }
            float xLeft = leftOuter.right - newX;
            if (xLeft > 0.0f) {
                setLeftPosition(newX);
            }
            // If the right handle's outer left, less the offset, is still past this handle's outer
            // right, the position stands. Otherwise this handle snaps so its outer right lies
            // exactly offset before the right handle.
            boolean bXCons = rightOuter.left - offset > leftOuter.right;
            if (bXCons) {
                setLeftPosition(newX);
            } else {
                leftOuter.left = other.outerRect.left - offset - width;
                leftOuter.right = other.outerRect.left - offset;

                innerRect.left = (other.outerRect.left - offset) - (width / 2.0f) + (width / 4.0f);
                innerRect.right = (other.outerRect.left - offset) + (width / 4.0f);
            }
        }
        updateBarStartFromLeft();
    }

    public void setLeftPosition(float value) {
        // x is floored at a quarter width, so outerRect.left never goes below -width/2; for width
        // 100 this is x = 25, the layout start.
        if (value < width / 4.0f) {
            value = width / 4.0f;
        }
        innerRect.left = value;
        innerRect.right = innerRect.left + (width / 2.0f);

        outerRect.left = innerRect.left - 3.0f * width / 4.0f;
        outerRect.right = innerRect.right - (width / 4.0f);
    }

    private void updateBarStartFromLeft() {
        int start;
        LeftTrimHandle leftArrow = bar.leftArrow;
        // Outer right minus inner width is the pixel start within the frame bar. Example: 500 - 50
        // = 450 on a 900 px bar with maxDuration 30000 gives 15000 ms. At the initial position it
        // is 50 - 50 = 0.
        float space = leftArrow.outerRect.right - leftArrow.getHandleWidth();
        float barWidth = bar.getFrameBarWidth();
        // A zero or negative bar width or duration would make the ratio meaningless, so start is
        // 0; the result is also clamped to 0..maxDuration.
        if (barWidth <= 0.0f || bar.maxDuration <= 0) {
            start = 0;
        } else {
            start = Math.max(0, Math.min(bar.maxDuration, (int) ((space / barWidth) * bar.maxDuration)));
        }
        bar.startOffset = start;
        bar.timeBar.setStartTime(start);
        if (bar.seekBar.listener != null) {
            bar.seekBar.listener.onSeekStarted(bar.startOffset);
        }
        int selectionMode = bar.selectionMode;
        // In modes 1 and 2 the cursor follows the new start; in the other modes it goes back to
        // time 0.
        if (selectionMode == 1 || selectionMode == 2) {
            bar.cursor.setPositionFromTime(bar.startOffset);
        } else {
            bar.cursor.setPositionFromTime(0);
        }
    }
}
