package app.recorder2

import android.graphics.drawable.Drawable
import android.view.View
import app.billing.IncludedLayouts
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * Follows the load of a recording's preview image. kind 0: the full preview layout, extra is the
 * previewed uri; kind 1: the floating card, extra its close-ad popup. The card shows once its
 * image is there; Glide sets the image (or the error drawable) itself.
 */
class PreviewRequestListener(
    private val service: RecorderService,
    private val binding: Any?,
    private val extra: Any?,
    private val kind: Int,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (kind == 1) (binding as IncludedLayouts).cardView.visibility = View.VISIBLE
        return false
    }
}
