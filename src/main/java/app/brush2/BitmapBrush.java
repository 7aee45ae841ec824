/*
 * Draws strokes by stamping a prepared bitmap. setRatio sizes trailBitmap from the inherited
 * length, keeping the source's aspect ratio, and renderStamp redraws the scaled, colour-filtered
 * source into it through trailCanvas. drawStroke walks from the anchor toward the current point in
 * spacing-sized steps, drawing trailBitmap centred on each step and moving the anchor on, while
 * drawPoint draws one centred stamp. setColor swaps the paint's filter and alpha and renders the
 * stamp again.
 */
package app.brush2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Stamps a tinted, scaled copy of sourceBitmap along strokes. setRatio must run before setColor,
 * drawStroke or drawPoint, because they all use trailBitmap.
 */
public class BitmapBrush extends BrushBase {

    public final Bitmap sourceBitmap;
    public final Canvas trailCanvas;
    public Bitmap trailBitmap;
    public float centerX;
    public float centerY;

    public BitmapBrush(Bitmap bitmap, int length, int lengthMax) {
        // Passes 6 as baseSize, so BrushBase sets spacing to length / 6 with a floor of 1 pixel; a
        // length of 30 gives stamps every 5 pixels.
        super(length, lengthMax, 6);
        trailCanvas = new Canvas();
        sourceBitmap = bitmap;
    }

    @Override
    public final void setColor(int color) {
        Paint paint = this.paint;
        // SRC_ATOP keeps the source bitmap's alpha shape but fills it with the given colour, and
        // the paint alpha then fades the whole stamp by that colour's alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        paint.setAlpha(Color.alpha(color));
        renderStamp();
    }

    @Override
    public final void setRatio(float ratio) {
        super.setRatio(ratio);
        int l = this.length;
        Bitmap sourceBmp = this.sourceBitmap;
        // The width is the brush length and the height keeps the source aspect ratio, truncated:
        // length 40 with a 200x100 source gives a 40x20 stamp.
        trailBitmap = Bitmap.createBitmap(l, (int) (((float) l / sourceBmp.getWidth()) * sourceBmp.getHeight()), Bitmap.Config.ARGB_8888);
        trailCanvas.setBitmap(trailBitmap);
        renderStamp();
        // Half the stamp size, so drawing at x - centerX, y - centerY puts the stamp's middle on
        // the touch point.
        centerX = (trailBitmap.getWidth() / 2.0f);
        centerY = (trailBitmap.getHeight() / 2.0f);
    }

    @Override
    public void drawStroke(Canvas canvas, float[] anchor, float currentX, float currentY) {
        float dx = currentX - anchor[0];
        float dy = currentY - anchor[1];
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float step = this.spacing;
        // When the pointer has moved less than one spacing nothing is drawn and the anchor stays
        // put, so small moves add up across calls.
        if (distance >= step) {
            // Stamp the bitmap at evenly spaced points from the anchor towards the current position.
            float t = step / distance;
            float diffX = currentX - anchor[0];
            float diffY = currentY - anchor[1];
            float fraction;
            // t is one spacing as a fraction of the distance: distance 10 and spacing 4 give t
            // 0.4, stamps at 0, 0.4 and 0.8, and the loop exits with fraction 1.2.
            for (fraction = 0.0f; fraction <= 1.0f; fraction += t) {
                float x = (fraction * diffX) + anchor[0];
                float y = (fraction * diffY) + anchor[1];
                canvas.drawBitmap(this.trailBitmap, x - this.centerX, y - this.centerY, null);
            }
            // The anchor moves to the fraction the loop stopped at, one step past the last stamp,
            // so the next call's first stamp lands one spacing after it (12 pixels along in the
            // example above).
            anchor[0] = (diffX * fraction) + anchor[0];
            anchor[1] = (fraction * diffY) + anchor[1];
        }
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y) {
        canvas.drawBitmap(this.trailBitmap, x - this.centerX, y - this.centerY, null);
    }

    /**
     * Wipes the stamp to transparent with CLEAR before drawing, so a new colour or size does not
     * draw over the previous stamp.
     */
    public final void renderStamp() {
        PorterDuff.Mode clear = PorterDuff.Mode.CLEAR;
        Canvas canvas = this.trailCanvas;
        canvas.drawColor(0, clear);
        float scaleX = this.trailBitmap.getWidth() / (float) this.sourceBitmap.getWidth();
        float scaleY = this.trailBitmap.getHeight() / (float) this.sourceBitmap.getHeight();
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.paint);
        // Undoes the scale so the canvas matrix is back to identity for the next renderStamp;
        // without it the scales would compound on every call.
        canvas.scale(1.0f / scaleX, 1.0f / scaleY);
    }

}
