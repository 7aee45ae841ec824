/*
 * Starts an asynchronous FFprobe read of the current video file that reports to an
 * ExportSessionCallback; a null item or file name throws.
 */
package app.voicechange

import com.antonkarpenko.ffmpegkit.FFprobeKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity

fun probeMediaInfo(activity: VoiceChangeActivity) {
    FFprobeKit.getMediaInformationAsync(
        activity.videoItem?.fileName!!,
        ExportSessionCallback(activity)
    )
}
