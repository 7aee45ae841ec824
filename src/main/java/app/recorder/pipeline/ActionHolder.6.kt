package app.recorder.pipeline

import android.hardware.display.VirtualDisplay
import android.os.SystemClock
import android.view.Surface
import app.audiocapture.AacEncoder
import app.audiocapture.AudioRecorder
import serialization.json.internal.DispatchLambda
import app.recorder2.RecordingDiagnostics
import app.render.FrameRenderer
import app.capture3.PausedState
import app.capture3.RecordingState
import app.video.VideoEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext

class ActionHolder(
    val scope: CoroutineScope,
    val launchContext: CoroutineContext,
) {

    @Volatile var paused = false
    var onEvent: ((Any?) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var job: Job? = null
    @Volatile var diagnosticsSent = false
    @Volatile var frameBaseTime = 0L
    @Volatile var pausedAt = 0L
    @Volatile var globalEvents = 0L
    @Volatile var elapsedMs = 0L
    @Volatile var renderer: FrameRenderer? = null
    @Volatile var sessionId: Surface? = null
    @Volatile var audioEncoder2: AacEncoder? = null
    @Volatile var detectorMlResult: AudioRecorder? = null
    @Volatile var atScan: VirtualDisplay? = null
    @Volatile var cameraFacing: VideoEncoder? = null
    @Volatile var sessionStartTimeMs = 0L
    @Volatile var worker: Thread? = null
    @Volatile var completionCallback = false
    val released = AtomicBoolean()
    val lock = Any()

    fun reportDiagnostics(failure: StartFailure) {
        RecordingDiagnostics.recordBoolean("rec_vd_attempted", failure.micEnabled)
        RecordingDiagnostics.recordBoolean("rec_projection_active", failure.internalEnabled)
        RecordingDiagnostics.recordBoolean("rec_vd_null", diagnosticsSent && atScan == null)
        RecordingDiagnostics.recordBoolean("rec_display_surface_null", sessionId == null)
        RecordingDiagnostics.recordLong(getPermissionChecker()?.elapsedSinceStart() ?: -1L, "rec_ms_since_consent")
        // Records -1 when there is no checker or its startedAt is still 0.
        RecordingDiagnostics.recordLong(getPermissionChecker()?.let { if (it.startedAt != 0L) SystemClock.elapsedRealtime() - it.startedAt else -1L } ?: -1L, "rec_ms_since_create")
        RecordingDiagnostics.recordBoolean("rec_keyguard_locked", isDeviceLocked())
    }

    fun takePendingStop(executor: coroutine.closeable.X_2?): DispatchLambda? {
        val localDetector: AudioRecorder?
        val localEncoder: AacEncoder?

        synchronized(lock) {
            localDetector = detectorMlResult
            localEncoder = audioEncoder2

            detectorMlResult = null
            audioEncoder2 = null
        }

        // Snapshot the accumulated internal-silence time, including the segment still running
        if (localDetector != null) {
            val internal = localDetector.internalSilence
            val nowMs = android.os.SystemClock.elapsedRealtime()
            synchronized(internal) {
                val drainedTotal = internal.total
                val segStart = internal.segmentStart
                // A negative segmentStart means no silence segment is open. For example, total
                // 4000, segStart 10000 and now 10600 give elapsedMs 4600.
                val extraWall = if (segStart >= 0L) (nowMs - segStart).coerceAtLeast(0L) else 0L
                elapsedMs = drainedTotal + extraWall
            }
        }

        if (localDetector != null || localEncoder != null) {
            val action = DispatchLambda(this, localDetector, localEncoder)
            if (executor == null) {
                // No executor: the caller runs the release itself
                return action
            }
            val token = app.audiocapture.PendingTokenRegistry.issueToken()
            // With an executor, the release is handed off with a token and the method returns
            // null.
            executor.t(ReleaseLockOnErrorAction(this, action, token))
        }
        return null
    }

    suspend fun releaseWithTimeout(stepName: String, release: () -> Unit) {
        val tokens = CompletableDeferred<Unit>()
        // Release runs on its own thread, and the finally block completes the deferred even if
        // release throws.
        Thread({
            try { release() } finally { tokens.complete(Unit) }
        }, "G1RecRelease-$stepName").start()
        // The wait stops after 2500 ms. A hung release thread is not stopped; it is only reported.
        val result = withTimeoutOrNull(2500L) { tokens.await() }
        if (result == null) {
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Release step hang: $stepName"))
            } catch (_: Throwable) {}
        }
    }

    fun stopRecordingOnMain() {
        val currentState = getStateFlow().value

        // Returns without any change unless the state is PausedState.
        if (currentState !is PausedState) {
            return
        }

        val nowUs = getTimeSource().microTime()

        // Shift the time base forward by the length of the pause
        frameBaseTime = nowUs - pausedAt + frameBaseTime
        globalEvents = nowUs

        // Reset the mic silence tracker and flag the video side as resumed
        detectorMlResult?.let { audio ->
            synchronized(audio.micSilence) {
                audio.micSilence.segmentStart = -1L
                audio.micSilence.total = -1L
            }
        }
        cameraFacing?.resumed = true

        // The state is set before onRecordingResumed is launched.
        getStateFlow().value = RecordingState()

        scope.launch(launchContext) {
            onRecordingResumed()
        }
    }

}
