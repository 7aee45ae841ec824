/*
 * Runs a screen recording from start to stop: a video encoder and muxer are prepared, the
 * projection is checked, and a virtual display is created, while an AAC encoder and an audio
 * source are opened for the chosen audio mode. The phase moves IDLE → STARTING →
 * AWAITING_FIRST_SAMPLE → RUNNING → STOPPING under stateLock, and compare-and-set calls decide
 * which of start, first sample, start failure and stop wins a race. The audio loop reads PCM, pads
 * gaps with silence, queues chunks into the encoder and drains its output into the muxer under
 * writeLock. Stopping waits briefly for audio to reach the video's end, then releases the display,
 * surfaces, codecs and muxer, and returns whether the file was saved.
 */
package app.recorder.pipeline

import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import android.view.Surface
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import app.audiocapture.AacEncoder
import app.audiocapture.AudioRecorder
import audio.StackTraceFormatter
import media.codec.CodecOutputBuffer
import codec.EmptyOutputBuffer
import codec.NoOutput
import codec.OutputFormatChanged
import device.OrientationSupport
import info.RecordingInfo
import lambdas.IndexedRunnable
import muxing.RecordingMuxer
import app.repair.SampleWriter
import reporting.ErrorReporter
import app.recorder2.RecordingDiagnostics
import session.RecordingSession
import session.ReleaseTask
import state.RecordingActive
import state.RecordingStopping
import app.video2.OrientationSurface
import app.video2.VideoEncoder
import android.app.KeyguardManager
import android.os.Build
import app.analytics.Analytics
import app.capture3.MicrosClock
import app.capture3.PausedState
import app.codec.AudioCodec
import app.codec.VideoCodec
import app.fallback.FallbackSource
import app.projection.ProjectionWatcher
import app.recorder2.AudioDelayFlag
import app.recorder2.RecordingSessionJob
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.getFallbackMessageRes
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.Toast
import app.audiocapture.TimingState
import app.recorder.state.ActiveState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import coroutine.closeable.l0_2
import android.content.Context
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioPlaybackConfiguration
import android.view.WindowManager
import app.audiocapture.OpenResult
import app.audiocapture.SourceLabeler
import audioinput.AudioInput
import app.capture3.RecordingState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.video2.OrientationUpdateTask
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import app.video2.AttemptCache
import app.video2.AttemptStore
import app.video2.EncoderAttempt
import app.video2.EncoderProbe
import com.google.android.gms.ads.internal.client.s_2
import com.google.android.gms.measurement.internal.r_2
import java.io.IOException
import java.io.Serializable
import kotlin.math.min
import app.capture3.RecordingStarted
import app.recorder2.RecorderLog
import app.recorder2.RecorderStateCallback
import app.recorder2.StartStage
import callbacks.StopCallback
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.analytics.EventLogger
import app.audiocapture.DeferredOpener
import app.audiocapture.PendingTokenRegistry
import app.audiocapture.SourceState
import kotlin.concurrent.withLock
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import serialization.json.internal.DispatchLambda
import app.render.FrameRenderer
import kotlinx.coroutines.CompletableDeferred
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import app.audiocapture.TimedInvocation
import app.camera.dynamicrange.InputSurface
import app.recorder.mux.Muxer
import app.recorder.notification.RecorderNotifier
import app.recorder.session.SessionListener
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

// Not built (listed in build-excludes.txt). The recording engine ActionHolder (RecorderService constructs it and records
// through its start, pausePipeline, resume and stopSession) stood in nine files of different versions. The members below name classes and members of those
// other versions that no file declares (RecordingMuxer, ErrorReporter, RecordingSession, VideoCodec, AudioCodec,
// ProjectionWatcher, FallbackSource, ...); they were moved here unchanged from ActionHolder.kt so that the class
// itself builds with the fields and members the rest of the program uses.
internal class ActionHolderEngineParts {
    // ---- members ----
    suspend fun hasDeferredStop(): Boolean {
        // startPipeline calls this after each suspending step. When awaitStop set stopRequested
        // while the phase was STARTING, the engine is released here and the caller must return at
        // once instead of continuing the start.
        if (!stopRequested) return false
        awaitAudioSettle()
        return true
    }

    @Volatile
    var recordingInfo: RecordingInfo? = null

    var session: RecordingSession? = null

    /**
     * Set by prepareOutput and cleared by stop once muxer.stop has run. It is volatile because the
     * audio loop, the video drain and stop read it from different threads.
     */
    @Volatile
    var muxer: RecordingMuxer? = null

    val orientationSupport: Lazy<OrientationSupport>

    val lazyScope: Lazy<*>

    val lazyDispatcher: Lazy<*>

    val operationLock: tb.d_2

    val jobScope: ob.r_2

    var sessionJob: RecordingSessionJob? = null

    @Volatile var videoCodec: VideoCodec? = null
    @Volatile var audioCodec: AudioCodec? = null
    @Volatile var fallbackSource: FallbackSource? = null

    /**
     * failStart and failStartAndRelease ask it whether the projection was revoked. A null watcher
     * counts as not revoked.
     */
    val projectionWatcher: ProjectionWatcher? by projectionWatcherLazy

    /** Cancels the capture jobs and returns the job that did not finish in time, if any. */
    suspend fun shutdownRecording(videoAlreadyFailed: Boolean): Job? {
        // The watchdog and stats jobs are cancelled first so they cannot react while the capture
        // jobs are being torn down.
        watchdogJob?.cancel(null)
        statsJob?.cancel(null)
        // A local copy of the field, so the null check and the later calls see the same job even
        // if another thread changes the field.
        val videoJob = videoJob
        // When video has already failed, the recorder is marked not running and its buffer is
        // interrupted so a blocked read returns, and only then is the video job cancelled.
        if (videoAlreadyFailed && videoJob != null) {
            audioRecorder?.let {
                it.running = false
                it.buffer?.interrupt()
            }
            videoJob.cancel(null)
            // withTimeoutOrNull returns null only when the 300 ms pass before join ends. A join
            // that finishes in time returns early with null, and recorder.stop below is skipped.
            if (withTimeoutOrNull(300L) { videoJob.join() } != null) return null
        }

        // Otherwise the recorder is stopped through releaseWithTimeout, so a hung stop cannot hold
        // the shutdown.
        audioRecorder?.let { recorder ->
            releaseWithTimeout("audio_stop") { recorder.stop() }
        }
        // The field is read again because the fast path above may have returned; without a video
        // job there is nothing left to wait for.
        val videoFinal = this.videoJob ?: return null
        videoFinal.cancel(null)
        // The video job gets 500 ms after cancellation. If it is still running, it is returned so
        // the caller can tie the rest of the release to it; null means everything finished.
        if (withTimeoutOrNull(500L) { videoFinal.join() } == null) return videoFinal
        return null
    }

    /**
     * Registers onComplete for the end of the stop and starts it when needed. The phase decides:
     * IDLE or STOPPED answers at once with lastStopResult, STOPPING only queues the callback,
     * STARTING sets stopRequested so startPipeline aborts at its next checkpoint, and
     * AWAITING_FIRST_SAMPLE or RUNNING moves to STOPPING and runs the shutdown below. The callback
     * is posted to the main handler in the immediate case.
     */
    fun awaitStop(onComplete: (Boolean) -> Unit) {
        synchronized(stateLock) {
            when (phase.get()) {
                RecorderState.IDLE, RecorderState.STOPPED -> {
                    val result = lastStopResult
                    mainHandler.post { onComplete(result) }
                    return
                }
                RecorderState.STOPPING -> {
                    pendingEvents.add(onComplete)
                    return
                }
                RecorderState.STARTING -> {
                    stopRequested = true
                    pendingEvents.add(onComplete)
                    return
                }
                RecorderState.AWAITING_FIRST_SAMPLE, RecorderState.RUNNING -> {
                    phase.set(RecorderState.STOPPING)
                    // The stop time is taken inside the lock, at the same moment the phase
                    // changes, so no sample can be counted as before the stop after the phase says
                    // STOPPING.
                    stopTimeNs = timeSource.nowNs()
                    pendingEvents.add(onComplete)
                }
            }
        }

        // Diagnostics are written outside the lock. Only the RUNNING and AWAITING_FIRST_SAMPLE
        // cases reach this point, because every other case returns inside the synchronized block.
        RecordingDiagnostics.record("rec_phase", "STOPPING")

        // The audio interval monitor is cancelled first so it cannot report a gap while the stream
        // is ending on purpose.
        audioIntervalMonitor?.cancel(null)
        val encoder = audioCodec
        // Without an audio encoder there is no end-of-stream to wait for, so the engine stops at
        // once.
        if (encoder == null) {
            stopEngine(null)
            return
        }
        // Whether the stop began while paused is read before any async work, so endAudioStream
        // sees the state as it was at the stop request.
        val fromPause = systemStateFlow.value is PausedState
        // The watchdog timer starts before the end-of-stream hook is installed. The hook cancels
        // it, so only a stop whose end of stream never arrives lets the timer run out.
        val timer = appScope.launch { runStopWatchdog() }
        // The engine stops once the audio encoder has drained its end of stream.
        encoder.onEndOfStream = {
            timer.cancel(null)
            stopEngine(null)
        }
        // The end of the audio stream is sent on the audio context, the same one the audio loop
        // uses, so it is ordered after the chunks already queued.
        appScope.launch(audioContext) {
            endAudioStream(fromPause, encoder, timer)
        }
    }

    /**
     * Cleanup after a stop that arrived during start. The release runs on IO with NonCancellable
     * so it finishes even when the calling coroutine is cancelled.
     */
    suspend fun awaitAudioSettle() {
        try {
            withContext(Dispatchers.IO + NonCancellable) { releaseEngine() }
        } finally {
            // notifyStopped runs in finally, so listeners learn of the stop even when
            // releaseEngine throws.
            notifyStopped()
        }
    }

