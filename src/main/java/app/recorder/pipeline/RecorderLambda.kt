package app.recorder.pipeline

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import java.io.IOException
import app.capture3.ScreenCaptureController
import app.util5.VideoFileHelper

/** Shared no-argument lambda for [RecorderSession]; [kind] selects the action. */
class RecorderLambda(private val kind: Int, private val owner: RecorderSession) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Real metrics give the full display size, including areas taken by system bars.
        0 -> owner.service.getSystemService(Context.WINDOW_SERVICE).let { it as WindowManager }.let { wm ->
            DisplayMetrics().also { metrics -> @Suppress("DEPRECATION") wm.defaultDisplay.getRealMetrics(metrics) }
        }
        // Prefers the orientation texture surface and uses the fallback when either part is null.
        1 -> owner.orientationSurface?.textureSurface ?: owner.fallbackSurface
        // Does nothing when no encoder is set.
        2 -> { owner.encoder?.requestSyncFrame(); Unit }
        // The stop flag is set before finishing, so finishRecording already sees it.
        3 -> { owner.stopRequested = true; owner.finishRecording(); Unit }
        4 -> { owner.errorReporter.report(IOException("muxer writeSampleData failed")); Unit }
        // Reports a dead GL renderer while the recorder is running or still awaiting its first sample.
        5 -> { val state = owner.state.get(); if (state == RecorderState.RUNNING || state == RecorderState.AWAITING_FIRST_SAMPLE) owner.errorReporter.report(IllegalStateException("gl_render_dead")); Unit }
        6 -> ScreenCaptureController(owner.service)
        7 -> VideoFileHelper(owner.service)
        else -> { RecorderService.onRecorderEvent(4, owner.service, owner, owner.service.recorderCallback); Unit }
    }
}

/** Tells the service's callback of a recording engine's event (kind 8 reports event 4). */
fun RecorderService.Companion.onRecorderEvent(event: Int, service: RecorderService, engine: RecorderSession, callback: ((Int) -> Unit)?) {
    callback?.invoke(event)
}
