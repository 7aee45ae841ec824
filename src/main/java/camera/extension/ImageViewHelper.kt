package camera.extension

import android.widget.ImageView

/** Sets drawable resources on the screens' image views (through Glide, as [loadDrawable] does). */
object ImageViewHelper {
    @JvmStatic
    fun loadImage(view: ImageView, resId: Int) = view.loadDrawable(resId)

    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) = view.loadDrawable(resId)

    @JvmStatic
    fun setDrawable(view: ImageView, resId: Int) = view.loadDrawable(resId)
}
