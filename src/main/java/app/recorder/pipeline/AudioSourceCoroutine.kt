/*
 * Opens the inputs named by an AudioSource and adopts them into the shared AudioRecorder. MUTE
 * returns at once. Otherwise, deferred openers for microphone and internal capture are created,
 * started, and awaited under one shared timeout. The effective source is then recomputed from what
 * actually opened, so a MIX request can become one input or MUTE. recorder.phase moves through
 * "pre", "wait", "adopt" and "done". For MIX it also builds the mixing buffers and starts a
 * dedicated thread.
 */
package app.recorder.pipeline

import android.media.projection.MediaProjection
import app.audiocapture.AudioRecorder
import app.audiocapture.DeferredOpener
import app.audiocapture.OpenResult
import app.audiocapture.OpenedRecord
import app.audiocapture.RecordOpener
import app.audiocapture.ResultWithTime
import app.audiocapture.SyncBuffer
import app.audiocapture.TimestampEstimator
import app.recorder2.AudioDelayFlag
import app.serial.ActionHandler
import buffer.DelayLine
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import results.ResultMapper
import tasks.RecorderTask
import timing.DelayState
import java.util.concurrent.TimeUnit

internal class AudioSourceCoroutine(private val state: AudioRecorder, private val projectionHolder: ActionHolder, private val source: AudioSource, private val timeoutMs: Long) {
    suspend operator fun invoke(): OpenResult {
        val projection: MediaProjection? = projectionHolder.mediaProjection
        val audioSource = source
        val timeout = timeoutMs
        val recorder = state
        // A MUTE request creates no openers and stores no projection, and both holders are null.
        if (audioSource == AudioSource.MUTE) {
            return OpenResult(
                resolvedSource = AudioSource.MUTE,
                micHolder = null,
                internalHolder = null
            )
        } else run {
            recorder.phase = "pre"
            val openDelayFlag = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            recorder.mediaProjection = projection
            // MIX sets both flags. MICROPHONE gives useMic true and useInternal false, and
            // INTERNAL gives the reverse.
            val useMic = audioSource == AudioSource.MICROPHONE || audioSource == AudioSource.MIX
            val useInternal = audioSource == AudioSource.INTERNAL || audioSource == AudioSource.MIX
            var micOpener: DeferredOpener? = null
            var internalOpener: DeferredOpener? = null
            micOpener =
                if (useMic) recorder.createOpener("mic", AudioDelayFlag.AUDIO_MIC_OPEN_DELAY, RecordOpener(recorder, audioSource, timeout)) else null
            internalOpener = if (useInternal) recorder.createOpener(
                "internal",
                AudioDelayFlag.AUDIO_INTERNAL_OPEN_DELAY,
                ActionHandler(recorder, projection)
            ) else null
            // Both openers are stored on the recorder before either is started. An input that was
            // not requested leaves null here.
            recorder.micOpener = micOpener
            recorder.internalOpener = internalOpener
            recorder.phase = "wait"
            if (micOpener != null) {
                val openerCounter = DeferredOpener.openCount
                micOpener.start(null, 0L)
            }
            if (internalOpener != null) {
                // The internal source is started after the microphone one
                internalOpener.start(micOpener, 400L)
            }
            // Wait for each opener only for what is left of the shared timeout
            if (micOpener != null) {
                // With a timeout of 3000 and 1200 already elapsed, the wait is at most 1800. If
                // the elapsed time has reached the timeout, no wait happens.
                val remaining = timeout - micOpener.elapsedClock()
                val latch = micOpener.latch
                // await() returns false on timeout. Either way, the code moves on and uses
                // whatever result the opener has.
                if (remaining <= 0L || !latch.await(remaining, TimeUnit.MILLISECONDS)) {
                    latch.count
                }
            }
            if (internalOpener != null) {
                val remaining = timeout - internalOpener.elapsedClock()
                val latch = internalOpener.latch
                if (remaining <= 0L || !latch.await(remaining, TimeUnit.MILLISECONDS)) {
                    latch.count
                }
            }
            recorder.phase = "adopt"
            val micResult = if (micOpener != null) micOpener.result() else null
            val internalResult =
                if (internalOpener != null) internalOpener.result() else null
            // Both inputs are reported, including a null result for an input that was not
            // requested.
            AudioRecorder.reportResult("mic", micResult)
            AudioRecorder.reportResult("internal", internalResult)
            val micHolder = if (micResult != null) ResultMapper.toStreamHolder(micResult) else null
            val internalHolder =
                if (internalResult != null) ResultMapper.toStreamHolder(internalResult) else null
            // A result that is not a ResultWithTime counts as not opened.
            val micTimedResult = micResult as? ResultWithTime
            val micOpened = micTimedResult?.result as OpenedRecord?
            val internalTimedResult = internalResult as? ResultWithTime
            val internalOpened = internalTimedResult?.result as OpenedRecord?
            if (recorder.cancelled.get()) {
                micOpened?.let { AudioRecorder.releaseRecord(it) }
                internalOpened?.let { AudioRecorder.releaseRecord(it) }
                return OpenResult(
                    resolvedSource = AudioSource.MUTE,
                    micHolder = micHolder,
                    internalHolder = internalHolder
                )
            }
            if (micOpened != null) {
                // maxLatency keeps the largest value across inputs, so a mic latency of 20 and an
                // internal latency of 35 leave 35.
                recorder.maxLatency = maxOf(recorder.maxLatency, micOpened.latency)
                recorder.micRecord = micOpened.record
                val effect = micOpened.effects
                // A null effects value leaves any earlier recorder.audioEffect in place.
                if (effect != null) recorder.audioEffect = effect
            }
            if (internalOpened != null) {
                recorder.maxLatency = maxOf(recorder.maxLatency, internalOpened.latency)
                recorder.internalRecord = internalOpened.record
            }
            var source = audioSource
            val hasMic = micOpened != null
            val hasInternal = internalOpened != null
            // If MIX was requested but only the microphone opened, the result is MICROPHONE. If
            // neither opened, it is MUTE.
            source = if (hasMic && hasInternal) AudioSource.MIX else if (hasMic) AudioSource.MICROPHONE else if (hasInternal) AudioSource.INTERNAL else AudioSource.MUTE
            if (source == AudioSource.MUTE) {
                // Nothing opened, so all recorder state is released. captureInfo is still
                // returned.
                recorder.releaseAll()
                return OpenResult(
                    resolvedSource = AudioSource.MUTE,
                    micHolder = micHolder,
                    internalHolder = internalHolder,
                    projectionHolder = recorder.captureInfo
                )
            }
            if (source != AudioSource.MIX) {
                // The effect is released for every single-input source. runCatching keeps a
                // failing release from aborting setup, and the field is cleared either way.
                runCatching {
                    val effect = recorder.audioEffect
                    if (effect != null) {
                        effect.release()
                    }
                }
                recorder.audioEffect = null
            }
            recorder.activeSource = source
            // The estimator uses the internal record's start time for INTERNAL. For MICROPHONE and
            // MIX it uses the microphone record's start time.
            recorder.timestampEstimator =
                TimestampEstimator(
                    recorder.startTimeOf(if (source == AudioSource.INTERNAL) recorder.internalRecord else recorder.micRecord)
                )
            val resolvedDelayFlag = if (source == AudioSource.INTERNAL) AudioDelayFlag.AUDIO_MIC_OPEN_DELAY else AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            recorder.audioReady = true
            if (source == AudioSource.MIX) {
                val syncBuffer = SyncBuffer()
                recorder.syncBuffer = syncBuffer
                val delayLine = DelayLine()
                // Eight slots of 4096 bytes each, matched by the sizes and timestamps arrays of
                // length 8.
                delayLine.chunks = Array(8) { ByteArray(4096) }
                delayLine.sizes = IntArray(8)
                delayLine.timestamps = LongArray(8)
                recorder.delayLine = delayLine
                val delayState = DelayState()
                delayState.lastTimestamp = -1L
                recorder.delayState = delayState
                recorder.micMixBuffer = ByteArray(4096)
                recorder.internalMixBuffer = ByteArray(4096)
                recorder.mixEnded = false
                val internalStartTime = recorder.startTimeOf(recorder.internalRecord)
                // The thread runs RecorderTask with the internal record's start time and the
                // shared SyncBuffer. Its reference is kept in mixThread.
                val thread = Thread(RecorderTask(recorder, internalStartTime, syncBuffer, 1), "G1RecInternalAudio")
                thread.start()
                recorder.mixThread = thread
            }
            recorder.phase = "done"
            return OpenResult(
                resolvedSource = source,
                micHolder = micHolder,
                internalHolder = internalHolder,
                projectionHolder = recorder.captureInfo
            )
        }
    }
}
