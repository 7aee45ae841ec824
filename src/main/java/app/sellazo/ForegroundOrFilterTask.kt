package app.sellazo

import app.music.MusicClip
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

// Kind 0 changes audio speed with stream-copied video; kind 1 (WorkManager's move of a work to the
// foreground) is in ForegroundOrFilterTaskLibraryRoles.kt; the other kind (the purchases that are not
// pending) in ForegroundOrFilterTaskUnusedRoles.kt.
class ForegroundOrFilterTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function0<Unit?> {

    /**
     * Returns Unit.
     */
    override fun invoke(): Unit? {
        if (kind == 0) {
            val activity = first as SellaZoVideoActivity
            val outputPath = second as String?
            val title = third as String
            val callback = fourth as MusicClip?
            // Fails fast on a null output path before the command is built.
            outputPath!!
            val speed = 1f / activity.voicePitch
            // There is no -ss/-to and video is copied, so the whole file keeps its video and only
            // the audio is re-timed.
            val params = listOf(
                "-i", "\"" + activity.videoPath + '"',
                "-af", "asetrate=" + activity.audioSampleRate * activity.voicePitch + ",aresample=" + activity.audioSampleRate + ",atempo=" + speed,
                "-c:v", "copy", "-c:a", "aac", "-shortest",
                "\"" + outputPath + '"',
            )
            startAudioMixing(activity, params.joinToString(" "), outputPath, title, callback)
            return Unit
        }
        return Unit
    }
}
