/*
 * Draws its drawable at three times its size, centred horizontally in a slot of iconWidth plus 80
 * px and placed 4 px below the line's vertical centre.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class IconSpan(private val drawable: Drawable, private val iconWidth: Int, private val iconHeight: Int) : ImageSpan(drawable, ALIGN_BASELINE) {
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
        // save and restore keep the translate and scale from reaching later drawing on the canvas.
        canvas.save()
        val scale = 3f
        val scaledWidth = iconWidth * scale
        val scaledHeight = iconHeight * scale
        // Example: iconWidth 20 gives x + 40 − 20 = x + 20, so the 60 px icon spans x + 20 to x +
        // 80, centred in the 100 px slot from getSize.
        val translateX = x + 40 + (iconWidth - scaledWidth) / 2f
        val translateY = (top + bottom).toFloat() / 2f - scaledHeight / 2f + (1 * 4).toFloat()
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return iconWidth * 1 + 80
    }
}
