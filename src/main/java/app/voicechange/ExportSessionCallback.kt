/*
 * Collects the voice-changer screen's export reactions in one object that writes into
 * VoiceChangeActivity state. A finished media probe sets isExporting, which the export button
 * checks, and cancelling clears it, stops FFmpeg work and restores the player controls. Completed
 * FFmpeg sessions post UiUpdateRunnable actions to the UI thread, and progress statistics are
 * forwarded only while the activity is alive.
 */
package app.voicechange

import app.remoteconfig.isActivityAlive
import android.view.View
import app.dialog2.CancelListener
import app.task.UiTask
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.MediaInformationSession
import com.antonkarpenko.ffmpegkit.MediaInformationSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.antonkarpenko.ffmpegkit.Statistics
import com.antonkarpenko.ffmpegkit.StatisticsCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.analytics.Analytics
import app.ui.binding.PlayerControlsBaseBinding

class ExportSessionCallback(
    private val activity: VoiceChangeActivity
) : CancelListener, FFmpegSessionCompleteCallback, StatisticsCallback,
    MediaInformationSessionCompleteCallback {
    override fun onCancel() {
        Analytics.logEvent("VoiceChangerScr_OKCancel_Clicked")
        activity.isExporting = false
        activity.exportJob?.cancel()
        // Cancels all running FFmpegKit sessions, so the session callback below sees a cancel
        // return code and returns early.
        FFmpegKit.cancel()
        activity.loadingDialog?.dismiss()
        (activity.getBinding() as PlayerControlsBaseBinding).run {
            playerTimeBar.root.visibility = View.GONE
            if (!activity.isPurchased()) seekLayout.visibility = View.VISIBLE
        }
    }

    override fun apply(session: MediaInformationSession) {
        // With no media information isExporting is still set, and sampleRate keeps its previous
        // value.
        val streams = session.mediaInformation?.streams ?: run {
            activity.isExporting = true
            return
        }

        // Keep the sample rate of the first audio stream, if it can be parsed
        streams.find {
            it.type == "audio"
        }?.sampleRate?.toIntOrNull()?.let { activity.sampleRate = it }

        activity.isExporting = true
    }

    override fun apply(session: FFmpegSession) {
        if (ReturnCode.isCancel(session.returnCode)) return
        // On failure action 0 first points outputPath back at the source file, and action 1 is
        // still posted after it, showing the done dialog.
        if (!ReturnCode.isSuccess(session.returnCode)) activity.runOnUiThread(UiUpdateRunnable(activity, 0))
        activity.runOnUiThread(UiUpdateRunnable(activity, 1))
    }

    override fun apply(session: Statistics) {
        if (activity.isActivityAlive()) {
            // The time is truncated toward zero, so 1234.7 becomes 1234.
            val i = session.time.toInt()
            activity.runOnUiThread(UiTask(activity, i, 5))
        }
    }
}
