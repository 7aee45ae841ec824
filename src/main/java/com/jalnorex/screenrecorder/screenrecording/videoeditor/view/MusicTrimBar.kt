/*
 * Shows a horizontal trim bar for an audio clip: a rounded selection box spanning selectionStart
 * to selectionEnd within totalDuration, with dotted ticks on either side and a seeded fake
 * waveform, grip icon and ellipsized text inside it. Times map to x positions linearly across the
 * width minus a 16dp pad on each side, and the same mapping drives both drawing and dragging. The
 * waveform and visible text are rebuilt only on size change. When focused, the end caps appear and
 * can be dragged, reporting progress through onSelectionChanging and the final range through
 * onSelectionChanged; a tap near the clip fires onBarClicked.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import kotlin.math.abs
import kotlin.random.Random

class MusicTrimBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /**
     * Times are in milliseconds, matching MIN_DURATION_MS; dragging keeps the selection within
     * 0..totalDuration.
     */
    var totalDuration = 0L
    var selectionStart = 0L
    var selectionEnd = 0L

    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val waveformPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val handleDrawableStart: Drawable?
    private val handleDrawableEnd: Drawable?
    private val gripDrawable: Drawable?

    private val drawingRect = RectF()
    private val highlightRect = RectF()
    private val gripRect = Rect()

    /**
     * Holds one of the THUMB_ constants for the handle being dragged; it is set on down and
     * cleared on up or cancel.
     */
    private var activeThumb = THUMB_NONE
    /**
     * Holds the finger's distance from the grabbed handle at touch down; moves subtract it so the
     * handle does not jump under the finger.
     */
    private var touchOffsetX = 0f
    /**
     * When true, the white backing and end caps are drawn and the handles can be grabbed; when
     * false, touches can only produce clicks.
     */
    private var focused = false
    var text: String = ""

    private var waveformSamples = FloatArray(0)
    private val horizontalPadding = dpToPx(16f)
    private val selectionCornerRadius = dpToPx(7f)
    private val handleCornerRadius = dpToPx(10f)
    private val verticalPadding = dpToPx(4f)
    private val textPadding = dpToPx(5f)
    private val waveformBarWidth = dpToPx(3.5f)

    /**
     * Holds the ellipsized copy of text that is actually drawn; it changes only when
     * updateDisplayText runs.
     */
    private var displayText: String = ""

    var onSelectionChanging: ((Long, Long) -> Unit)? = null
    var onSelectionChanged: ((Long, Long) -> Unit)? = null
    var onBarClicked: (() -> Unit)? = null

    private var touchDownX = 0f
    private val touchSlop = dpToPx(8f)
    private var hasMoved = false
    /**
     * Seeds the waveform generator, so equal seeds give identical bar heights once
     * generateWaveform runs.
     */
    var seed = 0

    companion object {
        private const val THUMB_NONE = -1
        private const val THUMB_START = 0
        private const val THUMB_END = 1
        private const val MIN_DURATION_MS = 1000L
    }

    init {
        handleDrawableStart = ContextCompat.getDrawable(context, R.drawable.timeline_trim_source_left_cap)
        handleDrawableEnd = ContextCompat.getDrawable(context, R.drawable.timeline_trim_source_right_cap)
        selectionPaint.color = ContextCompat.getColor(context, R.color.trimBarBackground)
        waveformPaint.color = ContextCompat.getColor(context, R.color.waveformBar)
        gripDrawable = ContextCompat.getDrawable(context, R.drawable.timeline_trim_source_grip_dots)

        tickPaint.color = ContextCompat.getColor(context, R.color.timeTick)
        tickPaint.strokeWidth = dpToPx(2f)

        handlePaint.color = ContextCompat.getColor(context, R.color.white)

        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = dpToPx(11f)
        textPaint.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.inter_bold)

        waveformPaint.strokeCap = Paint.Cap.ROUND
        waveformPaint.strokeWidth = dpToPx(1.5f)
        tickPaint.strokeCap = Paint.Cap.ROUND
    }

    fun setBarFocused(value: Boolean) {
        if (this.focused == value) return
        this.focused = value
        invalidate()
    }

    fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    fun updateDisplayText() {
        val width = getTrackWidth()
        // This height equals the grip's square size in onDraw, so the text gets the track width
        // minus the grip and three text paddings.
        val height = (height - 2 * verticalPadding - dpToPx(10f) * 2).coerceAtLeast(0f)
        val availableWidth = width - height - textPadding * 3
        displayText = if (availableWidth > 0) {
            TextUtils.ellipsize(text, textPaint, availableWidth, TextUtils.TruncateAt.END).toString()
        } else {
            ""
        }
    }

    fun getTrackWidth(): Float {
        val width = width - horizontalPadding - horizontalPadding
        return if (width < 0) 0f else width
    }

    fun timeToX(timeMs: Long): Float {
        val width = getTrackWidth()
        // Example: with a 300px track, a 48px pad, totalDuration 10000 and a time of 2500, this
        // gives 0.25 * 300 + 48 = 123.
        return (timeMs.toFloat() / totalDuration) * width + horizontalPadding
    }

    fun xToTime(x: Float): Long {
        val width = getTrackWidth()
        if (width <= 0) return 0L
        // Clamping the ratio pins touches beyond either end to 0 or totalDuration; with the
        // numbers above, x = 123 maps back to 2500.
        val ratio = ((x - horizontalPadding) / width).coerceIn(0f, 1f)
        return (ratio * totalDuration).toLong()
    }

    fun generateWaveform() {
        val width = getTrackWidth()
        val barWidth = waveformBarWidth
        if (width <= 0f || barWidth <= 0f) {
            waveformSamples = FloatArray(0)
            return
        }

        // There is one bar per bar width, with at least one bar; a 300px track with 10.5px bars
        // (3.5dp at density 3) gives 28 bars.
        val barCount = (getTrackWidth() / barWidth).toInt().coerceAtLeast(1)

        // Pseudo-random bar heights in [0.25, 1), deterministic for a given seed
        val random = Random(seed)

        waveformSamples = FloatArray(barCount) {
            0.25f + random.nextFloat() * 0.75f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn without a duration to map times against or without room for the track.
        if (totalDuration <= 0L || getTrackWidth() <= 0f) return

        val centerY = height / 2f
        var startX = timeToX(selectionStart)
        var endX = timeToX(selectionEnd)
        val drawTop = verticalPadding
        val drawBottom = height - verticalPadding
        val tickSpacing = dpToPx(5f)

        val isSelected = focused
        // When focused, the dotted line stops one pad before the start and resumes one pad after
        // the end, leaving space for the end caps.
        val dullLineEndX = if (isSelected) startX - horizontalPadding else startX
        var dullLineStartX = if (isSelected) endX + horizontalPadding else endX

        val leftDistance = dullLineEndX - horizontalPadding
        // Ticks are drawn only when at least one spacing fits beside the selection.
        if (leftDistance >= tickSpacing) {
            var x = horizontalPadding
            while (x < dullLineEndX) {
                canvas.drawPoint(x, centerY, tickPaint)
                x += tickSpacing
            }
        }

        val rightDistance = (width.toFloat() - horizontalPadding) - dullLineStartX
        if (rightDistance >= tickSpacing) {
            var x = dullLineStartX
            val endPadding = horizontalPadding
            while (x < width.toFloat() - endPadding) {
                canvas.drawPoint(x, centerY, tickPaint)
                x += tickSpacing
            }
        }

        // The white rounded backing spans the full height and extends one pad beyond each end. The
        // cap drawables fill those two extensions.
        if (isSelected) {
            val clipTop = 0f
            val clipBottom = height.toFloat()
            val highlightLeft = startX - horizontalPadding
            val highlightRight = endX + horizontalPadding
            highlightRect.set(highlightLeft, clipTop, highlightRight, clipBottom)
            canvas.drawRoundRect(highlightRect, handleCornerRadius, handleCornerRadius, handlePaint)

            handleDrawableStart?.let {
                it.setBounds(highlightLeft.toInt(), 0, startX.toInt(), height)
                it.draw(canvas)
            }
            handleDrawableEnd?.let {
                it.setBounds(endX.toInt(), 0, highlightRight.toInt(), height)
                it.draw(canvas)
            }
        }

        // The selection box is inset vertically by verticalPadding, so the white backing shows
        // above and below it.
        drawingRect.set(startX, drawTop, endX, drawBottom)
        canvas.drawRoundRect(drawingRect, selectionCornerRadius, selectionCornerRadius, selectionPaint)

        val clipRect = canvas.save()
        // Clipping to the selection box keeps the waveform, grip and text inside it;
        // restoreToCount undoes the clip at the end.
        canvas.clipRect(drawingRect)

        if (waveformSamples.isNotEmpty()) {
            val centerY = height / 2f
            val availableHeight = (height - 2 * verticalPadding).coerceAtLeast(0f) / 2f
            // Leaves 4dp between the tallest bar and the box edge; each sample scales that
            // half-height above and below the center.
            val maxBarHeight = availableHeight - dpToPx(4f)

            for (i in waveformSamples.indices) {
                val sample = waveformSamples[i]
                // Bars start at the left pad, not at startX, so the waveform stays fixed while the
                // selection reveals different parts of it.
                val x = horizontalPadding + (i * waveformBarWidth) + (waveformBarWidth / 2f)
                val barHeight = maxBarHeight * sample
                canvas.drawLine(x, centerY - barHeight, x, centerY + barHeight, waveformPaint)
            }
        }

        // The grip is a square whose side is the box height minus 10dp top and bottom. It sits one
        // text padding inside the box's left edge, centered vertically.
        val gripHeight = (height - verticalPadding * 2).coerceAtLeast(0f) - dpToPx(10f) * 2f
        val gripSize = if (gripHeight < 0) 0f else gripHeight
        val gripX = (drawingRect.left + textPadding).toInt()
        val gripY = (centerY - gripSize / 2).toInt()
        gripRect.set(gripX, gripY, gripX + gripSize.toInt(), gripY + gripSize.toInt())
        gripDrawable?.let {
            it.bounds = gripRect
            it.draw(canvas)
        }

        val textX = gripRect.right + textPadding
        // Ascent is negative, so subtracting half of ascent plus descent centers the glyphs on
        // centerY.
        val textY = centerY - (textPaint.ascent() + textPaint.descent()) / 2f

        canvas.drawText(displayText, textX, textY, textPaint)
        canvas.restoreToCount(clipRect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both depend on the track width, so they are recomputed whenever the size changes.
        generateWaveform()
        updateDisplayText()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the whole gesture, so no drag or click happens until a duration
        // and a track width exist.
        if (totalDuration <= 0L || getTrackWidth() <= 0) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                hasMoved = false

                // Grab the handle under the touch; the nearer one wins when both are in reach
                activeThumb = if (focused) {
                    val x = event.x
                    val startPos = timeToX(selectionStart)
                    val endPos = timeToX(selectionEnd)
                    // A handle is in reach within one pad plus the touch slop, for example 16dp +
                    // 8dp = 24dp.
                    val grabRadius = horizontalPadding + touchSlop

                    val distToStart = abs(x - startPos)
                    val distToEnd = abs(x - endPos)
                    val inStartCap = distToStart <= grabRadius
                    val inEndCap = distToEnd <= grabRadius

                    when {
                        inStartCap && inEndCap -> if (x < (startPos + endPos) / 2f) THUMB_START else THUMB_END
                        inStartCap -> THUMB_START
                        inEndCap -> THUMB_END
                        else -> THUMB_NONE
                    }
                } else {
                    THUMB_NONE
                }
                touchOffsetX = when (activeThumb) {
                    THUMB_START -> event.x - timeToX(selectionStart)
                    THUMB_END -> event.x - timeToX(selectionEnd)
                    else -> 0f
                }
                if (activeThumb != THUMB_NONE) {
                    // Stops a scrolling parent from taking over the gesture while a handle is
                    // dragged.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // The down event is consumed even without a handle, so the up event still arrives
                // for click detection.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeThumb == THUMB_NONE) return true
                // Movement inside the touch slop is ignored until the finger first leaves it, so a
                // tap does not nudge a handle.
                if (!hasMoved && abs(event.x - touchDownX) < touchSlop) return true

                hasMoved = true
                val touchX = event.x - touchOffsetX
                // The selection keeps at least one second, or the whole duration when that is
                // shorter. Example: totalDuration 10000 and selectionEnd 3000 cap selectionStart
                // at 2000.
                val minDis = totalDuration.coerceAtMost(MIN_DURATION_MS)

                when (activeThumb) {
                    THUMB_START -> {
                         val xTime = xToTime(touchX)
                         selectionStart = xTime.coerceIn(0L, selectionEnd - minDis)
                    }
                    THUMB_END -> {
                        val xTime = xToTime(touchX)
                        selectionEnd = xTime.coerceIn(selectionStart + minDis, totalDuration)
                    }
                }
                invalidate()
                onSelectionChanging?.invoke(selectionStart, selectionEnd)
                return true
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)

                // A drag commits the range. A tap counts as a click only within the clip's span
                // widened by the grab reach on each side.
                if (hasMoved) {
                    onSelectionChanged?.invoke(selectionStart, selectionEnd)
                } else {
                    val x = event.x
                    val startPos = timeToX(selectionStart)
                    val endPos = timeToX(selectionEnd)
                    val clickRadius = horizontalPadding + touchSlop

                    val inClipZone = x >= startPos - clickRadius && x <= endPos + clickRadius

                    if (inClipZone) {
                        super.performClick()
                        onBarClicked?.invoke()
                    }
                }
                activeThumb = THUMB_NONE
                hasMoved = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled drag still reports the range it reached, but a cancelled tap never
                // clicks.
                if (hasMoved) {
                    onSelectionChanged?.invoke(selectionStart, selectionEnd)
                }
                activeThumb = THUMB_NONE
                hasMoved = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
