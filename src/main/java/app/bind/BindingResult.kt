package app.bind

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The view binding of a merge editor timeline row (kind 6, layout 2131558611): the row's root
 * (content), its action icon, the frame that shows the selection, the thumbnail and the duration.
 */
class BindingResult(
    @JvmField val content: View,
    @JvmField val actionIcon: View,
    @JvmField val frame: View,
    @JvmField val thumbnail: View,
    @JvmField val duration: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = content
}
