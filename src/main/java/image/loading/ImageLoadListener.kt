package image.loading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import request.ViewOptionListener
import target.LoadTarget

/** Image load listener that leaves both outcomes to the default handling. */
class ImageLoadListener : ViewOptionListener<Drawable> {

    /**
     * A null exception is accepted. Nothing is logged, retried or consumed here.
     */
    override fun onLoadFailed(e: GlideException?, target: LoadTarget) {
    }

    override fun onResourceReady(dataSource: Int, resource: Drawable?, model: Any) {
    }
}
