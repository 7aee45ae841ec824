/*
 * Abstract brush state: length limits, current length, ratio and one shared Paint; subclasses
 * define setRatio and setColor.
 */
package app.brush;

import android.graphics.Paint;

/**
 * Shared brush state. maxLength is clamped to at least 1; minLength is kept as given.
 */
public abstract class BaseBrush {

    public final int minLength;
    public int maxLength;
    public int length;
    public float ratio;
    /**
     * Flag 5 combines Paint.ANTI_ALIAS_FLAG (1) and Paint.DITHER_FLAG (4).
     */
    public final Paint paint = new Paint(5);

    public BaseBrush(int minLength, int maxLength) {
        this.minLength = minLength;
        if (minLength < 1) {
            this.maxLength = 1;
        }
        this.maxLength = maxLength;
        if (maxLength < 1) {
            this.maxLength = 1;
        }
    }

    public int getLength() {
        return this.length;
    }

    /**
     * The step is a fifth of the length, floored at 1: length 20 gives 4.0, and length 3 gives 1.0
     * instead of 0.6.
     */
    public float getStep() {
        return Math.max(this.length / 5.0f, 1.0f);
    }

    public abstract void setRatio(float ratio);

    public abstract void setColor(int color);
}
