package camera.extension

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [model] (a bitmap, a file path, a video thumbnail) into this view. */
fun ImageView.loadInto(model: Any?) {
    Glide.with(this).load(model).into(this)
}
