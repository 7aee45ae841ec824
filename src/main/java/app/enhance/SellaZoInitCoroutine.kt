/*
 * Sets the trim/crop screen's quality limits, then refreshes its quality UI on the main thread
 * with the result of an audio-track check.
 */
package app.enhance

import app.core.CameraHelper
import app.sellazo.getMaxPreviewSize
import app.util5.hasAudioTrack
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sellaZoInit(activity: SellaZoVideoActivity) {
    // A missing videoInfo gives 0 for both sides, which skips the limit block, as does isPurchased
    // being true.
    val w = activity.videoInfo?.first ?: 0
    val h = activity.videoInfo?.second ?: 0

    if (!activity.isPurchased && w > 0 && h > 0) {
        val maxRes = CameraHelper.chooseResolution(w, h)
        val currentMax = getMaxPreviewSize(activity)

        // The quality limit only applies when the video is below the device's maximum resolution
        activity.isPlaybackReady = maxRes.level < currentMax.level && maxRes.kind != 3
        activity.proQualityLimit = currentMax.kind
        activity.maxQualityLabel = CameraHelper.chooseResolution(w, h).label
    }

    val hasAudio = hasAudioTrack(activity.videoPath.toString())
    withContext(Dispatchers.Main) {
        updateQualityUi(activity, hasAudio)
    }
}
