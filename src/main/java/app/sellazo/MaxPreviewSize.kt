package app.sellazo

import android.content.Context
import app.core.CameraHelper
import video.VideoQuality

/** The highest quality this device shows: the level of its screen, by the longer edge. */
fun getMaxPreviewSize(context: Context): VideoQuality {
    val metrics = context.resources.displayMetrics
    return CameraHelper.chooseResolution(metrics.heightPixels, metrics.widthPixels)
}

/** The quality class of the video at [path], by its longer edge (as getMaxPreviewSize does for the screen). */
fun readVideoSize(path: String): VideoQuality {
    val retriever = android.media.MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        val width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
        val height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        CameraHelper.chooseResolution(height, width)
    } catch (e: RuntimeException) {
        CameraHelper.chooseResolution(0, 0)
    } finally {
        retriever.release()
    }
}
