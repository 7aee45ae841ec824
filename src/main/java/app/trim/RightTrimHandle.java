/*
 * Holds the geometry of the trim bar's right handle and turns its position into the bar's end
 * time, mirroring LeftTrimHandle. innerRect ends at the handle's x and is half the width wide.
 * outerRect runs from a quarter width left of x to 3/4 width right of it. updateFromLeft keeps the
 * handle offset away from the left handle's outerRect.right. It then converts the position to
 * milliseconds, stores them as the bar's totalDuration and notifies the listener.
 */
package app.trim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Right handle of the trim seek bar.
 */
public final class RightTrimHandle {

    public float width;
    public RectF innerRect;
    public RectF outerRect;
    public int maximum;
    public float offset;
    public Drawable icon;
    public TrimSeekBarView bar;

    public int getHandleWidth() {
        return Math.round(innerRect.width());
    }

    /**
     * Unless {@code doTest} is set, moves this handle to {@code newX} without crossing the
     * left handle; then updates the bar's end time.
     */
    public void updateFromLeft(float newX, LeftTrimHandle other, boolean doTest) {
        RectF rightOuter = outerRect;
        if (!doTest) {
            RectF leftOuter = other.outerRect;
            // The smallest x allowed: the left handle's outer right, plus the offset and a quarter
            // width.
            float gap = other.outerRect.right + offset + width / 4.0f;
            if (newX < gap) {
                newX = gap;
            }
            float xRight = newX - rightOuter.left;
            if (xRight > 0.0f) {
                setRightPosition(newX);
            }
            // When the left handle's outer right plus the offset reaches this handle's outer left,
            // the handle snaps so its outer left sits exactly offset after the left handle.
            boolean bXCons = leftOuter.right + offset >= rightOuter.left;
            if (!bXCons) {
                setRightPosition(newX);
            } else {
                rightOuter.left = other.outerRect.right + offset;
                rightOuter.right = other.outerRect.right + offset + width;
                innerRect.left = (other.outerRect.right + offset) - width / 4.0f;
                innerRect.right = (other.outerRect.right + offset + (width / 2.0f)) - width / 4.0f;
            }
        }
        updateBarEndFromRight();
    }

    public void setRightPosition(float newX) {
        // x is capped at maximum - width/4; for a 1000 px bar and width 100 this is 975, the
        // layout start.
        if (newX > maximum - width / 4.0f) {
            newX = maximum - width / 4.0f;
        }
        innerRect.left = newX - (width / 2.0f);
        innerRect.right = newX;

        outerRect.left = innerRect.left + (innerRect.width() / 2.0f);
        outerRect.right = innerRect.left + width + (innerRect.width() / 2.0f);
    }

    private void updateBarEndFromRight() {
        int end;
        RightTrimHandle rightArrow = bar.rightArrow;
        // Outer left minus inner width is the pixel end. Example: at the start position, 950 - 50
        // = 900; on a 900 px frame bar this gives the full maxDuration.
        float pos = rightArrow.outerRect.left - rightArrow.getHandleWidth();
        float barWidth = bar.getFrameBarWidth();
        // A zero bar width or duration gives an end of 0; otherwise the end is clamped to
        // 0..maxDuration.
        if (barWidth <= 0.0f || bar.maxDuration <= 0) {
            end = 0;
        } else {
            end = Math.max(0, Math.min(bar.maxDuration, (int) ((pos / barWidth) * bar.maxDuration)));
        }
        bar.totalDuration = end;
        bar.timeBar.setEndTime(end);
        if (bar.seekBar.listener != null) {
            bar.seekBar.listener.onSeekPosition(bar.totalDuration);
        }
    }
}
