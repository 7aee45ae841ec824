package app.sellazo

import app.music.MusicClip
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
