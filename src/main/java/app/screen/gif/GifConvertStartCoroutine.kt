/*
 * Starts a GIF conversion of the activity's video on the calling thread. It pauses a playing
 * player and builds a TrimRequest from processedSize to totalSize with the activity as listener.
 * It then shows a progress OptionDialog and launches TrimCoroutine on a new IO scope, keeping the
 * job in conversionJob.
 */
package app.screen.gif

import android.view.View
import app.http.TrimRequest
import app.serial.ActionHandler
import app.holder.ExportBuilder
import app.ui.binding.VideoToGifBindingBase
import ui.dialog.OptionDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GifConvertStartCoroutine(
    private val activity: VideoToGifActivity,
) {

    suspend fun run() {
        // The action image is shown only if playback was running; it is hidden further down in
        // every case.
        activity.player?.let { exo ->
            if (exo.isPlaying()) {
                exo.setPlayWhenReady(false)
                (activity.getBinding() as VideoToGifBindingBase).actionImage.visibility = View.VISIBLE
            }
        }
        val builder = ExportBuilder(16)
        val gifRequest = builder.value as TrimRequest
        // A null videoPath throws here, before any dialog is shown.
        gifRequest.inputPath = activity.videoPath!!
        builder.setStart(activity.processedSize, false)
        builder.setEnd(activity.totalSize, false)
        gifRequest.listener = activity
        val request = builder.build()
        (activity.getBinding() as VideoToGifBindingBase).actionImage.visibility = View.INVISIBLE
        activity.progressDialog = OptionDialog(activity, ActionHandler(activity, 8)).apply {
            show()
        }
        // The new scope is not tied to the activity, so conversionJob is the only handle that
        // stops it.
        activity.conversionJob = CoroutineScope(Dispatchers.IO).launch {
            TrimCoroutine(request, activity, null).invokeSuspend(Unit)
        }
    }
}
