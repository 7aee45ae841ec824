/*
 * A FrameLayout that clips its children to a shape with either the two top corners or the two
 * bottom corners rounded, chosen by roundType. The path and radius are obtained lazily.
 * onSizeChanged rebuilds the path from the current width and height and redraws. dispatchDraw
 * applies the clip for any roundType other than ROUND_NONE. Setting roundType posts a task to the
 * view's message queue.
 */
package com.obrinex.ads.bannercollapsible

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import app.onboarding2.PageFactory
import app.recorder2.UiAction
import app.tasks4.TaskDispatcher
import kotlin.jvm.JvmOverloads

class CollapseRoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val path: Path by lazy { PageFactory(4).invoke() as Path }
    private val cornerRadius: Float by lazy { UiAction(this, 3).invoke() as Float }

    companion object {
        const val ROUND_NONE = 0
        const val ROUND_HIDE = 1   // top corners rounded
        const val ROUND_SHOW = 2   // bottom corners rounded
    }

    var roundType: Int = ROUND_NONE
        set(value) {
            field = value
             post(
                 TaskDispatcher(
                     this
                 ,
                     9
                 )
             )
        }


    init {
        // A software layer is used because Canvas.clipPath is supported there on every API level.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    fun updateClipPath() {
        when (roundType) {
            // Example with width 300 and radius 20: start at (0,20) and arc to (20,0). Run a line
            // to (280,0) and arc to (300,20). Then go down to (300,h), across to (0,h) and back up
            // to (0,20).
            ROUND_HIDE -> {
                path.reset()
                path.moveTo(0f, cornerRadius)
                path.addArc(0f, 0f, cornerRadius * 2, cornerRadius * 2, 180f, 90f)
                path.lineTo(width - cornerRadius, 0f)
                path.addArc(width - cornerRadius * 2, 0f, width.toFloat(), cornerRadius * 2, -90f, 90f)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, height.toFloat())
                path.lineTo(0f, cornerRadius)
                path.close()
            }

            // This mirrors the top case. It starts at the right edge, radius above the bottom, and
            // rounds the bottom-right and then the bottom-left corners before closing along the
            // top edge.
            ROUND_SHOW -> {
                path.reset()
                path.moveTo(width.toFloat(), height - cornerRadius)
                path.addArc(width - cornerRadius * 2, height - cornerRadius * 2, width.toFloat(), height.toFloat(),
                    0f, 90f)
                path.lineTo(cornerRadius, height.toFloat())
                path.addArc(0f, height - cornerRadius * 2, cornerRadius * 2, height.toFloat(), 90f, 90f)
                path.lineTo(0f, 0f)
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height - cornerRadius)
                path.close()
            }

            else -> path.reset()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping happens before super draws the children, so only the children are clipped; the
        // view's own background is drawn earlier and is not clipped.
        if (roundType != ROUND_NONE) {
            canvas.clipPath(path)
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path uses width and height, so it must be rebuilt whenever the size changes.
        updateClipPath()
        invalidate()
    }
}
