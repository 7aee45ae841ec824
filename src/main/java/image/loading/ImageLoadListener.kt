/*
 * Glide request listener for drawable loads that watches both outcomes without consuming either.
 */
package image.loading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Image load listener that leaves both outcomes to the default handling. */
class ImageLoadListener : RequestListener<Drawable> {

    /**
     * Returning false tells Glide the failure is not handled here, so it goes on to its own error
     * handling for the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    /**
     * Returning false lets Glide deliver the drawable to the target as usual; true would stop
     * that.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
