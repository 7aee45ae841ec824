package callbacks

import app.evvenia.ResultCallback
import app.task.TaskRunnable
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import java.io.Closeable
import kotlin.jvm.internal.Ref

/**
 * Ends a stream copy. Kind 2 (ValsaZo's audio copy): closes both streams, then hands the result
 * and [outputPath] to the screen on its UI thread (app.task.TaskRunnable type 0).
 */
class TaskCallback(
    val kind: Int,
    val outputPath: String,
    val activity: ValsaZoActivity,
    val inputRef: Ref.ObjectRef<out Closeable?>,
    val outputRef: Ref.ObjectRef<out Closeable?>
) : ResultCallback {
    override fun onResult(success: Boolean?) {
        runCatching { inputRef.element?.close() }
        runCatching { outputRef.element?.close() }
        activity.runOnUiThread(TaskRunnable(success == true, activity, outputPath, 0))
    }
}