    /**
     * Records the new audio source and tells the user about a change. connected is true for
     * switches made while recording, which are the only ones sent to analytics. detail is an
     * explicit notice resource that overrides the default choice.
     */
    fun onAudioSourceChanged(
        previous: AudioSource,
        new: AudioSource,
        cause: String,
        connected: Boolean,
        detail: Int?,
    ) {
        // The source is stored and recorded before the equality check, so diagnostics always show
        // the current source even when nothing changed.
        audioSource = new
        RecordingDiagnostics.record("rec_audio", new.name)
        if (new == previous) return
        isAudioChanged = true
        if (connected) {
            Analytics.logAudioSourceChange(previous.name, new.name, cause, "")
        }
        // A switch to MUTE lets the fallback source react before the notice is posted.
        if (new == AudioSource.MUTE) fallbackSource?.onMuted()
        // Notice choice: an explicit detail wins. Otherwise the cause "audio_dead" picks a fixed
        // resource, and any other cause asks the new source for its fallback message. A null
        // result means no notice is shown.
        val messageRes =
            detail ?: kotlin.run {
                if (cause == "audio_dead") 2131952773 else new.getFallbackMessageRes()
            }
        messageRes?.let { mainHandler.post { showNotice(it) } }
        // The call-state update is posted to the main thread after the notice post, so both run in
        // that order on the main looper.
        mainHandler.post { reduceCallState(previous, new) }
    }

    /**
     * Only a start still waiting for its first sample can fail this way. The compare-and-set to
     * STOPPING makes this lose to onFirstSample and awaitStop; if either already moved the phase,
     * the call is ignored.
     */
    fun failStart(error: RecorderStartException) {
        if (!phase.compareAndSet(RecorderState.AWAITING_FIRST_SAMPLE, RecorderState.STOPPING)) return
        val watcher = projectionWatcher
        // The failure records whether any sample had arrived and whether the projection was
        // revoked, so a revoked projection can be told apart from an encoder that never produced
        // output.
        val failure = StartFailure(error, receivedFirstSample, watcher != null && watcher.isRevoked(projection))
        reportDiagnostics(failure)
        // onStartFailed runs only after the release, as the callback of stopEngine.
        stopEngine { onStartFailed(failure) }
    }

    /**
     * Used where the start failed before the phase reached AWAITING_FIRST_SAMPLE, so no phase
     * check is made. The release runs under NonCancellable and notifyStopped runs even when it
     * throws.
     */
    suspend fun failStartAndRelease(error: RecorderStartException) {
        val watcher = projectionWatcher
        val failure = StartFailure(error, receivedFirstSample, watcher != null && watcher.isRevoked(projection))
        reportDiagnostics(failure)
        try {
            withContext(Dispatchers.IO + NonCancellable) { releaseAfterFailedStart() }
        } finally {
            notifyStopped()
        }
        // When the user asked to stop during the start, the failure is not reported, because the
        // stop callbacks already cover the outcome.
        if (!stopRequested) {
            mainHandler.post { onStartFailed(failure) }
        }
    }

    /** Releases the engine once; later calls are ignored. */
    fun stopEngine(onReleased: (() -> Unit)?) {
        // completionGuard makes the release happen once per engine. A second call, for example the
        // end-of-stream hook after failStart, returns here and its onReleased is never run.
        if (!completionGuard.compareAndSet(false, true)) return
        appScope.launch(Dispatchers.IO + NonCancellable) {
            releaseResources(onReleased)
        }
    }

    /**
     * True only while paused and while the recorder is still running, when its first sample is
     * earlier than the video start. A first sample time below zero means no sample yet and gives
     * false. Example: firstSample 1,000 ns and videoStartTimeNs 5,000 ns gives true.
     */
    fun hasAudioBeforeVideoStart(): Boolean {
        if (systemStateFlow.value !is PausedState) return false
        val recorder = audioRecorder ?: return false
        if (recorder.ended) return false
        val limit = videoStartTimeNs
        val firstSample = recorder.firstSampleTimeNs
        return 0L <= firstSample && firstSample < limit
    }

    /** True when the current audio read has been blocked for at least two seconds. */
    fun isAudioReadStalled(): Boolean {
        // readTimer.startedAtMs is read under the timer's own lock because the reading thread sets
        // and clears it. A negative value means no read is in progress, and a negative elapsed
        // time is ignored.
        val recorder = audioRecorder
        var blockedMs = 0L
        if (recorder != null) {
            val timer = recorder.readTimer
            val now = SystemClock.elapsedRealtime()
            synchronized(timer) {
                val startedAt = timer.startedAtMs
                if (startedAt >= 0L) {
                    val elapsed = now - startedAt
                    if (elapsed >= 0L) blockedMs = elapsed
                }
            }
        }
        // Example: a read started at 10,000 ms and now is 12,500 ms gives 2,500 ms blocked, which
        // is at least 2,000, so the read counts as stalled.
        if (blockedMs >= 2000L) return true
        if (audioSource == AudioSource.MICROPHONE || audioSource == AudioSource.MIX) {
            AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
        }
        return false
    }

    @Volatile var audioWatchdog: l0_2? = null

