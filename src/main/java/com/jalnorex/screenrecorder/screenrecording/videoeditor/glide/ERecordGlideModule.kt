/*
 * Registers how Glide loads VideoThumbnail models as Bitmaps. A unit model loader passes each
 * VideoThumbnail through unchanged, and ThumbnailLoader then decodes it into a Bitmap using
 * Glide's shared bitmap pool.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.glide

import android.content.Context
import android.graphics.Bitmap
import app.video.ThumbnailLoader
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ERecordGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The unit loader makes the model its own data, so the decoder below gets the
        // VideoThumbnail as it is.
        registry.append(VideoThumbnail::class.java, VideoThumbnail::class.java, UnitModelLoader.Factory.getInstance<VideoThumbnail>())
        // The decoder shares Glide's bitmap pool.
        val pool = glide.bitmapPool
        // The cast only affects this append call.
        @Suppress("UNCHECKED_CAST")
        registry.append(
            "Bitmap",
            VideoThumbnail::class.java,
            Bitmap::class.java,
            ThumbnailLoader(context, pool) as ResourceDecoder<VideoThumbnail, Bitmap>
        )
    }
}
