/*
 * Applies a tapped swatch's color to the drawing view. Index 0 takes a CircleImageView's
 * background color as the brush color; any other index takes the view's ColorDrawable background
 * as the drawing background.
 */
package app.overlay2

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.CircleImageView

internal class ColorPaletteClickListener(private val owner: DrawingOverlay, val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val backgroundColor = (view as CircleImageView).backgroundColor
                owner.run {
                    binding.run { drawingView.brushSettings.setColor(backgroundColor) }
                }
            }

            else -> {
                // Requires a non-null view whose background is a ColorDrawable; anything else
                // throws.
                val backgroundColor = (view!!.background as ColorDrawable).color
                owner.run {
                    binding.run {
                        drawingView.setDrawingBackground(backgroundColor)
                    }
                }
            }
        }
    }
}
