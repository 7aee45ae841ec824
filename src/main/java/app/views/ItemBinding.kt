package app.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** A screenshot row of the screenshot list: thumbnail, GIF badge, price tag, selection icon and size frame. */
class ItemBinding(
    val rootView: RelativeLayout,
    val thumbnail: ImageView,
    val gifIcon: AppCompatImageView,
    val money: AppCompatImageView,
    val selectIcon: AppCompatImageView,
    val sizeFrame: LinearLayout,
    val kind: Int
) : ViewBinding {
    /** The GIF badge is the gifIcon view: the row loads the GIF mark into it and shows or hides it. */
    val gifBadge: AppCompatImageView get() = gifIcon

    override fun getRoot(): View = rootView
}
