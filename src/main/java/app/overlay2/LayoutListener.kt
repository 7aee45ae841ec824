/*
 * Copies measured sizes into host fields after the first layout, and removes itself on its first
 * call so each listener records the sizes only once. Mode 0 stores the card's height in lastY and
 * its width in downX. The other mode stores the delete icon's width in lastX.
 */
package app.overlay2

import android.view.ViewTreeObserver

class LayoutListener(
    private val host: FloatingButtonView,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                host.binding.cardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                host.lastY = host.binding.cardView.height
                host.downX = host.binding.cardView.width
            }

            else -> {
                host.binding.deleteIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                host.lastX = host.binding.deleteIcon.width
            }
        }
    }
}
