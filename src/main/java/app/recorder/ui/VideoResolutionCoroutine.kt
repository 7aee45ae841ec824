/*
 * Estimates how large one video would be after compressing it one quality step below its source.
 * The file's width, height and bitrate are read with MediaMetadataRetriever, and the shorter side
 * picks the target step. The formatted estimate is stored on the VideoInfo. The compress dialog is
 * then opened on the main thread. A missing bitrate or any failure leaves the estimate as an empty
 * string, logs the error and still opens the dialog.
 */
package app.recorder.ui

import android.media.MediaMetadataRetriever
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.VideoInfo
import app.util5.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoListFragment.videoResolutionCoroutine(videoInfo: VideoInfo) {
    val path = videoInfo.fileName
    val duration = videoInfo.duration
    var resolution = ""
    // Kept nullable outside the try, so the catch block can release a retriever that was created
    // before the failure.
    var retriever: MediaMetadataRetriever? = null
    try {
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        val width = fileUtils.getVideoWidth(retriever)
        val height = fileUtils.getVideoHeight(retriever)
        val bitrateText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
        // Without a bitrate no estimate is made, and the retriever is just released.
        if (!bitrateText.isNullOrEmpty()) {
            // A bitrate that is not a whole number throws here and ends in the catch block.
            val bitrate = bitrateText.toInt().toDouble()
            // Using the shorter side gives portrait and landscape videos of one size the same
            // step. Example: 1920x1080 gives 1080, so the 1080 case applies.
            val minSide = minOf(width, height)
            retriever.release()
            // Estimated size after compressing one quality step below the source
            when {
                minSide >= 1440.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 1440, 1080))
                minSide >= 1080.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 1080, 720))
                minSide >= 720.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 720, 640))
                minSide >= 640.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 640, 540))
                minSide >= 540.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 540, 480))
                minSide >= 480.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 480, 360))
                minSide >= 360.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 360, 240))
                // Videos whose shorter side is under 240 match no case and keep the empty
                // estimate.
                minSide >= 240.0 -> resolution = fileUtils.formatSizeToString(MediaUtils.estimateFileSize(duration, bitrate, 240, 240))
            }
        } else {
            retriever.release()
        }
    } catch (e: Exception) {
        if (retriever != null) {
            try {
                // Release can throw too. That second error is logged on its own, and then the
                // original one is logged.
                retriever.release()
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
            }
        }
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    // The size estimate is written into thumbnailPath, whether it succeeded or stayed empty.
    videoInfo.thumbnailPath = resolution
    // The dialog is created and shown on the main dispatcher.
    withContext(Dispatchers.Main) {
        loadingDialogCoroutine(videoInfo)
    }
}
