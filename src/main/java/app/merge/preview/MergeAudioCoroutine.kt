/*
 * Chooses how to put an audio track onto a video, using ffmpeg through MediaUtils, after storing
 * the audio duration as the activity's audioOffsetMs. Audio of 1000 ms or less shows an export
 * error. Non-AAC audio is only converted into convertMp3Path in this call. For AAC audio, the
 * audio and video lengths decide between a direct ffmpeg mux and runAudioVideoMerge.
 */
package app.merge.preview

import app.remoteconfig.appStateHolder
import app.proxy.MediaUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.io.File
import java.util.Locale

fun mergeAudioCoroutine(activity: EvveNiaPreviewActivity, durationMs: Int, audioPath: String, videoPath: String){
    activity.audioOffsetMs = durationMs
    // The comparison is strict, so audio of exactly 1000 ms also takes the error branch.
    if (activity.audioOffsetMs > 1000) {
        // The extension is lowercased and compared including the dot, so ".AAC" also counts as
        // AAC.
        val path = if (activity.appStateHolder.getExtension(audioPath).lowercase(Locale.getDefault()) == ".aac") audioPath else {
            // Other formats are converted first: delete the previous converted file, then encode to it
            File(activity.appStateHolder.convertMp3Path).let { if (it.exists()) it.delete() }
            MediaUtils.runFfmpegCommand(
                activity,
                mutableListOf(
                    "-i",
                    "\"$audioPath\"",
                    activity.appStateHolder.convertMp3Path
                ).toTypedArray(),0,videoPath
            )
            // Once conversion starts, the function returns and no merge runs in this call; the
            // merge branches below are reached only for AAC input.
            return
        }

        // Example: a 30000 ms video with 45000 ms audio takes this branch. The video stream is
        // copied from input 0, audio from input 1 is encoded, and -shortest ends the output with
        // the shorter stream. tempAudioPath must be non-null here, or !! throws.
        if (activity.totalDurationMs.toInt() < activity.audioOffsetMs) {
            MediaUtils.runFfmpegCommand(
                activity,
                mutableListOf(
                    "-i",
                    "\"$videoPath\"",
                    "-i",
                    "\"$path\"",
                    "-c:v",
                    "copy",
                    "-c:a",
                    "aac",
                    "-ac 2",
                    "-map",
                    "0:v:0",
                    "-map",
                    "1:a:0",
                    "-shortest",
                    activity.tempAudioPath!!
                ).toTypedArray(),activity.segmentHeight,videoPath)
        } else {
            // Example: 20000 ms audio on a 30000 ms video lands here.
            MediaUtils.runAudioVideoMerge(activity, false, path, videoPath)
        }
    } else {
        activity.showExportError()
    }
}
