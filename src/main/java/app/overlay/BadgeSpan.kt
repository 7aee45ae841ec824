/*
 * Draws its text range as a badge: an orange rounded rectangle, a 1.5 px border shaded from white
 * to transparent along the diagonal, and the text in white on top. getSize adds 32 px, twice the
 * 16 px padding draw puts on each side, so the two numbers must change together.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan
import android.widget.TextView

class BadgeSpan(private val textView: TextView) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)
        val padding = 16
        // Example: text measuring 100 px gives a 132 px badge, the same width getSize returns.
        val width = textWidth + padding * 2
        val fm = paint.fontMetricsInt
        // ascent is negative, so the box runs from 6 px above the tallest glyph to 6 px below the
        // descender around baseline y.
        val badgeTop = y + fm.ascent - 6
        val badgeBottom = y + fm.descent + 6
        val badgeRight = x + width
        val radius = 7f * textView.context.resources.displayMetrics.density

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.parseColor("#FF5500") }
        canvas.drawRoundRect(RectF(x, badgeTop.toFloat(), badgeRight, badgeBottom.toFloat()), radius, radius, bgPaint)

        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = 1.5f
            shader = LinearGradient(
                x, badgeTop.toFloat(), badgeRight, badgeBottom.toFloat(),
                intArrayOf(Color.WHITE, Color.TRANSPARENT), null, Shader.TileMode.CLAMP
            )
        }
        // The stroke is centred on its path, so insetting by half its width keeps the border
        // inside the filled shape.
        val half = borderPaint.strokeWidth / 2f
        canvas.drawRoundRect(RectF(x + half, badgeTop + half, badgeRight - half, badgeBottom - half), radius, radius, borderPaint)

        // paint is shared with the rest of the text layout, so its colour is put back after the
        // white text is drawn.
        val originalColor = paint.color
        paint.color = Color.WHITE
        canvas.drawText(text!!, start, end, x + padding, y.toFloat(), paint)
        paint.color = originalColor
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // fm is left untouched, so the 6 px the badge adds above and below does not make the line
        // taller.
        return (paint.measureText(text, start, end) + 32).toInt()
    }
}
