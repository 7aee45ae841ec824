/*
 * Runs one small UI or media task picked by an integer code, using an untyped target and payload
 * that each branch casts to the types it needs. The caller must pass a target and payload that
 * match the code, or the cast throws ClassCastException. The tasks are: attaching or building
 * ExoPlayer instances for a screen, launching intent-sender requests, building an ffmpeg GIF
 * command and starting its conversion in the background, and running a callback while a fragment
 * is attached. Branches that start a coroutine job first cancel the job the activity already
 * holds.
 */
package R

import app.ads.BannerAdController
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import serialization.json.internal.DispatchLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.ui.binding.AbstractDialogBinding
import app.ui.binding.BaseHomeBinding
import app.ui.binding.EditorPanelBinding
import app.ui.binding.PlayerControlsBaseBinding
import app.screen.gif.GifConversionCoroutine
import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.Request
import app.recorder.main.RecordAudioFragment
import app.dispatch4.ReviewFlowController
import app.remoteconfig.logScreenEvent
import app.viewvideo.ExpandPlayListener
import app.viewvideo.ViewVideoTask
import app.viewvideo.VisibilityListener
import app.voicechange.playbackProgressLoop

// Runnable that performs one of several small tasks, chosen by actionId, on target and payload.
// The kinds nothing constructs, whose classes exist in no version, are in TaskRunnableUnusedRoles.kt.
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run; any value other than 6, 7, 8, 10, 13, 14, 17 or 26 makes run do
     * nothing.
     */
    val actionId: Int
    val target: Any?
    val payload: Any?

    constructor(actionId: Int, target: Any?, payload: Any?) {
        this.actionId = actionId
        this.target = target
        this.payload = payload
    }

    override fun run() {
        // The when has no else branch, and each listed branch returns straight after its work.
        when (this.actionId) {
            6 -> {
                // Code 6 puts the given player into the GIF screen's player view.
                val act = this.target as VideoToGifActivity
                val p = this.payload as ExoPlayer
                act.binding.playerView.setPlayer(p)
                return
            }

            7 -> {
                val act = this.target as VideoToGifActivity
                val p = this.payload as String
                // Code 7 records the finished output path and, if a progress dialog is showing,
                // shows its content layout and hides its root layout.
                act.outputPath = p
                val dialog = act.progressDialog
                if (dialog != null) {
                    (dialog.binding as AbstractDialogBinding).contentLayout.visibility = View.VISIBLE
                    (dialog.binding as AbstractDialogBinding).rootLayout.visibility = View.GONE
                }
                return
            }

            8 -> {
                // Code 8 takes a Request as target and the GIF activity as payload; a null input
                // path skips the conversion and takes the else branch.
                val task = this.target as Request
                val act = this.payload as VideoToGifActivity
                val input = task.inputPath as String?
                if (input != null) {
                    // The output folder sits under the public DCIM directory, with two nested
                    // folder names taken from string resources.
                    val outputDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                        act.getResources().getString(2131951723) + "/" +
                        act.getResources().getString(2131952894)
                    val dir = File(outputDir)
                    // mkdirs also creates any missing parent folders before ffmpeg writes into
                    // this one.
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val sdf = SimpleDateFormat(
                        "yyyy_MMdd_HHmmss",
                        Locale.getDefault()
                    )
                    val dateStr = sdf.format(Date(System.currentTimeMillis()))
                    // The pattern yields a name such as G1REC_ followed by the year, an
                    // underscore, month and day, an underscore, and hours, minutes and seconds,
                    // then the .gif extension.
                    val fname = "G1REC_" + dateStr.replace(" ", "").replace("-", "_") + ".gif"
                    val outputPath = "$outputDir/$fname"
                    // The input is wrapped in quotes. The filter resamples to 18 frames per second
                    // and scales to 480 pixels wide, where -1 keeps the aspect ratio, using
                    // lanczos scaling. The output path is the last argument.
                    val ffmpegCmd = ArrayList<String>(
                        mutableListOf(
                            "-i", "\"$input\"",
                            "-vf", "fps=18,scale=480:-1:flags=lanczos",
                            "-preset", "ultrafast",
                            outputPath
                        )
                    )
                    // Cancelling the previous job keeps only one conversion attached to the
                    // activity at a time.
                    if (act.conversionJob != null) {
                        act.conversionJob!!.cancel(null)
                    }
                    // The conversion runs on the IO dispatcher, and its job is stored on the
                    // activity so a later run can cancel it.
                    act.conversionJob = CoroutineScope(Dispatchers.IO).launch(
                        block = GifConversionCoroutine(ffmpegCmd, act, outputPath, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // With no input path, the branch logs an event using a resource string and
                    // calls the activity's cancelConversion.
                    act.logScreenEvent(act.getString(2131952097))
                    act.cancelConversion()
                }
                return
            }

            10 -> {
                val act = this.target as ViewScreenshotActivity
                val intent = this.payload as IntentSenderRequest
                // Code 10 hands the request to the screenshot screen's launcher, which receives
                // the result in its registered callback.
                act.galleryLauncher.launch(intent)
                return
            }

            13 -> {
                val act = this.target as ViewVideoPortraitActivity
                val intent = this.payload as IntentSenderRequest
                // Code 13 does the same as code 10, but for the video screen's launcher.
                act.resultLauncher.launch(intent)
                return
            }

            14 -> {
                val act = this.target as ViewVideoPortraitActivity
                val path = this.payload as String
                // Code 14 builds a fresh player for the path. The player starts as soon as it is
                // prepared, and the screen stays on while the view shows it.
                act.player = ExoPlayer.Builder(act).build()
                act.player.setPlayWhenReady(true)
                val media = MediaItem.fromUri(Uri.parse(path))
                act.player.setMediaItem(media)
                act.player.prepare()
                (act.binding.playerView as PlayerView).setPlayer(act.player)
                (act.binding.playerView as PlayerView).setKeepScreenOn(true)
                // Two seconds later, a ViewVideoTask with code 3 is posted to the activity's
                // handler; the expand and controller-visibility listeners are then attached.
                act.handler.postDelayed(ViewVideoTask(act, 3), 2000L)
                act.player.addListener(ExpandPlayListener(1))
                (act.binding.playerView as PlayerView).setControllerVisibilityListener(
                    VisibilityListener(act, 2)
                )
                return
            }

            17 -> {
                val fragment = this.target as RecordAudioFragment
                val event = this.payload as DispatchLambda
                // Code 17 runs the callback only while the fragment is attached, so a callback
                // arriving after detach is dropped.
                if (fragment.isAdded) {
                    event()
                }
                return
            }

            26 -> {
                val act = this.target as VoiceChangeActivity
                val path = this.payload as String
                // Code 26 builds a player with repeat mode 0 (off).
                act.mediaPlayer = ExoPlayer.Builder(act).build()
                val media = MediaItem.fromUri(Uri.parse(path))
                act.mediaPlayer?.setMediaItem(media)
                act.mediaPlayer?.setRepeatMode(0)
                // The first argument is speed and the second is pitch, so playback runs at normal
                // speed with the activity's playbackSpeed value applied as pitch.
                val params = PlaybackParameters(1.0f, act.playbackSpeed)
                act.mediaPlayer?.setPlaybackParameters(params)
                act.mediaPlayer?.setPlayWhenReady(true)
                act.mediaPlayer?.prepare()
                (act.binding as PlayerControlsBaseBinding).playerView.setPlayer(act.mediaPlayer)
                (act.binding as PlayerControlsBaseBinding).prevButton.setImageResource(2131231797)
                // The previous progress loop is cancelled before a new one starts on
                // lifecycleScope, which stops it when the activity is destroyed.
                if (act.loadJob != null) {
                    act.loadJob!!.cancel(null)
                }
                act.loadJob = act.lifecycleScope.launch { playbackProgressLoop(act) }
                return
            }

        }
    }
}
