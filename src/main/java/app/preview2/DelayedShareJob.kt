/*
 * Runs the share step for the activity's saved video: with no path it waits 2000 ms and then runs
 * ShowErrorToast on the main thread; otherwise it starts ShareVideoJob on the main thread and then
 * waits 2000 ms.
 */
package app.preview2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DelayedShareJob(private val activity: SavePreviewVideoActivity) {

    suspend fun run() {
        if (activity.savedVideoPath.isNullOrEmpty()) {
            delay(2000)
            withContext(Dispatchers.Main, ShowErrorToast(activity, null) as suspend CoroutineScope.() -> Unit)
        } else {
            val filePath = activity.savedVideoPath!!
            val file = File(filePath)
            withContext(Dispatchers.Main) {
                ShareVideoJob(activity, file, filePath).run()
            }
            delay(2000)
        }
        // Both branches end here, so ResetShareState runs once per call, after the 2000 ms wait.
        withContext(Dispatchers.Main, ResetShareState(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