    // Reads recorder audio, pads gaps with silence and feeds the encoder until the job or the audio stops.
    // Audio is 2 bytes per frame at 44100 Hz.
    suspend fun recordLoop() {
        // The Ref wrappers let the companion helpers (drainEncoder, fillSilence, recoverEncoder)
        // update the loop's flags and counters in place.
        val wroteAudio = Ref.BooleanRef()
        // The chunk is at most 4,096 bytes. At 2 bytes per frame and 44,100 Hz, a full chunk is
        // 2,048 frames, about 46 ms of audio.
        val buffer = ByteArray(minOf(4096, audioRecorder?.bufferSize ?: 8192))
        val timeline = TimingState()
        // Zero bytes used to pad gaps with silence.
        val silence = ByteArray(4096)
        var lastWriteAt = SystemClock.elapsedRealtime()
        val encoderState = kotlin.jvm.internal.s_2()
        val recovered = Ref.BooleanRef()
        val wasSuspended = Ref.BooleanRef()
        val suspendedSince = kotlin.jvm.internal.t_2()
        // graceUntil is the end of the grace window after a recorder restart; 0 means no window.
        var graceUntil = 0L
        var suspended = false
        // readFailures counts negative reads and exceptions, stuckCount counts results of 0, and
        // encodeFailures counts results of -1. Each resets on its own success.
        var readFailures = 0
        var stuckCount = 0
        var warned = false
        var crashReported = false
        var encodeFailures = 0
        // The loop ends when the coroutine is cancelled, the recorder stops running, or one of the
        // fail paths below returns.
        while (currentCoroutineContext().isActive && isAudioRunning()) {
            try {
                // With no recorder the read counts as -1, a failure.
                var read = audioRecorder?.read(buffer.size, buffer) ?: -1
                // onAudioDead sets audioDead; the loop leaves at once and drops what it just read.
                if (audioDead.get()) {
                    return
                }
                val recorder = audioRecorder
                if (recorder != null) {
                    // A source event from the recorder is taken and cleared in one pass, so each
                    // event causes one switch. A mic stall and a lost source give different
                    // causes.
                    val event = recorder.pendingSourceEvent
                    if (event != null) {
                        recorder.pendingSourceEvent = null
                        switchAudioSource(
                            audioSource,
                            event.source as AudioSource?,
                            if (event.micStalled) "mic_stall" else "source_lost",
                            true,
                            null
                        )
                    }
                }
                // After a recorder restart, gaps are marked pending for 3 seconds. This happens
                // only when audio was already written, which is when endPtsUs is no longer
                // Long.MIN_VALUE.
                if (audioRecorder?.restarted == true) {
                    graceUntil = SystemClock.elapsedRealtime() + 3000L
                }
                if (graceUntil > 0L && SystemClock.elapsedRealtime() < graceUntil
                    && timeline.endPtsUs != Long.MIN_VALUE
                ) {
                    timeline.gapPending = true
                }
                // While suspended, durationMs is stamped with the current time on every pass, just
                // as after a successful read.
                val nowSuspended = audioRecorder?.suspended == true
                if (nowSuspended) {
                    durationMs = SystemClock.elapsedRealtime()
                }
                // onSuspendChanged is called only when the suspended state flips, not on every
                // pass.
                if (nowSuspended != suspended) {
                    suspended = nowSuspended
                    onSuspendChanged(suspendedSince, wasSuspended, this, nowSuspended)
                }
                if (read > 0) {
                    readFailures = 0
                    durationMs = SystemClock.elapsedRealtime()
                    lastWriteAt = durationMs
                    // Outside an active recording, and when writes are not allowed, the chunk is
                    // dropped but the encoder is still drained so its queued output reaches the
                    // muxer.
                    if (recordingState().value !is ActiveState && !canWriteAudio()) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    if (audioRecorder?.discardInput == true) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    var ptsUs = audioRecorder?.lastPtsUs ?: -1L
                    // A chunk stamped earlier than the last encoded time is dropped, so timestamps
                    // queued to the encoder never go backwards.
                    if (ptsUs >= 0L && ptsUs < lastEncodedTime) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    // When a gap is pending, the chunk's own stamp is used, or the clock when the
                    // recorder gave none. Silence is filled only for gaps up to 10 s (10,000,000
                    // µs) after the later of the timeline end and the last encoded time.
                    if (timeline.gapPending) {
                        val startUs = if (ptsUs >= 0L) ptsUs else clock().nowUs()
                        if (startUs - maxOf(timeline.endPtsUs, lastEncodedTime) <= 10000000L) {
                            fillSilence(timeline, this, silence, wroteAudio, encoderState, startUs, true)
                        }
                        // drop the part of the chunk that the silence already covers
                        val skip = if (timeline.gapPending && startUs < timeline.endPtsUs) {
                            // Bytes of the chunk that the silence already covers, rounded up to
                            // whole frames and capped at the read size. Example: endPtsUs 10,000
                            // µs past startUs gives (10,000 × 44,100 + 999,999) / 1,000,000 = 441
                            // frames, which is 882 bytes.
                            minOf(
                                ((timeline.endPtsUs - startUs) * 44100 + 999999L) / 1000000L * 2,
                                read.toLong()
                            ).toInt()
                        } else {
                            0
                        }
                        // When the silence covers the whole chunk, nothing is queued and only a
                        // drain happens.
                        if (skip >= read) {
                            drainEncoder(this, wroteAudio, encoderState)
                            continue
                        }
                        if (skip > 0) {
                            // The rest of the chunk moves to the front of the buffer, and its
                            // stamp moves by the skipped frames. Example: 882 bytes are 441
                            // frames, so ptsUs moves by 441 × 1,000,000 / 44,100 = 10,000 µs.
                            buffer.copyInto(buffer, 0, skip, read)
                            read -= skip
                            ptsUs = startUs + skip / 2 * 1000000L / 44100
                        }
                    }
                    // The loop reads the result three ways: 1 means the chunk was queued, 0 means
                    // it could not be queued, and -1 means the encoder failed.
                    val result = queueAudio(this, wroteAudio, encoderState, buffer, read, ptsUs)
                    if (result == 1) {
                        if (ptsUs < 0L) {
                            ptsUs = clock().nowUs()
                        }
                        // The end stamp of the queued chunk. Example: 4,096 bytes are 2,048
                        // frames, and 2,048 × 1,000,000 / 44,100 = 46,439 µs after ptsUs. The
                        // timeline end only moves forward.
                        val endUs = read / 2 * 1000000L / 44100 + ptsUs
                        if (endUs > timeline.endPtsUs) {
                            timeline.endPtsUs = endUs
                        }
                        timeline.gapPending = false
                    }
                    if (result == 0) {
                        // An unqueued chunk still adds its duration in microseconds to
                        // audioBytesWritten.
                        audioBytesWritten += read / 2 * 1000000L / 44100
                        // 40 stuck results in a row, about 1.9 s of 4,096-byte chunks, lead to one
                        // encoder recovery. If that fails, audio is failed and the loop ends.
                        stuckCount++
                        if (stuckCount >= 40) {
                            if (!recoverEncoder(encoderState, this, timeline, recovered, "encode_stuck")) {
                                failAudio("encode_stuck", wroteAudio.element)
                                return
                            }
                            stuckCount = 0
                            encodeFailures = 0
                        }
                    } else {
                        stuckCount = 0
                    }
                    // The encoder is drained after every chunk, whatever the queue result, so its
                    // output buffers free up for the next input.
                    drainEncoder(this, wroteAudio, encoderState)
                    if (result != -1) {
                        encodeFailures = 0
                    } else {
                        // 40 failed results in a row lead to a recovery attempt. A successful
                        // recovery resets both counters.
                        encodeFailures++
                        if (encodeFailures >= 40) {
                            if (!recoverEncoder(encoderState, this, timeline, recovered, "encode")) {
                                failAudio("encode", wroteAudio.element)
                                return
                            }
                            stuckCount = 0
                            encodeFailures = 0
                        }
                    }
                } else {
                    // Only negative reads while not suspended count as failures; a read of 0 does
                    // not. With the 5 ms pause below, 200 failures take at least about 1 s.
                    if (read < 0 && !nowSuspended) {
                        readFailures++
                        if (readFailures >= 200) {
                            failAudio("read=$read", wroteAudio.element)
                            return
                        }
                    }
                    // Idle means no successful read for 400 ms.
                    val idle = SystemClock.elapsedRealtime() - lastWriteAt >= 400L
                    // While recording is active and audio is idle, silence is filled up to 500 ms
                    // before now. The latest 500 ms stay open for real audio, and the skip logic
                    // above trims any overlap when it arrives.
                    if (recordingState().value is ActiveState) {
                        if (idle) {
                            if (timeline.endPtsUs != Long.MIN_VALUE) {
                                timeline.gapPending = true
                            }
                            val fillUntilUs = clock().nowUs() - 500000L
                            fillSilence(timeline, this, silence, wroteAudio, encoderState, fillUntilUs, false)
                        }
                    } else if (timeline.gapPending && idle) {
                        fillSilence(timeline, this, silence, wroteAudio, encoderState, lastAudioPtsUs, true)
                        drainEncoder(this, wroteAudio, encoderState)
                    }
                    delay(5L)
                }
                // The warning is shown at most once per run of the loop, and only when the service
                // has not shown it already. MIX uses a different message resource than the other
                // sources.
                if (!warned && !service.audioWarningShown && shouldWarnAudio()) {
                    warned = true
                    val messageRes = if (audioSource == AudioSource.MIX) 2131952383 else 2131952382
                    mainHandler().post { Toast.makeText(service, messageRes, Toast.LENGTH_SHORT).show() }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Only the first exception of a run is sent to crash reporting.
                if (!crashReported) {
                    r6.b_2.a().b(RuntimeException("MIX audio loop error", e))
                    crashReported = true
                }
                // An exception counts as a read failure and, below 200, as an encode failure too.
                // At 40 encode failures a recovery is tried. At 200 read failures audio fails
                // without a recovery attempt.
                readFailures++
                val tooManyFailures = readFailures >= 200
                if (!tooManyFailures) {
                    encodeFailures++
                }
                if (tooManyFailures || encodeFailures >= 40) {
                    if (tooManyFailures
                        || !recoverEncoder(encoderState, this, timeline, recovered, e.javaClass.simpleName)
                    ) {
                        failAudio(e.javaClass.simpleName, wroteAudio.element)
                        return
                    }
                    stuckCount = 0
                    encodeFailures = 0
                }
                // A 10 ms pause before the next pass keeps a repeating exception from spinning the
                // loop.
                delay(10L)
            }
        }
    }

    /**
     * True while the state flow is RecordingState or PausedState. onAudioDead,
     * onOrientationChanged and rebuildAudioEncoder do nothing otherwise.
     */
    fun usesMixSource(): Boolean {
        return stateFlow.value is RecordingState || stateFlow.value is PausedState
    }

    fun startMixing(
        micRes: AudioSource,
        intRes: AudioSource,
        fxRes: String,
        openResults: List<OpenResult>,
        sampleRate: Int,
        channels: Int,
        hasMicTrack: Boolean
    ) {
        val labels = openResults.map { r ->
            SourceLabeler.describe(
                r.micReport,
                r.internalReport,
                r.stateNote,
                showFallbackText = false,
                fxReport = r.fxReport
            )
        }
        // Reports the change on IO with micRes as the previous source, intRes as the new one,
        // fxRes as the cause and hasMicTrack as the connected flag.
        scope.launch(Dispatchers.IO) {
            onAudioSourceChanged(micRes, intRes, fxRes, hasMicTrack, null)
        }
    }

    /**
     * Moves AWAITING_FIRST_SAMPLE to RUNNING once. The loop retries the compare-and-set only while
     * the phase still reads AWAITING_FIRST_SAMPLE. If failStart or awaitStop moved it, the loop
     * ends without announcing a start.
     */
    fun onFirstSample() {
        val expected = RecorderState.AWAITING_FIRST_SAMPLE
        do {
            if (phase.compareAndSet(expected, RecorderState.RUNNING)) {
                // The first-sample watchdog is cancelled so it cannot fail a start that already
                // succeeded.
                firstSampleWatchdog?.cancel()
                RecordingDiagnostics.setCustomKey("rec_phase", "RUNNING")
                mainHandler.post { service.onRecordingStarted() }
                return
            }
        } while (phase.get() == expected)
    }

    /**
     * Handles a dead mixed audio path once: it needs a mix state and wins the audioDead
     * compare-and-set. The audio job is cancelled, the event is reported, and the source switches
     * to MUTE with the cause "audio_dead", which picks the fixed notice in onAudioSourceChanged.
     */
    fun onAudioDead(cause: String, mic: Boolean) {
        if (!usesMixSource()) return
        if (!audioDead.compareAndSet(false, true)) return
        audioJob?.cancel()
        runCatching {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("MIX audio dead ($cause), track=$mic"))
        }
        // When no mic track is involved, the fallback source is released here as well.
        if (!mic) fallbackSource?.release()
        onAudioSourceChanged(this.audioSource, AudioSource.MUTE, "audio_dead", true, null)
        // With no executor, takePendingStop returns the release action, and it runs on this
        // thread.
        takePendingStop(null)?.invoke()
    }

    fun onOrientationChanged(orientation: Int) {
        // failureCount holds the last orientation applied. An unchanged orientation, a state that
        // is not recording, or a missing virtual display returns early.
        if (orientation == failureCount) return
        if (!usesMixSource()) return
        if (virtualDisplay == null) return
        // The value is stored before the renderer check, so an orientation seen while there is no
        // renderer is not applied later for the same value.
        failureCount = orientation
        if (displayRenderer == null) return

        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        runCatching {
            val wasLandscape = firstFrame
            // Rotation is needed when the firstFrame flag and the new orientation agree: both
            // landscape or both not. The angle is 90 unless the display is at ROTATION_90, where
            // it is -90.
            val needsRotation = (wasLandscape && isLandscape) || (!wasLandscape && !isLandscape)
            val degrees = if (needsRotation) {
                val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (windowManager.defaultDisplay.rotation != Surface.ROTATION_90) 90f else -90f
            } else 0f

            // The output size swaps with the orientation, and firstFrame picks which way. Example:
            // latestSmallWidth 720 and latestSmallHeight 1,280 with firstFrame true and a
            // landscape orientation give 1,280 × 720.
            val (w, h) = if (firstFrame) {
                if (isLandscape) latestSmallHeight to latestSmallWidth
                else latestSmallWidth to latestSmallHeight
            } else {
                if (isLandscape) latestSmallWidth to latestSmallHeight
                else latestSmallHeight to latestSmallWidth
            }
            val renderer = displayRenderer
            if (renderer != null) {
                val display = virtualDisplay
                val densityDpi = displayMetrics.densityDpi
                val handler = renderer.handler
                // The update is posted to the renderer's own thread, and only while the renderer
                // is not released. runCatching drops any error from this step.
                if (handler != null && !renderer.released) {
                    handler.post(OrientationUpdateTask(renderer, w, h, degrees, display, densityDpi))
                }
            }
        }
    }

