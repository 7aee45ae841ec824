/*
 * Draws a filled circle in the view's color over a transparent background. It renders the circle
 * once into an offscreen bitmap and reuses that bitmap on later draws until a relayout discards
 * it. The color is read from XML attributes when they are present.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.layout.StyleableIds

class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0, 0) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Holds the offscreen rendering of the circle. Null means the next draw must rebuild it at the
     * current width and height.
     */
    private var cachedBitmap: Bitmap? = null
    var backgroundColor = 0
        private set

    init {
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableIds.circleImageView, 0, 0)
            try {
                // Index 0 of the styleable set is read as the circle color, with the clip picker
                // background color as the fallback. With no attributes at all, the color stays 0.
                backgroundColor = typedArray.getColor(
                    0,
                    resources.getColor(R.color.clipPickerBackground)
                )
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun isInEditMode() = true

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Dropping the bitmap on every layout makes the next draw rebuild it at the new size.
        cachedBitmap = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val cached = cachedBitmap ?: run {
            val width = width
            val height = height
            val createdBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cachedBitmap = createdBitmap
            val tempCanvas = Canvas(createdBitmap)
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            paint.color = resources.getColor(R.color.transparent)
            tempCanvas.drawRect(rect, paint)
            paint.color = backgroundColor
            // The radius is half the width, so a square view gets a circle that touches all four
            // edges.
            tempCanvas.drawCircle(
                width / 2f,
                height / 2f,
                width / 2f,
                paint
            )
            createdBitmap
        }
        cached.let { safeCached ->
            canvas.drawBitmap(safeCached, 0f, 0f, null as Paint?)
        }
    }
}
