package app.purchase2

import android.view.View
import app.proxy.MediaUtils.awaitLayoutHeight
import app.proxy.MediaUtils.awaitLayoutWidth
import app.ui.binding.ResultsBinding

/**
 * Removes itself on the first layout pass, so each action runs once, with layoutOne and layoutTwo
 * already measured.
 */
class PlanLayoutAnimListener(private val binding: ResultsBinding, private val action: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        when (action) {
            0 -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                with(binding) {
                    // The left edge stays fixed while scaling to 1.2. A layout 80 px tall gets
                    // pivotY 40.
                    layoutOne.pivotX = 0f
                    layoutOne.pivotY = layoutOne.height / 2f
                    layoutOne.scaleX = 1.2f
                    layoutOne.scaleY = 1.2f
                }
            }
            1 -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                with(binding) {
                    // This only moves the pivot to the right edge. The scale is set elsewhere, so
                    // layoutTwo grows toward the left.
                    layoutTwo.pivotX = layoutTwo.width.toFloat()
                    layoutTwo.pivotY = layoutTwo.height / 2f
                }
            }
            2 -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                binding.tvContentDay.awaitLayoutWidth()
            }
            else -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                binding.tvContentDay1.awaitLayoutHeight()
            }
        }
    }
}
