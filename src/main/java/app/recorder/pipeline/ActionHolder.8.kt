package app.recorder.pipeline

import android.media.projection.MediaProjection
import android.os.SystemClock
import app.audiocapture.AacEncoder
import app.capture3.RecordingStarted
import app.recorder2.RecorderLog
import app.recorder2.RecorderStateCallback
import app.recorder2.RecordingSessionJob
import app.recorder2.StartStage
import callbacks.StopCallback
import app.audiocapture.AudioRecorder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import encoder.VideoEncoder
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/*
 * Drives the start of a recording: it moves the phase from idle to starting, prepares
 * the encoders, checks the projection and keyguard state, starts the capture jobs,
 * and reports failures.
 */
class ActionHolder(
    val service: RecorderService,
    val projection: MediaProjection,
    val config: RecorderConfig,
    val scope: CoroutineScope,
    val audioDead: AtomicBoolean,
    val phase: AtomicReference<RecorderState>,
    val stateLock: Any,
    val lock: Any,
) {
    @Volatile var lastError: Exception? = null
    @Volatile var firstSampleReceived = false
    var stateCallback: Function1<*, *>? = null
    var onStopped: Function0<*>? = null
    var audioJob: Job? = null
    @Volatile var inVirtualDisplaySetup = false
    @Volatile var paused = false
    @Volatile var audioRecorder: AudioRecorder? = null
    var sessionJob: RecordingSessionJob? = null
    @Volatile var startTime = 0L
    var lastOrientation = 0
    @Volatile var audioEncoder: AacEncoder? = null
    @Volatile var videoEncoder: VideoEncoder? = null
    @Volatile var videoPumpJob: Job? = null
    @Volatile var videoJob: Job? = null
    @Volatile var drainStartedAt = 0L
    @Volatile var worker: Thread? = null
    @Volatile var stopRequested = false

    /**
     * Starts recording if the phase is idle; otherwise does nothing.
     * Failures are reported through [handleStartFailure] or [failStart].
     */
    suspend fun startPipeline(callback: RecorderStateCallback, onStop: StopCallback) {
        // The compare-and-set lets only one start run. A repeated or concurrent call returns here
        // without replacing the callbacks.
        if (!phase.compareAndSet(RecorderState.IDLE, RecorderState.STARTING)) {
            return
        }
        stateCallback = callback
        onStopped = onStop

        try {
            // Setup returns its error instead of throwing. A null result means the encoders are
            // prepared.
            val setupError = withContext(Dispatchers.Default) { prepareCapture() }
            // A stop can arrive while this coroutine is suspended, so each suspension point is
            // followed by this check, and the start ends there.
            if (hasDeferredStop()) return
            if (setupError != null) {
                handleStartFailure(setupError)
                return
            }

            // lastError is volatile and can be set while the start runs. It is checked here, again
            // before the projection wait and once more after the phase change.
            val codecException = lastError
            if (codecException != null) {
                handleStartFailure(RecorderStartException(
                    "codec_error", RecorderLog.describe(codecException), codecException))
                return
            }

            // One timestamp is shared by the audio encoder's baseTime and the virtual display, so
            // both streams start from the same origin.
            val startTimeUs = getTimeSource().now()
            if (config.audioMode != AudioSource.MUTE) {
                startRecording(config.audioMode)
                if (hasDeferredStop()) return
            }

            startTime = startTimeUs
            audioEncoder?.baseTime = startTimeUs
            getStateFlow().value = RecordingStarted()

            // The video drain and projection watcher start only when both encoders exist.
            if (videoEncoder != null && audioEncoder != null) {
                // Video is drained on its own thread; the dispatcher is closed when the job ends.
                val executor = Executors.newSingleThreadExecutor { runnable ->
                    Thread(runnable).also { worker = it }
                }
                val dispatcher = executor.asCoroutineDispatcher()
                drainStartedAt = SystemClock.elapsedRealtime()
                val pumpJob = scope.launch(dispatcher) { runVideoDrain() }
                // Closing the dispatcher when the drain job completes shuts down its single-thread
                // executor.
                pumpJob.invokeOnCompletion { dispatcher.close() }
                videoPumpJob = pumpJob
                videoJob = scope.launch { watchProjection() }
                startInternalCapture()
            }

            val session = getPermissionChecker()
            if (session == null || !session.isAlive(projection)) {
                val reason = "lived_ms=${getPermissionChecker()?.livedMs}"
                handleStartFailure(RecorderStartException("projection_stopped", reason))
                return
            }

            if (isDeviceLocked()) {
                val message = service.getString(2131952793)
                service.showMessage(message)
                handleStartFailure(RecorderStartException("keyguard_locked", "locked"))
                return
            }

            val encoderError = lastError
            if (encoderError != null) {
                handleStartFailure(RecorderStartException(
                    "codec_error", RecorderLog.describe(encoderError), encoderError))
                return
            }

            // A timeout yields null and is not treated as a failure, so the start continues after
            // at most 800 ms.
            withTimeoutOrNull(800L) { awaitProjectionReady() }
            if (hasDeferredStop()) return

            sessionJob?.await()
            if (hasDeferredStop()) return

            val displayError = withContext(Dispatchers.Default) { createVirtualDisplay(startTimeUs) }
            if (hasDeferredStop()) return
            if (displayError != null) {
                handleStartFailure(displayError)
                return
            }

            onRotationChanged(service.resources.configuration.orientation)
            var awaitingFirstSample = false
            // The phase changes under stateLock only if no stop was requested, so a stop cannot
            // slip in between the check and the set.
            synchronized(stateLock) {
                if (!stopRequested && phase.get() == RecorderState.STARTING) {
                    RecorderLog.stage("AWAITING_FIRST_SAMPLE")
                    phase.set(RecorderState.AWAITING_FIRST_SAMPLE)
                    awaitingFirstSample = true
                }
            }
            // A stop won the race, so this waits for audio to go idle and leaves teardown to the
            // stop.
            if (!awaitingFirstSample) {
                waitForAudioIdle()
                return
            }

            val error = lastError
            if (error != null) {
                failStart(codecError(error))
                return
            }

            audioJob = scope.launch { runAudioCapture() }
            val stage = StartStage.AUDIO_MIC_OPEN_DELAY
            // The first sample may arrive before the phase change, so running is marked here too.
            if (firstSampleReceived) {
                markRunning()
            }
        } catch (e: CancellationException) {
            // Clean up even though the coroutine was cancelled, then rethrow.
            withContext(NonCancellable) { releaseAfterCancel() }
            // Cleanup runs as NonCancellable so its suspending calls complete, and rethrowing
            // keeps the cancellation intact.
            throw e
        } catch (e: Exception) {
            // A failure during virtual display creation is reported under its own reason.
            val reason = if (inVirtualDisplaySetup) "virtual_display" else "exception"
            handleStartFailure(RecorderStartException(reason, e.javaClass.simpleName, e))
        }
    }
}