    fun startMixCapture() {
        // Acts only from RecordingState. It stamps the current audio time and moves to
        // PausedState.
        val cur = stateFlow.value
        if (cur is RecordingState) {
            lastAudioPtsUs = timeSource.microTime()
            stateFlow.value = PausedState()
            // If the state is still PausedState 5 s later, the mixed audio is declared dead with
            // the cause "start_watchdog".
            scope.launch(watchdogDispatcher) {
                delay(5_000L)
                if (stateFlow.value is PausedState) onAudioDead("start_watchdog", false)
            }
        }
    }

    /** Tries the encoder candidates in order until one yields an input surface.
     *  Returns null on success, else the exception that ends the start. */
    suspend fun prepareEncoder(): Serializable? {
        // Builds an ordered list of encoder attempts, may put a remembered one first, and tries
        // each until one gives an input surface. Transient codec errors are retried, and the whole
        // search has a 6 s budget.
        val lowEndDevice = config.isLowEndDevice(service)
        val caps = EncoderProbe.listAvcEncoders()
        val byName = caps.associateBy { it.codecName }

        // Stored encoder choices are dropped once per process.
        if (AttemptCache.legacyPrefsCleared.compareAndSet(false, true)) {
            runCatching { service.applicationContext.deleteSharedPreferences("encoder_choice") }
                .exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
        // Both strings have the form width×height@fps, for example "1080x1920@60". baseKey keys
        // the attempt cache, and reqSummary goes into analytics.
        val baseKey = "${config.width}x${config.height}@${config.fps}"
        val reqSummary = "${config.width}x${config.height}@${config.fps}"

        // Frame rate stored for the first encoder at this size, if any.
        val historyStore = AttemptStore.getInstance(service)
        // The stored frame rate for the first listed encoder at this size is read under the
        // store's lock. Any error gives null.
        val knownMaxFps = runCatching {
            val topCodec = caps.firstOrNull()?.codecName
            val width = config.width
            val height = config.height
            if (topCodec == null) {
                null
            } else {
                synchronized(historyStore.lock) {
                    historyStore.loadEntries()[r_2.i(width, height, topCodec)]
                }
            }
        }.getOrNull()

        val width = config.width
        val height = config.height
        val fps = config.fps
        val fallbackSizes = config.fallbackSizes
        val softwareSize = config.softwareSize
        val fpsLadder = EncoderProbe.fpsLadder
        // Hardware encoders come first. primary is the first hardware encoder, or the first
        // software one when there is none.
        val hardwareCaps = caps.filter { it.hardware }
        val softwareCaps = caps.filter { !it.hardware }
        val primary = hardwareCaps.firstOrNull() ?: softwareCaps.firstOrNull()
        // Example: a requested 60 fps gives cappedFps 30, and a requested 24 fps stays 24.
        val cappedFps = min(fps, 30)
        val attempts = ArrayList<EncoderAttempt>()

        // The requested rate is above 30 and the encoder's performance points rule it out.
        val perfRejected = fps > cappedFps && primary?.coversPerformancePoint(width, height, fps) == false
        // The stored rate is used only when more than 30 fps is requested and the stored rate is
        // not above the request.
        val knownFps = knownMaxFps?.takeIf { fps > cappedFps && it <= fps }
        // The upper end of the frame rates the primary encoder reports for this size. Any error
        // gives null.
        val capsMaxFps = primary?.videoCapabilities?.let { capabilities ->
            runCatching { capabilities.getSupportedFrameRatesFor(width, height).upper.toInt() }.getOrNull()
        }

        // Step-down branch: the requested rate is not tried. Example: fps 60 rejected by
        // performance points with a known rate of 48 gives a ceiling of min(60, 48) = 48, and the
        // attempt uses the first suitable rung below 48, or cappedFps when none fits.
        if (perfRejected || knownFps != null) {
            val ceiling = min(if (perfRejected) fps else Int.MAX_VALUE, knownFps ?: Int.MAX_VALUE)
            // The reported maximum counts only when no known rate exists or it is below that known
            // rate.
            val usableCapsMax = capsMaxFps?.takeIf { knownFps == null || it < knownFps }
            // Highest ladder rate below the ceiling that the encoder supports; performance
            // points decide, else the reported frame-rate range.
            val stepFps = fpsLadder.firstOrNull { rung ->
                rung < ceiling && when (primary?.coversPerformancePoint(width, height, rung)) {
                    true -> true
                    false -> false
                    null -> usableCapsMax != null && rung <= usableCapsMax
                }
            }
            EncoderProbe.addAttempt(
                attempts, primary, width, height, stepFps ?: cappedFps,
                if (perfRejected) "perf" else "fps_known"
            )
        } else {
            // Normal branch: the requested config goes first. When the encoder reports a lower
            // maximum, the first ladder rung below fps and within that maximum is added as
            // "fps_max". Example: 60 requested with a reported maximum of 50 uses a rung of at
            // most 50.
            EncoderProbe.addAttempt(attempts, primary, width, height, fps, "requested")
            if (capsMaxFps != null && capsMaxFps < fps) {
                fpsLadder.firstOrNull { it < fps && it <= capsMaxFps }?.let {
                    EncoderProbe.addAttempt(attempts, primary, width, height, it, "fps_max")
                }
            }
        }
        // A 30 fps attempt follows whenever more than 30 was requested.
        if (fps > cappedFps) {
            EncoderProbe.addAttempt(attempts, primary, width, height, cappedFps, "fps30")
        }
        for (codec in Sa.i_2.Q(hardwareCaps)) {
            EncoderProbe.addAttempt(attempts, codec, width, height, cappedFps, "codec")
        }
        // Each fallback size is tried on the primary encoder at cappedFps.
        for ((sizeWidth, sizeHeight) in fallbackSizes) {
            EncoderProbe.addAttempt(attempts, primary, sizeWidth, sizeHeight, cappedFps, "size")
        }
        // The software rung uses config.softwareSize when set, else the requested size.
        softwareCaps.firstOrNull()?.let { software ->
            val size = softwareSize ?: Pair(width, height)
            EncoderProbe.addAttempt(attempts, software, size.first, size.second, cappedFps, "software")
        }
        // A forced attempt at the requested size and rate keeps the list from being empty. Without
        // a primary encoder, hardware defaults to true.
        if (attempts.isEmpty()) {
            attempts.add(EncoderAttempt(width, height, fps, primary?.codecName, "forced", primary?.hardware ?: true))
        }

        // Why the requested config is not tried first, if it is not.
        val suppressionReason = when {
            // The checks run in order, so a "requested" or "forced" attempt in the list means
            // nothing was suppressed, even if "perf" attempts are present too.
            attempts.any { it.label == "requested" || it.label == "forced" } -> null
            attempts.any { it.label == "perf" } -> "perf_points"
            attempts.any { it.label == "fps_known" } -> "fps_known"
            else -> "caps_unsupported"
        }

        // A remembered rung for this config is used only after at least two successes.
        val remembered = synchronized(AttemptCache.lock) {
            // The remembered attempt is rebuilt with the label "cached", so its success or failure
            // is handled apart from fresh rungs below.
            if ((AttemptCache.successCounts[baseKey] ?: 0) < 2) {
                null
            } else {
                AttemptCache.rememberedAttempts[baseKey]?.let {
                    EncoderAttempt(it.inputWidth, it.inputHeight, it.outputFps, it.codecName, "cached", it.hardware)
                }
            }
        }
        val candidates = if (remembered != null) {
            // The duplicate of the remembered attempt is removed from the rest of the list, so the
            // same config is not tried twice.
            listOf(remembered) + attempts.filterNot { it.matches(remembered) }
        } else {
            attempts
        }

        val budgetStart = SystemClock.elapsedRealtime()
        // errors collects "label:ok" or "label:error" pieces. They are recorded as
        // rec_encoder_path on success and again after every attempt has failed.
        val errors = java.lang.StringBuilder()
        if (suppressionReason != null) errors.append("requested:").append(suppressionReason).append(' ')
        val reject = ArrayList<EncoderAttempt>()
        var lastFailure: Throwable? = null
        var requestedFailed = false
        var lastDetail = ""
        var cause: Throwable? = null
        for (attempt in candidates) {
            // After 6 s only the software rung is still tried.
            if (attempt.label != "software" && SystemClock.elapsedRealtime() - budgetStart >= 6000L) continue

            var retry = 0
            while (true) {
                // A pause request is checked before every try, retries included, and ends the
                // search with "stop_requested".
                if (paused) return RecorderStartException("encoder_prepare", "stop_requested", null)
                val probe = attempt.codecName?.let { byName[it] }
                // The bitrate is clamped to the codec's reported range when the probe knows the
                // codec, and otherwise passed through config.getValidBitrate.
                var bitrate = config.calculateBitrate(service, attempt.inputWidth, attempt.inputHeight, attempt.outputFps)
                if (probe != null) {
                    probe.videoCapabilities?.bitrateRange?.let { range ->
                        bitrate = bitrate.coerceIn(range.lower, range.upper)
                    }
                } else {
                    bitrate = config.getValidBitrate(bitrate)
                }

                // lastError is cleared per attempt, so a codec error from an earlier attempt
                // cannot be blamed on this one.
                lastError = null
                val encoder = VideoEncoder(
                    attempt.inputWidth,
                    attempt.inputHeight,
                    bitrate,
                    attempt.outputFps,
                    adBridge,
                    lowEndDevice,
                    config.isBatteryOptimizations,
                    attempt.codecName,
                )
                audioCodec = encoder

                RecordingDiagnostics.recordString("rec_size", "${attempt.inputWidth}x${attempt.inputHeight}")
                RecordingDiagnostics.recordLong(attempt.outputFps.toLong(), "rec_fps")
                RecordingDiagnostics.recordLong(bitrate.toLong(), "rec_bitrate")
                if (attempt.hardware) AudioDelayFlag.AUDIO_MIC_OPEN_DELAY

                val mime = encoder.mimeType
                val surface: Surface? = try {
                    AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
                    // A surface-input encoder: the color format is COLOR_FormatSurface. MediaCodec
                    // requires configure, then createInputSurface, then start, in that order.
                    val format = MediaFormat.createVideoFormat(mime, encoder.width, encoder.height)
                    format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                    format.setInteger("bitrate", encoder.bitRate)
                    format.setInteger("frame-rate", encoder.frameRate)
                    format.setInteger("i-frame-interval", encoder.iFrameInterval)
                    // The encoder named by the attempt is used, else the platform's default
                    // encoder for the MIME type.
                    val codec = encoder.preferredEncoder?.let { MediaCodec.createByCodecName(it) }
                        ?: MediaCodec.createEncoderByType(mime)
                    encoder.codec = codec
                    // The name the codec really got, kept for diagnostics. It can differ from the
                    // name asked for.
                    encoder.outputPath = runCatching { codec.name }.getOrNull()
                    if (encoder.tuneForDevice) {
                        encoder.applyDeviceTuning(encoder.codec, format)
                    }
                    encoder.prepareState()
                    encoder.codec?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    encoder.inputSurface = encoder.codec?.createInputSurface()
                    encoder.codec?.start()
                    encoder.inputSurface
                } catch (throwable: Throwable) {
                    encoder.failure = throwable
                    encoder.release()
                    null
                }

                // Diagnostics prefer the codec's actual name over the attempt's.
                val codec = encoder.outputPath ?: attempt.codecName
                RecordingDiagnostics.recordString("rec_codec", codec ?: "")

                if (surface != null) {
                    errors.append(attempt.label)
                    errors.append(":ok")
                    RecordingDiagnostics.recordString("rec_encoder_path", errors.toString())

                    inputSurface = surface
                    // The session keeps the granted size and frame rate.
                    config.width = attempt.inputWidth
                    config.height = attempt.inputHeight
                    config.fps = attempt.outputFps

                    // The store gets both the rejected attempts and the one that worked. A failure
                    // there is reported and does not undo the success.
                    runCatching { historyStore.recordRejection(reject, attempt) }
                        .exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }

                    val hadFallback = requestedFailed
                    val finalSummary = errors.toString()
                    // A "requested" or "forced" success evicts the cached fallback and returns
                    // without analytics. A "cached" success changes nothing in the cache. Other
                    // rungs are counted and remembered only when they are hardware and the
                    // requested config failed first.
                    when (attempt.label) {
                        "requested", "forced" -> {
                            AttemptCache.evict(baseKey)
                            return null
                        }
                        "cached" -> Unit
                        // A hardware rung that worked after the requested config failed is counted
                        // and remembered for this config.
                        else -> if (hadFallback && attempt.hardware) {
                            synchronized(AttemptCache.lock) {
                                AttemptCache.successCounts[baseKey] = (AttemptCache.successCounts[baseKey] ?: 0) + 1
                            }
                            synchronized(AttemptCache.lock) {
                                AttemptCache.rememberedAttempts[baseKey] = attempt
                            }
                        }
                    }

                    val sessionSize = attempt.sizeLabel()
                    val reason = attempt.label
                    // The analytics error is the first failure of this search, else the
                    // suppression reason, else "none".
                    val description = cause?.let(RecordingDiagnostics::describeError)
                        ?: suppressionReason
                        ?: "none"

                    val encoderFallbackAnalytics = Bundle().apply {
                        putString("reason", reason)
                        putString("config", Analytics.configChange(reqSummary, sessionSize))
                        putString("error", Analytics.truncate(description))
                        putString("detail", Analytics.truncate("$codec $finalSummary"))
                    }
                    Analytics.logEvent(encoderFallbackAnalytics, "Record_Encoder_Fallback")
                    val fallbackCause = cause
                    // A crash report is sent only when the requested config failed and a later
                    // rung worked.
                    if (hadFallback && fallbackCause != null) {
                        runCatching {
                            FirebaseCrashlytics.getInstance().recordException(
                                RuntimeException("Encoder fallback $reqSummary -> ${attempt.sizeLabel()} (${attempt.label})", fallbackCause)
                            )
                        }
                    }
                    return null
                }

                audioCodec = null
                val error = encoder.failure ?: IllegalStateException("injected fault: hw_encoder_fail")
                // cause keeps the first failure only; lastFailure below keeps the most recent one.
                if (cause == null) cause = error
                val detail = "codec=$codec size=${attempt.inputWidth}x${attempt.inputHeight} fps=${attempt.outputFps} bitrate=$bitrate"
                errors.append(attempt.label)
                    .append(':')
                    .append(RecordingDiagnostics.describeError(error))
                    .append(' ')

                // Transient means an IOException, or a CodecException, thrown directly or as the
                // cause, that is marked transient or reports insufficient or reclaimed resources.
                val transient = error is IOException ||
                        ((error as? MediaCodec.CodecException) ?: (error.cause as? MediaCodec.CodecException))
                            ?.let { it.isTransient || it.errorCode == MediaCodec.CodecException.ERROR_INSUFFICIENT_RESOURCE || it.errorCode == MediaCodec.CodecException.ERROR_RECLAIMED }
                                ?: false
                val withinBudget = SystemClock.elapsedRealtime() - budgetStart < 6000L

                // Transient failures are retried up to twice, backing off 200 ms then 400 ms.
                if (transient && retry < 2 && withinBudget) {
                    // The retry count belongs to this attempt only, so each attempt gets up to
                    // three tries in total within the budget.
                    delay(200L shl retry)
                    retry++
                    continue
                }

                // Only non-transient failures reject the attempt. A failed "requested" or "forced"
                // attempt sets requestedFailed, which allows a later hardware rung to be
                // remembered. A failed "cached" attempt evicts the cache entry.
                if (!transient) {
                    reject.add(attempt)
                    when (attempt.label) {
                        "requested", "forced" -> requestedFailed = true
                        "cached" -> AttemptCache.evict(baseKey)
                    }
                }
                // An attempt that used up its transient retries is not rejected or evicted, but
                // its failure becomes the one reported if every attempt fails.
                lastDetail = detail
                lastFailure = error
                break
            }
        }
        // Every attempt failed or was skipped. The message carries the last failure, its codec
        // details and the number of candidates, skipped ones included.
        RecordingDiagnostics.recordString("rec_encoder_path", errors.toString().trim())
        return RecorderStartException(
            "encoder_prepare",
            RecordingDiagnostics.describeError(lastFailure) + " " + lastDetail + " tries=" + candidates.size,
            lastFailure
        )
    }

