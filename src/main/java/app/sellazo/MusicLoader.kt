/*
 * Derives a quality-button flag and label from the size of the activity's video, then applies them
 * through QualityUiUpdater on the main thread; a null path does nothing.
 */
package app.sellazo

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicLoader(
    private val activity: SellaZoVideoActivity
) {
    suspend fun load() {
        val path = activity.videoPath
        if (path != null) {
            val size = readVideoSize(path)
            val limit = getMaxPreviewSize(activity)
            // True only when the video's level is below the limit's level and its kind is not 3.
            val showQualityButton = (size.level < limit.level) && size.kind != 3
            val qualityLabel = readVideoSize(path).label

            // Views are updated on the main thread
            withContext(Dispatchers.Main) {
                QualityUiUpdater(activity, showQualityButton, qualityLabel).update()
            }
        }
    }
}
