package app.ui.crop

import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the crop command for the window the user chose and starts it on FFmpegKit through
 * CropExecuteCoroutine. cropRect is in video pixels, with the size in right and bottom (as
 * CropVideoView.getCropRect gives it). libx264 takes even sizes only, so an odd size loses a pixel.
 */
class ExportCropCoroutine(private val activity: VideoCropActivity, private val cropRect: Rect) {
    fun run() {
        val input = activity.videoItem?.fileName ?: return
        val dir = File(activity.filesDir, "cropVideoRecorder")
        dir.mkdirs()
        val output = File(dir, "crop_" + System.currentTimeMillis() + ".mp4").absolutePath
        activity.outputPath = output
        val width = cropRect.right / 2 * 2
        val height = cropRect.bottom / 2 * 2
        val command = "-i \"" + input + "\" -vf \"crop=" + width + ":" + height + ":" + cropRect.left + ":" +
            cropRect.top + "\" -c:v libx264 -preset veryfast -c:a copy -y \"" + output + "\""
        @Suppress("UNCHECKED_CAST")
        val block = CropExecuteCoroutine(command, activity, null) as suspend CoroutineScope.() -> Unit
        activity.exportJob = activity.lifecycleScope.launch(Dispatchers.IO, block = block)
    }
}
