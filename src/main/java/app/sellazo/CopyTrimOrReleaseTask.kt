/*
 * Runs one of two jobs chosen by kind, with inputs passed untyped through five slots and cast back
 * in invoke. Kind 0 builds an FFmpeg command that cuts the request's time range, copies the video
 * stream and re-encodes pitch-shifted audio, then hands it to startAudioMixing. Kind 1 tears down
 * screen capture once: it clears the handler's queue, detaches the image reader, repoints the
 * virtual display at a valid surface from the recorder lambda, then closes the reader.
 */
package app.sellazo

import android.hardware.display.VirtualDisplay
import android.os.Handler
import android.view.Surface
import app.capture3.ScreenCaptureController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.http.Request
import app.music.MusicClip
import app.recorder.pipeline.RecorderLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.util.concurrent.atomic.AtomicBoolean

// Kind 0 trims with stream-copied video; kind 1 releases the capture image reader once.
class CopyTrimOrReleaseTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke(): Unit {
        if (kind == 0) {
            val trimInfo = first as Request
            val activity = second as SellaZoVideoActivity
            val outputPath = third as String?
            val title = fourth as String
            val callback = fifth as MusicClip?
            val sr = activity.audioSampleRate
            val speed = activity.voicePitch
            val cmd = buildString {
                append("-ss ").append(trimInfo.startTime)
                append(" -to ").append(trimInfo.endTime)
                append(" -i \"").append(trimInfo.inputPath)
                // asetrate resamples at speed times the rate, shifting pitch and tempo together;
                // aresample returns to the original rate, and atempo by 1/speed restores the
                // duration. Example: sr 44100 and speed 1.5 give asetrate=66150, aresample=44100,
                // atempo=0.6666667.
                append("\" -af \"asetrate=").append((speed * sr).toInt())
                append(",aresample=").append(sr)
                append(",atempo=").append(1f / speed)
                append("\" -c:v copy -c:a aac -shortest -max_muxing_queue_size 99999 \"")
                append(trimInfo.outputPath).append('"')
            }
            // outputPath goes to startAudioMixing separately from trimInfo.outputPath, which is
            // the FFmpeg output written into the command.
            startAudioMixing(activity, cmd, outputPath!!, title, callback)
            return
        }
        val released = first as AtomicBoolean
        val handler = second as Handler
        val screenCaptureHelper = third as ScreenCaptureController
        val mediaServiceInitializer = fourth as RecorderLambda
        val mediaPort = fifth as VirtualDisplay
        // compareAndSet lets only the first invocation release; later calls fall through to the
        // return.
        if (released.compareAndSet(false, true)) {
            handler.removeCallbacksAndMessages(null)
            runCatching { screenCaptureHelper.imageReader?.setOnImageAvailableListener(null, null) }
            runCatching {
                // The lambda is called twice, and a second valid surface that differs from the
                // first replaces it. Any failure in this block is reported to Crashlytics instead
                // of stopping the release.
                val surfaceToSet = mediaServiceInitializer.invoke() as Surface?
                val last = if (surfaceToSet != null && surfaceToSet.isValid) surfaceToSet else null
                if (last != null) {
                    mediaPort.setSurface(last)
                    val next = mediaServiceInitializer.invoke() as Surface?
                    val candidate = if (next != null && next.isValid) next else null
                    if (candidate != null && candidate !== last) mediaPort.setSurface(candidate)
                }
            }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            runCatching { screenCaptureHelper.imageReader?.close() }
            // The reader reference is cleared even if close throws.
            screenCaptureHelper.imageReader = null
        }
        return
    }
}
