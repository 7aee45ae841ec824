/*
 * Launches an FFmpeg command without blocking and stores the returned session on the activity. Per
 * FFmpegKit's executeAsync signature, the three callbacks receive completion, log output and
 * statistics.
 */
package app.sellazo

import app.callbacks.CallbackDispatcher
import app.media2.ComboCallback
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.jvm.internal.Ref

// Starts the FFmpeg command asynchronously and keeps the session on the activity.
class ExecuteTrimCoroutine(
    private val activity: SellaZoVideoActivity,
    private val command: String,
    private val outputPath: String,
) {
    fun run() {
        // A fresh counter starting at 0 is created for each run and handed to the statistics
        // callback.
        val state = Ref.IntRef()
        activity.ffmpegSession = FFmpegKit.executeAsync(
            command,
            CallbackDispatcher(2, activity, outputPath),
            ComboCallback(19),
            CallbackDispatcher(3, activity, state),
        )
    }
}
