/*
 * Extends the bitmap stamp brush so each stamp is rotated about its own centre. Stroke stamps take
 * angles in turn from a table of 100 random angles filled once when the class loads, while single
 * points use a fresh random angle each time. getLength reports twice the inherited length.
 */
package app.brush2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class ScatterBrush extends BitmapBrush {

    /**
     * Static, so every ScatterBrush sees the same angle sequence; each instance tracks its own
     * place in it through angleIndex.
     */
    public static final float[] angles = new float[100];
    public int angleIndex = 0;

    static {
        for (int i = 0; i < 100; i++) {
            angles[i] = (float) (Math.random() * 360.0);
        }
    }

    @Override
    public final int getLength() {
        // Reports double the field value, e.g. 30 gives 60; setRatio still sizes trailBitmap from
        // length itself.
        return length * 2;
    }

    @Override
    public final void drawStroke(Canvas canvas, float[] anchor, float currentX, float currentY) {
        float dx = currentX - anchor[0];
        float dy = currentY - anchor[1];
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float step = this.spacing;
        if (distance >= step) {
            float t = step / distance;
            float diffX = currentX - anchor[0];
            float diffY = currentY - anchor[1];
            float fraction;
            for (fraction = 0.0f; fraction <= 1.0f; fraction += t) {
                float x = (fraction * diffX) + anchor[0];
                float y = (fraction * diffY) + anchor[1];
                // Each stamp is rotated by the next precomputed random angle.
                canvas.rotate(ScatterBrush.angles[this.angleIndex], x, y);
                canvas.drawBitmap(this.trailBitmap, x - this.centerX, y - this.centerY, null);
                // Rotating back by the same angle about the same pivot restores the caller's
                // canvas, so later stamps and other drawing are not left rotated.
                canvas.rotate(-ScatterBrush.angles[this.angleIndex], x, y);
                // Wraps at 100, so after 100 stroke stamps the angle sequence repeats.
                this.angleIndex = (this.angleIndex + 1) % 100;
            }
            // As in the base brush, the anchor ends one step past the last stamp so spacing
            // carries over into the next call.
            anchor[0] = (diffX * fraction) + anchor[0];
            anchor[1] = (fraction * diffY) + anchor[1];
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, float x, float y) {
        // Uses Math.random directly rather than the table, so taps leave angleIndex unchanged.
        float angle = (float) (Math.random() * 360.0);
        canvas.rotate(angle, x, y);
        canvas.drawBitmap(this.trailBitmap, x - this.centerX, y - this.centerY, null);
        canvas.rotate(-angle, x, y);
    }

    public ScatterBrush(Bitmap bitmap, int length, int lengthMax) {
        super(bitmap, length, lengthMax);
    }
}
