package copy

import app.evvenia.ResultCallback
import app.remoteconfig.getAppStateHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.io.Closeable

/**
 * Ends the merge preview's copy of its export into the gallery folder: closes both streams, and on
 * success makes [targetPath] the screen's output and lets the gallery see it; then hands the result
 * on to [callback].
 */
class CopyCompletionHandler(
    val activity: EvveNiaPreviewActivity,
    val input: Closeable,
    val output: Closeable,
    val targetPath: String,
    val callback: ResultCallback
) : ResultCallback {
    override fun onResult(success: Boolean?) {
        runCatching { input.close() }
        runCatching { output.close() }
        if (success == true) {
            activity.outputPath = targetPath
            activity.getAppStateHolder().scanMediaFile(targetPath)
        }
        callback.onResult(success)
    }
}
