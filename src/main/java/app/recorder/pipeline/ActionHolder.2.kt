package app.recorder.pipeline

import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.SystemClock
import android.view.Surface
import android.widget.Toast
import app.audiocapture.AudioRecorder
import app.audiocapture.TimingState
import app.video2.OrientationSurface
import app.recorder.state.ActiveState
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import coroutine.closeable.l0_2

class ActionHolder(
    val service: RecorderService,
    val projection: MediaProjection,
    val config: RecorderConfig,
    val audioLazy: Lazy<*>,
    val audioEncoderHolder: Lazy<*>,
    val audioMetricsLazy: Lazy<*>,
    val clockHolder: Lazy<*>,
    val scope: tb.d_2,
    val coroutineContext: ob.r_2,
    val audioDead: AtomicBoolean,
    val stateLock: Any,
    val pendingEvents: ArrayList<Any>,
    val adBridge: com.google.android.gms.ads.internal.client.s_2,
    val completionGuard: AtomicBoolean,
    val aborted: AtomicBoolean
) {
    @Volatile var lastError: Exception? = null
    var completionCallback: (() -> Any?)? = null
    @Volatile var lastAudioPtsUs = -1L
    @Volatile var lastEncodedTime = -1L
    @Volatile var audioBytesWritten = 0L
    @Volatile var startTime = 0L
    @Volatile var audioSyncTimeUs = 0L
    @Volatile var maxDurationMs = -1L
    @Volatile var displayRenderer: OrientationSurface? = null
    @Volatile var inputSurface2: Surface? = null
    var videoWidth = 0
    var videoHeight = 0
    @Volatile var audioRecorder: AudioRecorder? = null
    @Volatile var virtualDisplay: VirtualDisplay? = null
    @Volatile var audioWatchdog: l0_2? = null
    @Volatile var durationMs: Long = -1L
    @Volatile var worker: Thread? = null
    @Volatile var paused = false
    @Volatile var enabled = false
    @Volatile var audioSource: AudioSource? = null
    var firstFrame = true
    var retryCount = 0

    // Reads recorder audio, pads gaps with silence and feeds the encoder until the job or the audio stops.
    // Audio is 2 bytes per frame at 44100 Hz.
    suspend fun recordLoop() {
        val wroteAudio = Ref.BooleanRef()
        // Caps each read at 4096 bytes, so a recorder with a larger buffer still yields chunks of
        // at most 4096 bytes; with no recorder the cap is also 4096.
        val buffer = ByteArray(minOf(4096, audioRecorder?.bufferSize ?: 8192))
        val timeline = TimingState()
        val silence = ByteArray(4096)
        var lastWriteAt = SystemClock.elapsedRealtime()
        val encoderState = kotlin.jvm.internal.s_2()
        val recovered = Ref.BooleanRef()
        val wasSuspended = Ref.BooleanRef()
        val suspendedSince = kotlin.jvm.internal.t_2()
        var graceUntil = 0L
        var suspended = false
        var readFailures = 0
        var stuckCount = 0
        var warned = false
        var crashReported = false
        var encodeFailures = 0
        while (currentCoroutineContext().isActive && isAudioRunning()) {
            try {
                // A missing recorder reads as -1, which counts toward the read-failure limit
                // below.
                var read = audioRecorder?.read(buffer.size, buffer) ?: -1
                // Once audioDead is set the loop ends without calling failAudio.
                if (audioDead.get()) {
                    return
                }
                val recorder = audioRecorder
                if (recorder != null) {
                    val event = recorder.pendingSourceEvent
                    if (event != null) {
                        // Clears the event before switching so each source event is handled once.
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
                if (audioRecorder?.restarted == true) {
                    // After a restart, every pass for 3 s marks a gap, but only once audio has
                    // been written (endPtsUs is no longer Long.MIN_VALUE).
                    graceUntil = SystemClock.elapsedRealtime() + 3000L
                }
                if (graceUntil > 0L && SystemClock.elapsedRealtime() < graceUntil
                    && timeline.endPtsUs != Long.MIN_VALUE
                ) {
                    timeline.gapPending = true
                }
                val nowSuspended = audioRecorder?.suspended == true
                if (nowSuspended) {
                    durationMs = SystemClock.elapsedRealtime()
                }
                if (nowSuspended != suspended) {
                    suspended = nowSuspended
                    // Runs only on a change of suspended state, not on every pass.
                    onSuspendChanged(suspendedSince, wasSuspended, this, nowSuspended)
                }
                if (read > 0) {
                    readFailures = 0
                    durationMs = SystemClock.elapsedRealtime()
                    lastWriteAt = durationMs
                    // Outside the active state the chunk is discarded; the encoder is still
                    // drained.
                    if (recordingState().value !is ActiveState && !canWriteAudio()) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    if (audioRecorder?.discardInput == true) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    var ptsUs = audioRecorder?.lastPtsUs ?: -1L
                    // A chunk stamped before lastEncodedTime is dropped, so audio behind the last
                    // encoded time is never queued.
                    if (ptsUs >= 0L && ptsUs < lastEncodedTime) {
                        drainEncoder(this, wroteAudio, encoderState)
                        continue
                    }
                    if (timeline.gapPending) {
                        val startUs = if (ptsUs >= 0L) ptsUs else clock().nowUs()
                        // Gaps longer than 10 s (10,000,000 us) are not filled with silence.
                        if (startUs - maxOf(timeline.endPtsUs, lastEncodedTime) <= 10000000L) {
                            fillSilence(timeline, this, silence, wroteAudio, encoderState, startUs, true)
                        }
                        // drop the part of the chunk that the silence already covers
                        val skip = if (timeline.gapPending && startUs < timeline.endPtsUs) {
                            // Rounds the overlap up to whole frames, times 2 bytes. For example,
                            // 10,000 us of overlap is 441 frames, so 882 bytes are skipped; the
                            // count stays even, so the frames stay aligned.
                            minOf(
                                ((timeline.endPtsUs - startUs) * 44100 + 999999L) / 1000000L * 2,
                                read.toLong()
                            ).toInt()
                        } else {
                            0
                        }
                        // The silence already covers the whole chunk, so nothing is queued.
                        if (skip >= read) {
                            drainEncoder(this, wroteAudio, encoderState)
                            continue
                        }
                        if (skip > 0) {
                            buffer.copyInto(buffer, 0, skip, read)
                            read -= skip
                            // Moves the timestamp past the skipped bytes: 882 bytes is 441 frames,
                            // which is 10,000 us.
                            ptsUs = startUs + skip / 2 * 1000000L / 44100
                        }
                    }
                    val result = queueAudio(this, wroteAudio, encoderState, buffer, read, ptsUs)
                    if (result == 1) {
                        if (ptsUs < 0L) {
                            ptsUs = clock().nowUs()
                        }
                        // A 4096-byte chunk is 2048 frames, which ends 46,439 us after ptsUs.
                        val endUs = read / 2 * 1000000L / 44100 + ptsUs
                        if (endUs > timeline.endPtsUs) {
                            timeline.endPtsUs = endUs
                        }
                        timeline.gapPending = false
                    }
                    if (result == 0) {
                        // Adds the chunk's length in microseconds, not bytes, for each result of
                        // 0.
                        audioBytesWritten += read / 2 * 1000000L / 44100
                        stuckCount++
                        if (stuckCount >= 40) {
                            // After 40 results of 0 in a row, the encoder is recovered; if
                            // recovery fails, the loop ends.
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
                    drainEncoder(this, wroteAudio, encoderState)
                    if (result != -1) {
                        encodeFailures = 0
                    } else {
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
                    // Negative reads while suspended and zero-byte reads never count; 200 counted
                    // failures in a row end the loop.
                    if (read < 0 && !nowSuspended) {
                        readFailures++
                        if (readFailures >= 200) {
                            failAudio("read=$read", wroteAudio.element)
                            return
                        }
                    }
                    // Idle means no data for at least 400 ms.
                    val idle = SystemClock.elapsedRealtime() - lastWriteAt >= 400L
                    if (recordingState().value is ActiveState) {
                        if (idle) {
                            if (timeline.endPtsUs != Long.MIN_VALUE) {
                                timeline.gapPending = true
                            }
                            // Silence is filled only up to 500 ms behind the clock.
                            val fillUntilUs = clock().nowUs() - 500000L
                            fillSilence(timeline, this, silence, wroteAudio, encoderState, fillUntilUs, false)
                        }
                    } else if (timeline.gapPending && idle) {
                        // Outside the active state, a pending gap is closed with silence up to
                        // lastAudioPtsUs.
                        fillSilence(timeline, this, silence, wroteAudio, encoderState, lastAudioPtsUs, true)
                        drainEncoder(this, wroteAudio, encoderState)
                    }
                    delay(5L)
                }
                // The warning is shown at most once per loop run, and never if the service already
                // shows one.
                if (!warned && !service.audioWarningShown && shouldWarnAudio()) {
                    warned = true
                    val messageRes = if (audioSource == AudioSource.MIX) 2131952383 else 2131952382
                    mainHandler().post { Toast.makeText(service, messageRes, Toast.LENGTH_SHORT).show() }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it ends the coroutine instead of counting as a
                // failure.
                throw e
            } catch (e: Exception) {
                // Only the first exception of a loop run is reported.
                if (!crashReported) {
                    r6.b_2.a().b(RuntimeException("MIX audio loop error", e))
                    crashReported = true
                }
                // Exceptions share the read-failure counter; at 200 the loop fails without trying
                // recovery.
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
                delay(10L)
            }
        }
    }
}
