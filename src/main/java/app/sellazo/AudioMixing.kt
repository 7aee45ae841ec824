package app.sellazo

import app.enhance.SellaZoVideoActions
import app.music.MusicClip
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFprobeKit
import com.antonkarpenko.ffmpegkit.ReturnCode
import java.io.File
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

/**
 * Runs the trim command of the export tasks through ExecuteTrimCoroutine, whose completion callback
 * finishes outputPath. The chosen music and the file's title are kept on the activity for it.
 */
fun startAudioMixing(
    activity: SellaZoVideoActivity,
    command: String,
    outputPath: String,
    title: String,
    music: MusicClip?,
) {
    activity.pendingFileName = title
    activity.selectedMusic = music
    ExecuteTrimCoroutine(activity, command, outputPath).run()
}

/**
 * The render of the edit is done (CallbackDispatcher kind 2). With music added it is mixed under
 * the video's own sound (alone when the video has none), at the music's volume and from its start,
 * for the video's length; then the edit is saved. A mix that fails or is cancelled leaves no file and closes the export panel.
 */
fun finishExport(activity: SellaZoVideoActivity, outputPath: String) {
    val music = activity.selectedMusic
    if (music == null) {
        activity.exportedPath = outputPath
        activity.runOnUiThread(activity::saveEditProgress)
        return
    }
    val output = File(outputPath)
    val mixed = File(output.parentFile, "mix_" + output.name)
    val hasAudio = hasAudioTrack(outputPath)
    val audioFilter = if (hasAudio) {
        "[1:a]volume=${music.volume}[m];[0:a][m]amix=inputs=2:duration=first:dropout_transition=0[a]"
    } else {
        "[1:a]volume=${music.volume},apad[a]"
    }
    val command = "-y -i \"$outputPath\" -ss ${music.startMs / 1000.0} -i \"${music.track.uri}\" -filter_complex " +
        "\"$audioFilter\" " +
        "-map 0:v -map \"[a]\" ${if (hasAudio) "" else "-shortest "}-c:v copy -c:a aac \"${mixed.path}\""
    activity.ffmpegSession = FFmpegKit.executeAsync(command, { session ->
        if (ReturnCode.isSuccess(session.returnCode) && mixed.renameTo(output)) {
            activity.exportedPath = outputPath
            activity.runOnUiThread(activity::saveEditProgress)
        } else {
            mixed.delete()
            output.delete()
            activity.runOnUiThread { SellaZoVideoActions(activity, 23).invoke() }
        }
    }, null, null)
}

/** Whether the file has a sound stream; when ffprobe cannot read it, the mix with its sound is tried. */
private fun hasAudioTrack(path: String): Boolean {
    val done = java.util.concurrent.CountDownLatch(1)
    val session = FFprobeKit.getMediaInformationAsync(path) { done.countDown() }
    done.await()
    return session.mediaInformation?.streams?.any { it.type == "audio" } ?: true
}
