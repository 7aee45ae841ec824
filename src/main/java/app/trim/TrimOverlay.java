package app.trim;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Vector;

/**
 * Geometry and paints of the trim selection overlay.
 */
public final class TrimOverlay {

    public RectF selectedRect;
    public RectF middleRect;
    public RectF leftDimRect;
    public RectF rightDimRect;
    public LeftTrimHandle arrowLeft;
    public RightTrimHandle arrowRight;
    public Paint shadowPaint;
    public Paint borderPaint;
    public Paint clearPaint;
    public Paint handlePaint;
    public float cornerRadius;
    public Vector<PointF> dots;
    public int height;

    /**
     * Builds a "{@code value}x" label; the result is discarded.
     */
    public void logValue(float value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("x");
    }

    /**
     * Updates the dimmed or middle rects from the current handle positions.
     */
    public void updateRects(int offset) {
        RightTrimHandle rightTrimHandle = this.arrowRight;
        LeftTrimHandle leftTrimHandle = this.arrowLeft;
        // Modes 1 and 2 track the selection with middleRect. Other modes move the dim rects
        // instead.
        if (offset != 1 && offset != 2) {
            // The net effect sets right to one pixel short of the left handle's outer edge: right
            // 50 with edge 200 becomes 199.
            this.leftDimRect.right += (leftTrimHandle.outerRect.right - this.leftDimRect.right) - 1.0f;
            this.rightDimRect.left = rightTrimHandle.outerRect.left;
        } else {
            this.middleRect.left = leftTrimHandle.outerRect.right;
            this.middleRect.right = rightTrimHandle.outerRect.left;
        }
    }
}
