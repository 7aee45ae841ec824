package app.sellazo

import android.content.Context
import app.core.CameraHelper
import video.VideoQuality

/** The highest quality this device shows: the level of its screen, by the longer edge. */
fun getMaxPreviewSize(context: Context): VideoQuality {
    val metrics = context.resources.displayMetrics
    return CameraHelper.chooseResolution(metrics.heightPixels, metrics.widthPixels)
}
