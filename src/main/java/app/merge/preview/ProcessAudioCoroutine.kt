/*
 * Reads the audio file's duration with VideoFileHelper on the calling dispatcher, then switches to
 * the main thread to pass it to mergeAudioCoroutine.
 */
package app.merge.preview

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processAudioCoroutine(
    activity: EvveNiaPreviewActivity,
    audioPath: String,
    videoPath: String
) {
    val durationMs = app.util5.VideoFileHelper(activity).getMediaDuration(audioPath)
    withContext(Dispatchers.Main) {
        mergeAudioCoroutine(activity, durationMs, audioPath, videoPath)
    }
}
