package app.merge.preview

import android.media.MediaMetadataRetriever
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun extractFrameCoroutine(activity: EvveNiaPreviewActivity){
    try {
        // Grab a frame near the start of the video
        val retriever = MediaMetadataRetriever()
        val bitmap = try {
            retriever.setDataSource(activity.outputPath)
            // The time is in microseconds, so this asks for the sync frame nearest 0.1 ms. The result
            // may be null.
            retriever.getFrameAtTime(100L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            retriever.release()
        }
        // Views are only touched on the main dispatcher.
        withContext(Dispatchers.Main) {
            setThumbnailCoroutine(bitmap,activity)
        }
    } catch (_: Exception) {

        // Fallback: use the file path directly for thumbnail loading
        withContext(Dispatchers.Main) {
            // Any exception lands here, including a failed setDataSource.
            setPlaceholderThumbnailCoroutine(activity)
        }
    }
}
