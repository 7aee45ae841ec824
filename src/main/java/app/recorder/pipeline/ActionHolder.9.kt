package app.recorder.pipeline

import android.app.KeyguardManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.Surface
import app.analytics.Analytics
import app.audiocapture.AudioRecorder
import app.capture3.MicrosClock
import app.capture3.PausedState
import app.codec.AudioCodec
import app.codec.VideoCodec
import app.fallback.FallbackSource
import app.projection.ProjectionWatcher
import app.recorder2.AudioDelayFlag
import app.recorder2.RecordingDiagnostics
import app.recorder2.RecordingSessionJob
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.getFallbackMessageRes
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ActionHolder(
    val service: RecorderService,
    val projection: MediaProjection,
    timeSourceLazy: Lazy<MicrosClock>,
    val configLazy: Lazy<*>,
    projectionWatcherLazy: Lazy<ProjectionWatcher?>,
    mainHandlerLazy: Lazy<Handler>,
    val appScope: CoroutineScope,
    val audioContext: CoroutineContext,
    systemStateFlowLazy: Lazy<StateFlow<*>>,
) {

    @Volatile var stopped: Boolean = false
    @Volatile var paused: Boolean = false
    var completionCallback: (() -> Unit)? = null
    var audioIntervalMonitor: Job? = null
    @Volatile var receivedFirstSample: Boolean = false
    @Volatile var isAudioChanged: Boolean = false
    var sessionJob: RecordingSessionJob? = null
    @Volatile var startTimeNs: Long = 0L
    @Volatile var videoStartTimeNs: Long = 0L
    @Volatile var stopTimeNs: Long = 0L
    @Volatile var videoCodec: VideoCodec? = null
    @Volatile var inputSurface: Surface? = null
    @Volatile var audioCodec: AudioCodec? = null
    @Volatile var audioRecorder: AudioRecorder? = null
    @Volatile var virtualDisplay: VirtualDisplay? = null
    @Volatile var fallbackSource: FallbackSource? = null
    @Volatile var videoJob: Job? = null
    @Volatile var watchdogJob: Job? = null
    @Volatile var statsJob: Job? = null
    @Volatile var lastFrameTimeNs: Long = 0L
    @Volatile var encoderThread: Thread? = null

    /** Set when a stop is requested while the start is still running. */
    @Volatile var stopRequested: Boolean = false

    @Volatile var audioSource: AudioSource? = null

    val timeSource: MicrosClock by timeSourceLazy
    val projectionWatcher: ProjectionWatcher? by projectionWatcherLazy
    val mainHandler: Handler by mainHandlerLazy
    val systemStateFlow: StateFlow<*> by systemStateFlowLazy

    val started = AtomicBoolean(false)
    val phase = AtomicReference(RecorderState.IDLE)
    val stateLock = Any()
    val pendingEvents = ArrayList<(Boolean) -> Unit>()
    val completionGuard = AtomicBoolean(false)
    val released = AtomicBoolean(false)

    /** Cancels the capture jobs and returns the job that did not finish in time, if any. */
    suspend fun shutdownRecording(videoAlreadyFailed: Boolean): Job? {
        // The stats and watchdog jobs are stopped first so they cannot react to the teardown
        // below.
        watchdogJob?.cancel(null)
        statsJob?.cancel(null)
        val videoJob = videoJob
        // After a video failure, the audio reader is halted and its buffer interrupted so a video
        // job blocked on audio can finish within the short wait.
        if (videoAlreadyFailed && videoJob != null) {
            audioRecorder?.let {
                it.running = false
                it.buffer?.interrupt()
            }
            videoJob.cancel(null)
            // If the video job ends within 300 ms, the audio stop below is skipped entirely.
            if (withTimeoutOrNull(300L) { videoJob.join() } != null) return null
        }

        audioRecorder?.let { recorder ->
            releaseWithTimeout("audio_stop") { recorder.stop() }
        }
        // Reads the field again rather than the earlier local; no video job means nothing is left
        // to wait for.
        val videoFinal = this.videoJob ?: return null
        videoFinal.cancel(null)
        // A job still running after 500 ms is returned to the caller instead of being waited on
        // longer.
        if (withTimeoutOrNull(500L) { videoFinal.join() } == null) return videoFinal
        return null
    }

    fun awaitStop(onComplete: (Boolean) -> Unit) {
        synchronized(stateLock) {
            // Each state is handled under the lock so that only the caller moving the phase to
            // STOPPING runs the teardown below; later callers just queue.
            when (phase.get()) {
                RecorderState.IDLE, RecorderState.STOPPED -> {
                    val result = stopped
                    // Already idle or stopped: the current result is delivered at once, still on
                    // the main handler.
                    mainHandler.post { onComplete(result) }
                    return
                }
                RecorderState.STOPPING -> {
                    pendingEvents.add(onComplete)
                    return
                }
                RecorderState.STARTING -> {
                    // The starting path picks this flag up through hasDeferredStop and releases
                    // the engine itself.
                    stopRequested = true
                    pendingEvents.add(onComplete)
                    return
                }
                RecorderState.AWAITING_FIRST_SAMPLE, RecorderState.RECORDING -> {
                    phase.set(RecorderState.STOPPING)
                    stopTimeNs = timeSource.nowNs()
                    pendingEvents.add(onComplete)
                }
            }
        }

        RecordingDiagnostics.record("rec_phase", "STOPPING")

        audioIntervalMonitor?.cancel(null)
        val encoder = audioCodec
        // Without an audio encoder there is no end of stream to wait for.
        if (encoder == null) {
            stopEngine(null)
            return
        }
        val fromPause = systemStateFlow.value is PausedState
        // The watchdog is cancelled once end of stream arrives; the callback is set before the
        // drain starts so it cannot be missed.
        val timer = appScope.launch { runStopWatchdog() }
        // The engine stops once the audio encoder has drained its end of stream.
        encoder.onEndOfStream = {
            timer.cancel(null)
            stopEngine(null)
        }
        appScope.launch(audioContext) {
            endAudioStream(fromPause, encoder, timer)
        }
    }

    suspend fun hasDeferredStop(): Boolean {
        if (!stopRequested) return false
        awaitAudioSettle()
        return true
    }

    suspend fun awaitAudioSettle() {
        // NonCancellable lets the release finish even if the caller is cancelled; finally still
        // wakes the waiters if it throws.
        try {
            withContext(Dispatchers.IO + NonCancellable) { releaseEngine() }
        } finally {
            notifyStopped()
        }
    }

    fun onAudioSourceChanged(
        previous: AudioSource,
        new: AudioSource,
        cause: String,
        connected: Boolean,
        detail: Int?,
    ) {
        // Stored and recorded even when the source did not change.
        audioSource = new
        RecordingDiagnostics.record("rec_audio", new.name)
        if (new == previous) return
        isAudioChanged = true
        if (connected) {
            Analytics.logAudioSourceChange(previous.name, new.name, cause, "")
        }
        if (new == AudioSource.MUTE) fallbackSource?.onMuted()
        // An explicit detail wins; otherwise a null fallback message means no notice is shown.
        val messageRes =
            detail ?: kotlin.run {
                if (cause == "audio_dead") 2131952773 else new.getFallbackMessageRes()
            }
        messageRes?.let { mainHandler.post { showNotice(it) } }
        mainHandler.post { reduceCallState(previous, new) }
    }

    /** Marks the recorder stopped and hands the result to every waiting callback. */
    fun notifyStopped() {
        // Callbacks are copied and cleared under the lock, then posted outside it.
        val callbacks = synchronized(stateLock) {
            phase.set(RecorderState.STOPPED)
            val copy = pendingEvents.toList()
            pendingEvents.clear()
            copy
        }
        val result = stopped
        for (callback in callbacks) {
            mainHandler.post { callback(result) }
        }
        // Cancelling appScope ends further work launched on it; releases started with
        // NonCancellable are not children of its job.
        appScope.cancel()
    }

    fun failStart(error: RecorderStartException) {
        // Only a start still awaiting its first sample fails here; a stop that already moved the
        // phase to STOPPING wins.
        if (!phase.compareAndSet(RecorderState.AWAITING_FIRST_SAMPLE, RecorderState.STOPPING)) return
        val watcher = projectionWatcher
        val failure = StartFailure(error, receivedFirstSample, watcher != null && watcher.isRevoked(projection))
        reportDiagnostics(failure)
        stopEngine { onStartFailed(failure) }
    }

    suspend fun failStartAndRelease(error: RecorderStartException) {
        val watcher = projectionWatcher
        val failure = StartFailure(error, receivedFirstSample, watcher != null && watcher.isRevoked(projection))
        reportDiagnostics(failure)
        try {
            withContext(Dispatchers.IO + NonCancellable) { releaseAfterFailedStart() }
        } finally {
            notifyStopped()
        }
        // A caller that requested a stop is answered through notifyStopped, not with a start
        // failure.
        if (!stopRequested) {
            mainHandler.post { onStartFailed(failure) }
        }
    }

    /** Releases the engine once; later calls are ignored. */
    fun stopEngine(onReleased: (() -> Unit)?) {
        // The guard makes the release run once no matter how many paths reach it.
        if (!completionGuard.compareAndSet(false, true)) return
        appScope.launch(Dispatchers.IO + NonCancellable) {
            releaseResources(onReleased)
        }
    }

    fun hasAudioBeforeVideoStart(): Boolean {
        if (systemStateFlow.value !is PausedState) return false
        val recorder = audioRecorder ?: return false
        if (recorder.ended) return false
        val limit = videoStartTimeNs
        val firstSample = recorder.firstSampleTimeNs
        // A negative first-sample time means none yet; e.g. video start 1000, first sample 800
        // gives true.
        return 0L <= firstSample && firstSample < limit
    }

    fun isDeviceLocked(): Boolean {
        // The keyguard check applies only on API 35 and later.
        if (Build.VERSION.SDK_INT < 35) return false
        val manager = service.getSystemService("keyguard") as? KeyguardManager
        return manager != null && manager.isKeyguardLocked
    }

    /** True when the current audio read has been blocked for at least two seconds. */
    fun isAudioReadStalled(): Boolean {
        val recorder = audioRecorder
        var blockedMs = 0L
        if (recorder != null) {
            val timer = recorder.readTimer
            val now = SystemClock.elapsedRealtime()
            synchronized(timer) {
                val startedAt = timer.startedAtMs
                // A negative start means no read is in progress, and a negative elapsed time is
                // ignored; e.g. started 10000, now 12500 gives 2500 ms, a stall.
                if (startedAt >= 0L) {
                    val elapsed = now - startedAt
                    if (elapsed >= 0L) blockedMs = elapsed
                }
            }
        }
        if (blockedMs >= 2000L) return true
        if (audioSource == AudioSource.MICROPHONE || audioSource == AudioSource.MIX) {
            AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
        }
        return false
    }
}
