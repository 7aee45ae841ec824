package app.recorder.pipeline

import android.os.SystemClock
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import app.analytics.EventLogger
import app.audiocapture.AacEncoder
import app.audiocapture.AudioRecorder
import app.audiocapture.OpenResult
import app.audiocapture.DeferredOpener
import app.audiocapture.PendingTokenRegistry
import app.audiocapture.SourceState
import kotlin.concurrent.withLock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ActionHolder(val service: RecorderService, val audioScope: CoroutineScope) {

    @Volatile
    var paused = false

    @Volatile
    var audioEncoder: AacEncoder? = null

    @Volatile
    var recorder: AudioRecorder? = null

    @Volatile
    var internalCapture: Job? = null

    @Volatile
    var audioSource: AudioSource? = null

    // ── Start ───────────────────────────────────────────────────────────────

    suspend fun startRecording(requested: AudioSource) {
        // Without the audio permission the recording starts muted.
        if (!service.permissionHelper().hasAudioPermission(service)) {
            onAudioSourceChanged(requested, AudioSource.MUTE, "no_permission", false, R.string.noti_no_mic_permission)
            val registry = PendingTokenRegistry.instance
            startMixing(requested, AudioSource.MUTE, "no_permission", emptyList(), DeferredOpener.openCount.get(), registry.lock.withLock { registry.entries.size }, false)
            return
        }

        var encoder: AacEncoder? = null
        // At most two attempts 200 ms apart; a pause before or after the wait stops retrying.
        for (attempt in 0 until 2) {
            if (attempt > 0) {
                if (paused) break
                delay(200)
                if (paused) break
            }
            // Keeps the encoder reachable if cancellation lands after creation but before
            // withContext returns.
            var pending: AacEncoder? = null
            try {
                encoder = withContext(Dispatchers.IO) {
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
        if (encoder == null) {
            // A paused recording gets no mute notice.
            if (!paused) onAudioSourceChanged(requested, AudioSource.MUTE, "encoder_prepare", true, null)
            return
        }

        // The encoder is released here unless it was handed over to audioEncoder.
        var handedOver = false
        try {
            // Checked before any source is opened so a cancelled start does not open audio.
            currentCoroutineContext().ensureActive()

            val opener = DeferredOpener.openCount.get()
            val registry = PendingTokenRegistry.instance
            val pendingCount = registry.lock.withLock { registry.entries.size }
            // The confirmed count is only queried on IO when the registry holds entries.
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
            // Only a non-muted result takes the encoder; otherwise the finally block releases it.
            if (achieved != AudioSource.MUTE) {
                audioEncoder = encoder
                handedOver = true
            }

            EventLogger.log("rec_audio_start", describeTracks(opens))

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
                    // The notice needs every attempt to have failed at the "rec" stage; a missing
                    // attempt rules it out.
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
        val mic = AudioRecorder()

        // The deadline is absolute on the elapsed-realtime clock, e.g. 10 000 ms now gives 13 300
        // ms.
        val deadline = 3300L + SystemClock.elapsedRealtime()

        val audioWorker = audioScope.async(Dispatchers.IO) { mic.open(service, requested, deadline) }
        val result = try {
            // The wait is 500 ms longer than the open deadline, leaving open time to hit its own
            // deadline and return a result.
            withTimeoutOrNull(3800L) { audioWorker.await() }
        } catch (e: CancellationException) {
            mic.snapshot()
            audioWorker.invokeOnCompletion { if (recorder !== mic) mic.release() }
            throw e
        }

        // On timeout the partial state is reported, and the still-running open is cleaned up when
        // it ends.
        if (result == null) {
            val gaveUp = mic.snapshot()
            audioWorker.invokeOnCompletion { if (recorder !== mic) mic.release() }
            return gaveUp
        }
        // Only a recorder that produced audio is kept; a muted one stays unowned here.
        if (result.achievedSource != AudioSource.MUTE) recorder = mic
        return result
    }

    /** Internal and mixed sources also capture playback audio. */
    fun startInternalCapture() {
        if (audioSource != AudioSource.INTERNAL && audioSource != AudioSource.MIX) return
        internalCapture = audioScope.launch(Dispatchers.IO) { captureInternalAudio() }
    }
}
