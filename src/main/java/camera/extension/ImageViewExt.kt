package camera.extension

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the drawable resource in the image view, loaded through Glide. */
fun ImageView.loadDrawable(resId: Int) {
    Glide.with(this).load(resId).into(this)
}
