package app.screen.gif

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import app.util5.VideoFileHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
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
        // A file larger than the free storage (MB) shows the storage warning instead of converting. Both paths
        // switch to the main thread.
        if (VideoFileHelper(activity).getAvailableStorageMb() < sizeInt) {
            withContext(Dispatchers.Main, ToastCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main) {
                GifConvertStartCoroutine(activity).run()
            }
        }
    }
}