    /**
     * Starts recording if the phase is idle; otherwise does nothing.
     * Failures are reported through [handleStartFailure] or [failStart].
     */
    suspend fun startPipeline(callback: RecorderStateCallback, onStop: StopCallback) {
        // Only an idle engine starts. A second start, or a start during a stop, returns here
        // without a callback.
        if (!phase.compareAndSet(RecorderState.IDLE, RecorderState.STARTING)) {
            return
        }
        stateCallback = callback
        onStopped = onStop

        try {
            // After prepareCapture, the hasDeferredStop checkpoints below let a stop that arrived
            // during start end it cleanly at each suspending step.
            val setupError = withContext(Dispatchers.Default) { prepareCapture() }
            if (hasDeferredStop()) return
            if (setupError != null) {
                handleStartFailure(setupError)
                return
            }

            // A codec error raised asynchronously during preparation fails the start before audio
            // is opened. The same check runs again after the projection and lock checks, and once
            // more after the phase change.
            val codecException = lastError
            if (codecException != null) {
                handleStartFailure(RecorderStartException(
                    "codec_error", RecorderLog.describe(codecException), codecException))
                return
            }

            // The start time is taken before the audio open, which can take several seconds. It is
            // stored only afterwards, as the shared base for the virtual display and the audio
            // encoder.
            val startTimeUs = getTimeSource().now()
            if (config.audioMode != AudioSource.MUTE) {
                startRecording(config.audioMode)
                if (hasDeferredStop()) return
            }

            startTime = startTimeUs
            audioEncoder?.baseTime = startTimeUs
            // The state flow reports the start before the video drain and the projection checks
            // run.
            getStateFlow().value = RecordingStarted()

            // The video drain and the projection watcher start only when both a video and an audio
            // encoder exist.
            if (videoEncoder != null && audioEncoder != null) {
                // Video is drained on its own thread; the dispatcher is closed when the job ends.
                val executor = Executors.newSingleThreadExecutor { runnable ->
                    Thread(runnable).also { worker = it }
                }
                val dispatcher = executor.asCoroutineDispatcher()
                drainStartedAt = SystemClock.elapsedRealtime()
                val pumpJob = scope.launch(dispatcher) { runVideoDrain() }
                // Closing the dispatcher when the drain job ends shuts down its single executor
                // thread.
                pumpJob.invokeOnCompletion { dispatcher.close() }
                videoPumpJob = pumpJob
                videoJob = scope.launch { watchProjection() }
                startInternalCapture()
            }

            // The projection must still be alive. Otherwise the start fails with how long the
            // session lived.
            val session = getPermissionChecker()
            if (session == null || !session.isAlive(projection)) {
                val reason = "lived_ms=${getPermissionChecker()?.livedMs}"
                handleStartFailure(RecorderStartException("projection_stopped", reason))
                return
            }

            // A locked device shows a message and fails the start with "keyguard_locked".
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

            // The projection gets up to 800 ms to become ready. A timeout does not fail the start.
            withTimeoutOrNull(800L) { awaitProjectionReady() }
            if (hasDeferredStop()) return

            sessionJob?.await()
            if (hasDeferredStop()) return

            // The virtual display is created off the main thread, and its start error fails the
            // start.
            val displayError = withContext(Dispatchers.Default) { createVirtualDisplay(startTimeUs) }
            if (hasDeferredStop()) return
            if (displayError != null) {
                handleStartFailure(displayError)
                return
            }

            // The current orientation is applied once before frames flow.
            onRotationChanged(service.resources.configuration.orientation)
            var awaitingFirstSample = false
            // The move to AWAITING_FIRST_SAMPLE happens under stateLock together with the
            // stopRequested check, so it cannot race awaitStop's STARTING case. If a stop won, the
            // start waits for audio to go idle and returns.
            synchronized(stateLock) {
                if (!stopRequested && phase.get() == RecorderState.STARTING) {
                    RecorderLog.stage("AWAITING_FIRST_SAMPLE")
                    phase.set(RecorderState.AWAITING_FIRST_SAMPLE)
                    awaitingFirstSample = true
                }
            }
            if (!awaitingFirstSample) {
                waitForAudioIdle()
                return
            }

            val error = lastError
            if (error != null) {
                // The phase is now AWAITING_FIRST_SAMPLE, so failStart's compare-and-set can
                // succeed here.
                failStart(codecError(error))
                return
            }

            audioJob = scope.launch { runAudioCapture() }
            val stage = StartStage.AUDIO_MIC_OPEN_DELAY
            // A first sample that arrived before this point is acted on now, since onFirstSample's
            // compare-and-set may have found the phase still STARTING.
            if (firstSampleReceived) {
                markRunning()
            }
        } catch (e: CancellationException) {
            // Clean up even though the coroutine was cancelled, then rethrow.
            withContext(NonCancellable) { releaseAfterCancel() }
            throw e
        } catch (e: Exception) {
            // A failure thrown while the virtual display was being set up is reported with its own
            // reason.
            val reason = if (inVirtualDisplaySetup) "virtual_display" else "exception"
            handleStartFailure(RecorderStartException(reason, e.javaClass.simpleName, e))
        }
    }

