package app.purchase2

import android.view.View
import app.proxy.MediaUtils.awaitLayoutHeight
import app.proxy.MediaUtils.awaitLayoutWidth
import app.ui.binding.ContentMainBinding

/**
 * A one-shot listener: every branch unregisters on the first layout change, when the measured
 * width and height are already set.
 */
class BindingLayoutAnimListener(private val binding: ContentMainBinding, private val action: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        when (action) {
            0 -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                with(binding) {
                    // The pivot is at the left edge and vertical center, so the 1.2 scale grows
                    // rightward. For example, a view 100 px tall gets pivotY 50.
                    topLayout.pivotX = 0f
                    topLayout.pivotY = topLayout.height / 2f
                    topLayout.scaleX = 1.2f
                    topLayout.scaleY = 1.2f
                }
            }
            1 -> {
                view?.removeOnLayoutChangeListener(this) // Hủy listener sau khi lấy được kích thước
                with(binding) {
                    // The pivot is at the right edge, so any later scale of bottomLayout grows
                    // leftward from that edge.
                    bottomLayout.pivotX = bottomLayout.width.toFloat()
                    bottomLayout.pivotY = bottomLayout.height / 2f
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
