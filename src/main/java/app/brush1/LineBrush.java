package app.brush1;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.brush2.BrushBase;

/**
 * Round pen: each move draws a line from the last point, a tap draws a dot; the stroke width is
 * the brush length.
 */
public class LineBrush extends BrushBase {

    public LineBrush(int length, int lengthMax) {
        super(length, lengthMax, 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setRatio(float ratio) {
        super.setRatio(ratio);
        paint.setStrokeWidth(length);
    }

    @Override
    public void drawStroke(Canvas canvas, float[] anchorPoint, float currentX, float currentY) {
        canvas.drawLine(anchorPoint[0], anchorPoint[1], currentX, currentY, paint);
        anchorPoint[0] = currentX;
        anchorPoint[1] = currentY;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y) {
        canvas.drawPoint(x, y, paint);
    }
}