    suspend fun startRecording(requested: AudioSource) {
        // Without the audio permission the recording starts muted.
        if (!service.permissionHelper().hasAudioPermission(service)) {
            // Without the audio permission the start records a switch to MUTE with the permission
            // notice, starts mixing with no open results, and returns.
            onAudioSourceChanged(requested, AudioSource.MUTE, "no_permission", false, R.string.noti_no_mic_permission)
            val registry = PendingTokenRegistry.instance
            startMixing(requested, AudioSource.MUTE, "no_permission", emptyList(), DeferredOpener.openCount.get(), registry.lock.withLock { registry.entries.size }, false)
            return
        }

        var encoder: AacEncoder? = null
        // Up to two tries at a prepared AAC encoder, 200 ms apart. A pause request stops the retry
        // before or after the wait.
        for (attempt in 0 until 2) {
            if (attempt > 0) {
                if (paused) break
                delay(200)
                if (paused) break
            }
            var pending: AacEncoder? = null
            try {
                encoder = withContext(Dispatchers.IO) {
                    // The created encoder is also kept in pending, so a cancellation that lands
                    // after creation can still release it.
                    AacEncoder.createPrepared()?.also { pending = it }
                }
            } catch (e: CancellationException) {
                // Release an encoder that was created before the cancellation.
                val created = pending
                if (created != null) {
                    withContext(Dispatchers.IO + NonCancellable) { created.release() }
                }
                throw e
            }
            if (encoder != null) break
        }
        // After both tries fail, a switch to MUTE is reported unless a pause was requested.
        if (encoder == null) {
            if (!paused) onAudioSourceChanged(requested, AudioSource.MUTE, "encoder_prepare", true, null)
            return
        }

        // The encoder is released here unless it was handed over to audioEncoder.
        var handedOver = false
        try {
            // The coroutine is checked first, so a cancelled start releases the encoder in finally
            // without opening a source.
            currentCoroutineContext().ensureActive()

            val opener = DeferredOpener.openCount.get()
            val registry = PendingTokenRegistry.instance
            val pendingCount = registry.lock.withLock { registry.entries.size }
            // The confirmed-token count is looked up on IO only when some tokens are pending; with
            // none it is 0.
            val pendingTokens = if (pendingCount <= 0) {
                0
            } else {
                withContext(Dispatchers.IO) {
                    PendingTokenRegistry.instance.countConfirmed()
                }
            }

            val opens = mutableListOf<OpenResult>(acquireSource(requested))

            // An unresolved mute gets one more attempt after a short pause.
            if (opens.last().achievedSource == AudioSource.MUTE && !opens.last().isResolved() &&
                !paused) {
                delay(500)
                if (!paused) opens.add(acquireSource(requested))
            }

            val result = opens.last()
            val achieved = result.achievedSource
            // The encoder moves to audioEncoder only when a real source was opened. Otherwise
            // finally releases it.
            if (achieved != AudioSource.MUTE) {
                audioEncoder = encoder
                handedOver = true
            }

            EventLogger.log("rec_audio_start", describeTracks(opens))

            // The reason is empty when the requested source was achieved, "source_failed" when the
            // open never resolved, and "start_timeout" when it resolved to another source.
            val reason = when {
                achieved == requested -> ""
                !result.isResolved() -> "source_failed"
                else -> "start_timeout"
            }
            // The microphone failed on every attempt while recording audio.
            val micFailedNotice =
                if (achieved == AudioSource.MUTE &&
                    requested == AudioSource.MICROPHONE && pendingTokens == 0 &&
                    !service.noAudioNoticeShown
                ) {
                    val attempts = opens.map { it.attempt }
                    // The notice is shown only when every open attempt exists and failed at the
                    // "rec" stage, no pending tokens were confirmed, and the service has not shown
                    // it yet.
                    if (attempts.isNotEmpty() &&
                        attempts.all { it != null && it.state == SourceState.FAIL && it.stage == "rec" }
                    ) {
                        R.string.noti_first_record_no_audio
                    } else null
                } else null
            onAudioSourceChanged(requested, achieved, reason, false, micFailedNotice)

            // Mixing starts only when the achieved source differs from the requested one.
            if (achieved != requested) {
                startMixing(requested, achieved, reason, opens, opener, pendingCount, true)
            }
        } finally {
            if (!handedOver) {
                withContext(Dispatchers.IO + NonCancellable) { encoder.release() }
            }
        }
    }

    /** Opens the requested source with a 3.3 s deadline and waits at most
     *  3.8 s for the result. */
    suspend fun acquireSource(requested: AudioSource): OpenResult {
        // Opens one recorder for the requested source. The open gets a 3.3 s deadline, and the
        // wait a further 500 ms on top, so the recorder's own deadline normally ends first.
        val mic = AudioRecorder()

        val deadline = 3300L + SystemClock.elapsedRealtime()

        val audioWorker = audioScope.async(Dispatchers.IO) { mic.open(service, requested, deadline) }
        val result = try {
            withTimeoutOrNull(3800L) { audioWorker.await() }
        } catch (e: CancellationException) {
            // On cancellation the recorder's state is snapshotted. It is released once the open
            // finishes, unless it has become the current recorder by then.
            mic.snapshot()
            audioWorker.invokeOnCompletion { if (recorder !== mic) mic.release() }
            throw e
        }

        // On timeout the snapshot is returned as the result, and the same deferred release
        // applies.
        if (result == null) {
            val gaveUp = mic.snapshot()
            audioWorker.invokeOnCompletion { if (recorder !== mic) mic.release() }
            return gaveUp
        }
        // Only a recorder that opened a real source becomes the current recorder. A MUTE result
        // leaves the previous one in place.
        if (result.achievedSource != AudioSource.MUTE) recorder = mic
        return result
    }

    /** Internal and mixed sources also capture playback audio. */
    fun startInternalCapture() {
        // Only the INTERNAL and MIX sources start the playback capture job.
        if (audioSource != AudioSource.INTERNAL && audioSource != AudioSource.MIX) return
        internalCapture = audioScope.launch(Dispatchers.IO) { captureInternalAudio() }
    }

    @Volatile var renderer: FrameRenderer? = null

    fun reportDiagnostics(failure: StartFailure) {
        RecordingDiagnostics.recordBoolean("rec_vd_attempted", failure.micEnabled)
        RecordingDiagnostics.recordBoolean("rec_projection_active", failure.internalEnabled)
        // rec_vd_null is true only when diagnostics were sent and atScan is null.
        RecordingDiagnostics.recordBoolean("rec_vd_null", diagnosticsSent && atScan == null)
        RecordingDiagnostics.recordBoolean("rec_display_surface_null", sessionId == null)
        RecordingDiagnostics.recordLong(getPermissionChecker()?.elapsedSinceStart() ?: -1L, "rec_ms_since_consent")
        // Milliseconds since the permission checker was created, or -1 when there is no checker or
        // its start time is 0.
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
            // Example: a drained total of 1,200 ms and a segment that started 300 ms ago give
            // elapsedMs 1,500. A negative segment start means no segment is running, and only the
            // total counts.
            synchronized(internal) {
                val drainedTotal = internal.total
                val segStart = internal.segmentStart
                val extraWall = if (segStart >= 0L) (nowMs - segStart).coerceAtLeast(0L) else 0L
                elapsedMs = drainedTotal + extraWall
            }
        }

