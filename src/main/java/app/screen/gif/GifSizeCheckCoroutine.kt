package app.screen.gif

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GifSizeCheckCoroutine(
    private val activity: VideoToGifActivity,
) {

    suspend fun run() {
        // Bytes are divided by 1024 and then by 1000, with truncation. For example, 5,242,880
        // bytes gives 5.
        val estimatedSize = File(activity.videoPath!!).length() / 1024 / 1000
        val sizeInt = estimatedSize.toString().toInt()
        // A file larger than the quality setting shows a warning instead of converting. Both paths
        // switch to the main thread.
        if (activity.settings().quality() < sizeInt) {
            withContext(Dispatchers.Main) {
                GifSizeWarningCoroutine(activity).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                GifConvertStartCoroutine(activity).run()
            }
        }
    }
}
