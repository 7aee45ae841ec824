/*
 * Stamps a stroke as a trail of filled ovals tilted 45 degrees, using the shared paint and one
 * reused RectF. setRatio sizes the ovals from the base length. drawStroke reads and then advances
 * the caller's lastDrawnPoint, so each call continues from where the previous one stopped.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import kotlin.math.sqrt

class DotBrush(minLength: Int, maxLength: Int) :
    BrushBase(minLength, maxLength, 20) {

    val rectHolder = lazy { RectF() }

    var halfHeight = 0.0f

    var halfWidth = 0.0f

    init {
        paint.style = Paint.Style.FILL
        paint.isDither = true
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    override fun setColor(color: Int) {
        paint.color = color
    }

    override fun setRatio(ratio: Float) {
        super.setRatio(ratio)
        // For a length of 40 this gives halfHeight 5 and halfWidth 20, so the oval is 40 by 10
        // before the tilt.
        halfHeight = (this.length / 8).toFloat()
        halfWidth = (this.length / 2).toFloat()
    }

    // Stamps tilted ovals every `spacing` pixels along the segment from the last drawn point.
    override fun drawStroke(canvas: Canvas, lastDrawnPoint: FloatArray, x: Float, y: Float) {
        val distance = sqrt((((x - lastDrawnPoint[0]) * (x - lastDrawnPoint[0])) +
                ((y - lastDrawnPoint[1]) * (y - lastDrawnPoint[1]))).toDouble()).toFloat()
        // A shorter move draws nothing and keeps the anchor in place, so small moves add up until
        // the gap reaches spacing.
        if (distance >= this.spacing) {
            // A distance of 50 with a spacing of 20 gives 0.4, so ovals are stamped at fractions
            // 0, 0.4 and 0.8 of the segment.
            val step = this.spacing / distance
            var precision = 0.0f
            val dx = x - lastDrawnPoint[0]
            val dy = y - lastDrawnPoint[1]
            while (precision <= 1.0f) {
                val pointX = (lastDrawnPoint[0] + (precision * dx))
                val pointY = (lastDrawnPoint[1] + (precision * dy))
                // Rotating back after the oval is drawn keeps the canvas matrix from drifting from
                // one stamp to the next.
                canvas.rotate(-45.0f, pointX, pointY)
                rect.left = pointX - halfWidth
                rect.top = pointY - halfHeight
                rect.right = pointX + halfWidth
                rect.bottom = pointY + halfHeight
                canvas.drawOval(rect, paint)
                canvas.rotate(45.0f, pointX, pointY)
                precision = precision + step
            }
            // The anchor moves by the loop's final fraction, which is one step past the last
            // stamp: 1.2 of the segment in the example above.
            lastDrawnPoint[0] = (lastDrawnPoint[0] + (precision * dx))
            lastDrawnPoint[1] = (lastDrawnPoint[1] + (precision * dy))
        }
    }

    override fun drawPoint(canvas: Canvas, x: Float, y: Float) {
        canvas.rotate(-45.0f, x, y)
        rect.left = x - halfWidth
        rect.top = y - halfHeight
        rect.right = x + halfWidth
        rect.bottom = y + halfHeight
        canvas.drawOval(rect, paint)
        canvas.rotate(45.0f, x, y)
    }

    val rect: RectF
        get() = rectHolder.value
}
