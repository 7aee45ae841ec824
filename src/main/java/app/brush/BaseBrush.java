package app.brush;

import android.graphics.Paint;

/**
 * Shared brush state. Height is clamped to at least 1; width is kept as given.
 */
public abstract class BaseBrush {

    public final int width;
    public int height;
    public int length;
    public float ratio;
    public final Paint paint = new Paint(5);

    public BaseBrush(int width, int height) {
        this.width = width;
        if (width < 1) {
            this.height = 1;
        }
        this.height = height;
        if (height < 1) {
            this.height = 1;
        }
    }

    public int getLength() {
        return this.length;
    }

    /**
     * Spacing is a fifth of length and never below 1: length 12 gives 2.4, length 3 gives 1.
     */
    public float getStep() {
        return Math.max(this.length / 5.0f, 1.0f);
    }

    public abstract void setRatio(float ratio);

    public abstract void setColor(int color);
}
