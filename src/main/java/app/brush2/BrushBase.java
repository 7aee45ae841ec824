package app.brush2;

import android.graphics.Canvas;

import app.brush.BaseBrush;

public abstract class BrushBase extends BaseBrush {

    public final int baseSize;
    // Distance between stamps along a stroke, never below one pixel.
    public float spacing;

    public BrushBase(int length, int lengthMax, int baseSize) {
        super(length, lengthMax);
        this.baseSize = baseSize;
        // With length 30 and baseSize 6, stamps are 5 pixels apart.
        this.spacing = (float) this.length / baseSize;
        if (this.spacing < 1.0f) {
            this.spacing = 1.0f;
        }
    }

    @Override
    public final float getStep() {
        return this.spacing;
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        int min = this.minLength;
        // Interpolates from minLength at ratio 0 to maxLength at ratio 1, truncated: minLength 10,
        // maxLength 50 and ratio 0.5 give 30.
        int interpolated = (int) ((ratio * (this.maxLength - min)) + min);
        this.length = interpolated;
        this.spacing = (float) interpolated / this.baseSize;
        if (this.spacing < 1.0f) {
            this.spacing = 1.0f;
        }
    }

    public abstract void drawStroke(Canvas canvas, float[] anchorPoint, float currentX, float currentY);

    public abstract void drawPoint(Canvas canvas, float x, float y);

}
