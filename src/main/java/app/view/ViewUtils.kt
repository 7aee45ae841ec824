package app.view

import android.os.SystemClock
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** View helpers the screens call through ViewUtils: drawables on image buttons and the double-tap guard. */
object ViewUtils {

    private var lastClickTime = 0L

    /** True for a tap within 500 ms of the previous accepted one. */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500L) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun setDrawable(view: ImageView, @DrawableRes res: Int) {
        view.setImageResource(res)
    }

    /** Loads the drawable through Glide. */
    @JvmStatic
    fun loadDrawable(view: ImageView, @DrawableRes res: Int) {
        Glide.with(view).load(res).into(view)
    }
}
