package voicechange

import app.voicechange.ExportSessionCallback
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The voice changer's export: runs the ffmpeg command that VoiceChangeActivity.startExport built.
 * ExportSessionCallback gets the progress statistics and the end of the session.
 */
class ExportAudioTask(
    private val command: Array<String>,
    private val activity: VoiceChangeActivity,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callback = ExportSessionCallback(activity)
        // The input path is already quoted in the command, so it is handed on as one string.
        FFmpegKit.executeAsync(command.joinToString(" "), callback, null, callback)
    }
}