        if (localDetector != null || localEncoder != null) {
            val action = DispatchLambda(this, localDetector, localEncoder)
            // With an executor, a pending token is issued and the action is handed to it, and null
            // is returned.
            if (executor == null) {
                // No executor: the caller runs the release itself
                return action
            }
            val token = app.audiocapture.PendingTokenRegistry.issueToken()
            executor.t(ReleaseLockOnErrorAction(this, action, token))
        }
        return null
    }

    fun stopRecordingOnMain() {
        val currentState = getStateFlow().value

        // Acts only from PausedState.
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
                // The mic silence tracker is reset to -1 under its own lock, the value for no
                // segment and no total.
                audio.micSilence.segmentStart = -1L
                audio.micSilence.total = -1L
            }
        }
        cameraFacing?.resumed = true

        // The state returns to RecordingState before onRecordingResumed runs on launchContext.
        getStateFlow().value = RecordingState()

        scope.launch(launchContext) {
            onRecordingResumed()
        }
    }

    @Volatile var sessionListener: SessionListener? = null
    var notifier: RecorderNotifier? = null

    @Volatile var renderSurface: InputSurface? = null

    val callbacks = s_2(this)

    companion object {
        // ---- companion members ----
        /** Queues PCM data into the audio encoder, draining its output between retries. */
        @JvmStatic
        fun queueAudioInput(
            holder: ActionHolder,
            trackAdded: Ref.BooleanRef,
            idleCount: Ref.IntRef,
            data: ByteArray,
            size: Int,
            ptsUs: Long
        ): Int {
            // With no audio encoder the result is -1. A result of 0 gets up to five retries, each
            // after a drain frees output buffers. Example: six results of 0 in a row return 0.
            var result = holder.audioEncoder?.queueInput(size, ptsUs, data) ?: -1
            var attempts = 0
            while (result == 0 && attempts < 5) {
                drainAudioEncoder(holder, trackAdded, idleCount)
                attempts++
                result = holder.audioEncoder?.queueInput(size, ptsUs, data) ?: -1
            }
            return result
        }

        /** Opens the muxer and the capture surface; returns the start error, or null on success. */
        @JvmStatic
        suspend fun prepareOutput(holder: ActionHolder): RecorderStartException? {
            // Diagnostics start fresh for each recording, with the phase recorded as STARTING.
            RecordingDiagnostics.clear()
            RecordingDiagnostics.put("rec_phase", "STARTING")
            val service = holder.service
            val videoName = service.videoName
            // A sample index is written next to the recording, in the app's files/recovery folder
            // with the extension .ridx. If it cannot be opened, the muxer gets null and records
            // without an index.
            val indexWriter = runCatching {
                val dir = File(service.filesDir, "recovery")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, mb.f_2.n0(videoName) + ".ridx")
                val stream = FileOutputStream(file)
                SampleWriter(file, DataOutputStream(BufferedOutputStream(stream)), stream)
            }.getOrNull()
            val output = holder.output
            val muxer = RecordingMuxer(output, holder.config.audioMode, indexWriter, holder.service.outputUri)
            holder.muxer = muxer
            muxer.startListener = HolderCallback(holder, 2)
            muxer.finishListener = HolderCallback(holder, 3)
            muxer.failureListener = HolderCallback(holder, 4)
            try {
                // A String output is a path and a FileDescriptor output is an open file. Any other
                // output type leaves mediaMuxer unset.
                if (output is String) {
                    muxer.mediaMuxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } else if (output is FileDescriptor) {
                    muxer.mediaMuxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                }
            } catch (e: Exception) {
                return RecorderStartException("output", "muxer_prepare", e)
            }
            // prepareEncoder may lower config's size and rate, so the capture size below is read
            // after it.
            val error = holder.prepareEncoder()
            if (error != null) {
                return error
            }
            var surface = holder.encoderSurface
                ?: return RecorderStartException("encoder_prepare", "no_surface", null)
            val width = holder.config.width
            val height = holder.config.height
            holder.captureWidth = width
            holder.captureHeight = height
            // Example: 1,080 × 1,920 is portrait, so orientation becomes 1.
            val isPortrait = height > width
            holder.portrait = isPortrait
            // 1 = portrait, 2 = landscape, as in Configuration.orientation
            holder.orientation = if (isPortrait) 1 else 2
            // The orientation renderer is used only when the device supports it and the
            // orientation preference is "Auto".
            if (holder.orientationSupport.value.isSupported(holder.service) &&
                holder.service.preferences().getString("PREFS_ORIENTATION") == "Auto"
            ) {
                val renderer = OrientationSurface(surface, width, height, holder.config.fps, HolderCallback(holder, 5))
                holder.orientationSurface = renderer
                renderer.stopped = false
                val thread = HandlerThread("OrientationSurface")
                thread.start()
                renderer.thread = thread
                renderer.handler = Handler(renderer.thread!!.looper)
                // Raises the renderer thread to display priority when its id is known. Any failure
                // is ignored.
                runCatching {
                    val rendererThread = renderer.thread
                    if (rendererThread != null) {
                        val threadId = rendererThread.threadId
                        if (threadId > 0) {
                            Process.setThreadPriority(threadId, Process.THREAD_PRIORITY_DISPLAY)
                        }
                    }
                }
                // Preparation runs on the renderer thread, and this thread waits up to 3 s. A
                // timeout or an unprepared renderer falls back to the encoder's own surface.
                val latch = CountDownLatch(1)
                val prepared = Ref.BooleanRef()
                renderer.handler!!.post(IndexedRunnable(26, renderer, prepared, latch))
                val rendererSurface = if (!latch.await(3L, TimeUnit.SECONDS) || !prepared.element) {
                    null
                } else {
                    renderer.inputSurface
                }
                if (rendererSurface == null) {
                    renderer.release()
                    holder.orientationSurface = null
                } else {
                    surface = rendererSurface
                }
            }
            // The capture surface is the renderer's input when the renderer is used, else the
            // encoder surface.
            holder.captureSurface = surface
            return null
        }

        /** Stops recording once and returns whether the output was saved. */
        @JvmStatic
        suspend fun stop(holder: ActionHolder): Boolean {
            // Only the first call stops. Later calls get lastStopResult, which the first call sets
            // only at its end.
            if (!holder.stopping.compareAndSet(false, true)) {
                return holder.lastStopResult
            }
            holder.timerJob?.cancel(null)
            val videoEndUs = holder.videoEndUs
            // Audio may trail the video. While recording is active with a live, unstopped audio
            // source and an audio track in the muxer, audio gets up to 300 ms, polled every 10 ms,
            // to reach the video's end stamp.
            if (videoEndUs > 0L && holder.getStateFlow().value is RecordingActive &&
                holder.audioSource != AudioSource.MUTE && !holder.audioAborted.get()
            ) {
                val audioJob = holder.audioJob
                if (audioJob != null && audioJob.isActive) {
                    val recorder = holder.audioRecorder
                    if (recorder == null || !recorder.isStopped) {
                        val muxer = holder.muxer
                        if (muxer != null && muxer.isActive()) {
                            val trackAdded = synchronized(muxer.lock) { muxer.audioTrackAdded }
                            if (trackAdded) {
                                // Give the audio a short time to catch up with the end of the video
                                withTimeoutOrNull(300L) {
                                    while (holder.audioEndUs < videoEndUs) {
                                        delay(10L)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            holder.getStateFlow().value = RecordingStopping
            // Clearing audioWritesEnabled under writeLock guarantees that drainAudioEncoder writes
            // no sample after this point, since it checks the flag under the same lock.
            synchronized(holder.writeLock) {
                holder.audioWritesEnabled = false
            }
            val job = holder.shutdownRecording(true)
            val renderer = holder.orientationSurface
            // The renderer is marked stopped and its queue cleared before the display and surfaces
            // are released, so no queued frame reaches a released surface.
            if (renderer != null) {
                runCatching {
                    renderer.stopped = true
                    renderer.handler?.removeCallbacksAndMessages(null)
                }
            }
            // Release order is the virtual display first, then the surfaces, then the video codec,
            // so the producers stop before their consumers go away. Each field is cleared even
            // when its release throws.
            runCatching { holder.virtualDisplay?.release() }
                .exceptionOrNull()?.let { ErrorReporter.getInstance().report(it) }
            holder.virtualDisplay = null
            runCatching { holder.orientationSurface?.release() }
            holder.orientationSurface = null
            runCatching { holder.captureSurface?.release() }
            holder.captureSurface = null
            runCatching { holder.encoderSurface?.release() }
            holder.encoderSurface = null
            val encoder = holder.videoEncoder
            if (encoder != null) {
                holder.releaseWithTimeout("video_codec", ReleaseTask(encoder, 1))
            }
            holder.videoEncoder = null
            val pendingStop = holder.takePendingStop(job)
            if (pendingStop != null) {
                releaseAudioAsync(pendingStop)
            }
            val muxer = holder.muxer
            // The audio duration is the span between the muxer's first and last audio stamps,
            // floored at 0. Either stamp being negative, or no muxer, gives 0.
            holder.audioDurationUs = if (muxer != null) {
                val lastPts = muxer.lastAudioPtsUs
                val firstPts = muxer.firstAudioPtsUs
                if (lastPts >= 0L && firstPts >= 0L) (lastPts - firstPts).coerceAtLeast(0L) else 0L
            } else {
                0L
            }
            // A muxer that throws on stop is reported and counts as not saved.
            val stopResult = runCatching { holder.muxer?.stop() ?: false }
            stopResult.exceptionOrNull()?.let { ErrorReporter.getInstance().report(it) }
            val saved = stopResult.getOrDefault(false)
            holder.muxer = null
            holder.lastStopResult = saved
            holder.audioPtsOffsetUs = 0L
            holder.pausedTimeUs = 0L
            val path = holder.output as? String
            // Only a saved file with a path output is passed to the media scanner, so it appears
            // in the gallery.
            if (saved && path != null) {
                runCatching {
                    MediaScannerConnection.scanFile(holder.service, arrayOf(path), arrayOf("video/mp4"), null)
                }
            }
            return saved
        }

        /** Reports the audio thread's current stack; "%s" in the message is replaced with it. */
        @JvmStatic
        fun reportThreadState(holder: ActionHolder, message: String) {
            runCatching {
                // The audio thread's stack is copied onto the reported exception, so the report
                // shows where that thread was, not where this method was called.
                val stackTrace = holder.audioThread?.stackTrace ?: emptyArray()
                val text = if (message.contains("%s")) {
                    message.replace("%s", StackTraceFormatter.format(stackTrace))
                } else {
                    message
                }
                val reporter = ErrorReporter.getInstance()
                val error = IllegalStateException(text)
                if (stackTrace.isNotEmpty()) {
                    error.stackTrace = stackTrace
                }
                reporter.report(error)
            }
        }

        /** Drains the audio encoder's output into the muxer until nothing is left. */
        @JvmStatic
        fun drainAudioEncoder(holder: ActionHolder, trackAdded: Ref.BooleanRef, idleCount: Ref.IntRef) {
            // Pulls encoder output until none is ready. Each dequeue waits at most 1,000 µs.
            var draining = true
            while (draining) {
                val encoder = holder.audioEncoder
                val output: Any = if (encoder != null) {
                    val info = encoder.bufferInfo
                    val codec = encoder.codec
                    if (codec != null) {
                        val index = codec.dequeueOutputBuffer(info, 1000L)
                        if (index >= 0) {
                            val buffer = codec.getOutputBuffer(index)
                            if (buffer != null) CodecOutputBuffer(buffer, info, index) else EmptyOutputBuffer(index)
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            OutputFormatChanged
                        } else {
                            NoOutput
                        }
                    } else {
                        NoOutput
                    }
                } else {
                    NoOutput
                }
                when (output) {
                    is CodecOutputBuffer -> {
                        val info = output.info
                        // A sample is written only when it has data, the track is added, it is not
                        // codec config, and writing is allowed. The flag and the muxer are then
                        // checked again under writeLock.
                        if (info.size > 0 && trackAdded.element &&
                            (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && holder.canWriteAudio()
                        ) {
                            synchronized(holder.writeLock) {
                                if (holder.audioWritesEnabled) {
                                    val muxer = holder.muxer
                                    if (muxer != null && muxer.isActive()) {
                                        // The buffer info is adjusted with the audio offset into a
                                        // shared holder before the write.
                                        holder.audioEncoder?.clamp(
                                            holder.adjustedBufferInfo.value,
                                            output.info,
                                            holder.audioPtsOffsetUs
                                        )
                                        holder.muxer?.writeAudioSample(output.buffer, holder.adjustedBufferInfo.value)
                                        // 23219 us is one 1024-sample AAC frame at 44.1 kHz
                                        holder.audioEndUs =
                                            holder.audioBaseUs + output.info.presentationTimeUs + 23219L
                                        idleCount.element = 0
                                    }
                                }
                            }
                        }
                        // The output buffer is given back to the codec whether or not the sample
                        // was written.
                        holder.audioEncoder?.codec?.releaseOutputBuffer(output.index, false)
                    }
                    // The audio track is added once, under the muxer lock, and only while the
                    // muxer has not started and its audio mode is not MUTE.
                    OutputFormatChanged -> {
                        val format = holder.audioEncoder?.codec?.outputFormat
                        if (format != null && !trackAdded.element) {
                            val muxer = holder.muxer
                            var trackIndex = -1
                            if (muxer != null) {
                                var readyToStart = false
                                synchronized(muxer.lock) {
                                    val mediaMuxer = muxer.mediaMuxer
                                    if (mediaMuxer != null && muxer.audioSource != AudioSource.MUTE &&
                                        !muxer.muxerStarted
                                    ) {
                                        try {
                                            muxer.audioTrackIndex = mediaMuxer.addTrack(format)
                                            muxer.audioTrackAdded = true
                                            muxer.audioFormat = format
                                            readyToStart = muxer.startIfReady()
                                            trackIndex = muxer.audioTrackIndex
                                        } catch (e: Exception) {
                                            ErrorReporter.getInstance().report(e)
                                        }
                                    }
                                }
                                // The start listener runs outside the muxer lock.
                                if (readyToStart) {
                                    muxer.startListener?.invoke()
                                }
                            }
                            // trackAdded is set only after a successful addTrack, so a failed add
                            // lets a later format change try again.
                            if (trackIndex >= 0) {
                                trackAdded.element = true
                                holder.audioRecorder?.onTrackAdded()
                            }
                        }
                    }
                    // Any other negative index, including try-again-later, ends the drain.
                    NoOutput -> draining = false
                    is EmptyOutputBuffer -> {
                        holder.audioEncoder?.codec?.releaseOutputBuffer(output.index, false)
                        draining = false
                    }
                }
            }
        }

        /** Shows the stall notice at most every 10 s, and the recovery notice once the stall ends. */
        @JvmStatic
        fun updateStallNotice(
            lastShownAt: Ref.LongRef,
            shown: Ref.BooleanRef,
            holder: ActionHolder,
            stalled: Boolean
        ) {
            // Example: a stall at 0 s shows the stall notice, a stall at 5 s is skipped, and a
            // stall at 10 s shows it again. Once not stalled, the recovery notice shows once and
            // the flag clears.
            val now = SystemClock.elapsedRealtime()
            val messageRes: Int
            if (stalled && now - lastShownAt.element >= 10000L) {
                lastShownAt.element = now
                shown.element = true
                messageRes = 2131952779
            } else {
                if (stalled || !shown.element) {
                    return
                }
                shown.element = false
                messageRes = 2131952778
            }
            holder.getMainHandler().post(HolderTask(holder, messageRes, 2))
        }

        // Feeds silence into the mix encoder to cover the gap up to timestampUs.
        fun writeMixSamples(
            mixTiming: TimingState,
            mix: ActionHolder,
            buffer: ByteArray,
            reported: Ref.BooleanRef,
            counter: Ref.IntRef,
            timestampUs: Long,
            generateSilence: Boolean,
        ) {
            // Works only while the timeline is marked paused, measuring from the later of the last
            // input stamp and the last encoded stamp. Example: 100,000 µs elapsed are 100,000 ×
            // 44,100 / 1,000,000 = 4,410 frames.
            while (true) {
                val lastPts = mix.lastEncodedTime
                var len = 0
                if (mixTiming.paused) {
                    val baseStart = max(mixTiming.lastInputTime, lastPts)
                    val elapsed = timestampUs - baseStart
                    var gapSamples = 0L
                    if (elapsed > 0L) {
                        gapSamples = elapsed * 44100 / 1_000_000L
                    }
                    val capacity = mixTiming.capacity
                    // A gap of at least capacity frames is written in pieces of capacity frames. A
                    // smaller gap is written only when silence is requested and it reaches 64
                    // frames, which is about 1.5 ms.
                    if (gapSamples >= capacity) {
                        gapSamples = capacity
                        mixTiming.lastOutputTime = baseStart
                        len = (gapSamples * 2).toInt()
                    } else if (generateSilence && gapSamples >= 64L) {
                        mixTiming.lastOutputTime = baseStart
                        len = (gapSamples * 2).toInt()
                    }
                }
                // Returns when nothing is left to write.
                if (len == 0) return
                val sourcePts = mixTiming.lastOutputTime
                // A feed that does not return 1 stops the loop and leaves the rest of the gap.
                if (feedAudioFrame(mix, reported, counter, buffer, len, sourcePts) != 1) break
                // The input stamp moves by the written frames, and the loop recomputes the gap
                // from it.
                mixTiming.lastInputTime = len.toLong() / 2 * 1_000_000L / 44100 + sourcePts
                drainEncoder(mix, reported, counter)
            }
        }

        // Swaps in a fresh audio encoder, at most three times.
        fun rebuildAudioEncoder(
            counter: Ref.IntRef,
            mix: ActionHolder,
            mixTiming: TimingState,
            reported: Ref.BooleanRef,
            id: String
        ): Boolean {
            // The counter rises before the replacement is built, so failed rebuilds also count
            // toward the limit of three.
            if (counter.element >= 3 || !mix.usesMixSource()) return false
            val vm = mix.audioEncoder2 ?: return false
            counter.element++
            val replacement = AacEncoder()
            if (!replacement.store()) return false
            replacement.startTime = mix.startTime
            replacement.sampleBase = vm.sampleBase
            // The new encoder is swapped in only if the field still holds the old one, checked
            // under the lock. Otherwise the replacement is released and the rebuild fails.
            val swapped = synchronized(mix.objectType) {
                val same = mix.audioEncoder2 === vm
                if (same) mix.audioEncoder2 = replacement
                same
            }
            if (!swapped) {
                replacement.release()
                return false
            }
            // The old encoder is released on its own thread, so a slow release does not hold the
            // audio loop.
            Thread({ runCatching { vm.release() } }, "G1RecRelease-old_audio_encoder").start()
            val resumeUs = mix.audioSyncTimeUs
            // A positive sync time earlier than the last input stamp moves that stamp back to the
            // sync time, so the gap fill starts there.
            if (resumeUs > 0L) {
                if (resumeUs < mixTiming.lastInputTime) mixTiming.lastInputTime = resumeUs
            }
            if (!reported.element) {
                reported.element = true
                runCatching {
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("MIX audio encoder rebuilt ($id)"))
                }
            }
            // When any input was recorded, the timeline is marked paused, so writeMixSamples fills
            // the gap into the new encoder.
            if (mixTiming.lastInputTime != Long.MIN_VALUE) {
                mixTiming.paused = true
            }
            return true
        }

        // Labels each open result by position with fallback text shown. Example: "a1:<label>
        // a2:<label>" for two opens.
        fun describeTracks(
            a2: List<OpenResult>,
        ): String = a2.mapIndexed { idx, r ->
            "a${idx + 1}:" + SourceLabeler.describe(
                r.micReport,
                r.internalReport,
                r.stateNote,
                showFallbackText = true,
                fxReport = r.fxReport
            )
        }.joinToString(" ")

        /**
         * Runs the audio release on a daemon thread; if the thread cannot be started,
         * the release runs on the calling thread instead.
         */
        fun releaseAudioAsync(mergeLock: RecordingSessionJob) {
            // A new token from the registry is bound to the release task before it runs.
            val registry = PendingTokenRegistry
            val token = registry.nextToken()
            val task = TimedInvocation(registry, mergeLock, token) {}
            val result = runCatching {
                val thread = Thread(task, "G1RecRelease-audio")
                // The thread is a daemon thread, so a hung release does not keep the process
                // alive. If the thread cannot start, the task runs on the caller's thread.
                thread.isDaemon = true
                thread.start()
            }
            if (result.isFailure) {
                task.run()
            }
        }

    }
}
