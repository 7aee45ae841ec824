/*
 * Builds an FFmpeg command that cuts the request's start-to-end range, applies a crop filter from
 * buildCropFilter, pitch-shifts the audio by the activity's voice pitch and re-encodes video with
 * libx264, then passes the command to startAudioMixing.
 */
package app.sellazo

import app.http.Request
import app.music.MusicClip
import app.ui.crop.FourTuple
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

// Trims and crops the selected range, re-encoding the video with libx264 at the given bitrate.
class TrimCommandTask(
    private val activity: SellaZoVideoActivity,
    private val filterConfig: FourTuple<*, *, *, *>,
    private val trimInfo: Request,
    private val bitrate: Int,
    private val outputPath: String?,
    private val title: String,
    private val callback: MusicClip?,
) : Function0<Unit> {
    override fun invoke() {
        val cropFilter = buildCropFilter(activity, filterConfig)
        val sr = activity.audioSampleRate
        val speed = activity.voicePitch
        // The bitrate in bits per second is converted to kilobits and truncated. For example,
        // 2500500 becomes 2500, giving -b:v 2500k.
        val kbps = (bitrate / 1000f).toInt()
        val command = buildString {
            append("-ss ").append(trimInfo.startTime)
            append(" -to ").append(trimInfo.endTime)
            append(" -i \"").append(trimInfo.inputPath)
            append("\" -vf \"").append(cropFilter)
            append("\" -af \"asetrate=").append((speed * sr).toInt())
            append(",aresample=").append(sr)
            append(",atempo=").append(1f / speed)
            append("\" -c:v libx264 -preset superfast -b:v ").append(kbps)
            // Output is forced to 30 fps, and -shortest stops at the end of the shorter stream.
            append("k -r 30 -c:a aac -shortest -max_muxing_queue_size 99999 \"")
            append(trimInfo.outputPath).append('"')
        }
        startAudioMixing(activity, command, outputPath!!, title, callback)
    }
}
