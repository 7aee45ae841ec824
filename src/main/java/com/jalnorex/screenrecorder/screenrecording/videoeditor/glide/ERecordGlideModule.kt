package com.jalnorex.screenrecorder.screenrecording.videoeditor.glide

import M3.B_2
import android.content.Context
import android.graphics.Bitmap
import app.video.ThumbnailLoader
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import app.shared.b_2

@GlideModule
class ERecordGlideModule : b_2() {

    override fun p(context: Context, glide: Glide, registry: Registry) {
        // Registers ThumbnailLoader for VideoThumbnail to Bitmap in the "Bitmap" bucket. It shares
        // Glide's bitmap pool, so its bitmaps can be reused.
        registry.c(VideoThumbnail::class.java, VideoThumbnail::class.java, (B_2.b))
        val pool = glide.bitmapPool
        registry.d(
            "Bitmap",
            VideoThumbnail::class.java,
            Bitmap::class.java,
            ThumbnailLoader(context, pool)
        )
    }
}
