package app.recorder.pipeline

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioPlaybackConfiguration
import android.media.projection.MediaProjection
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import app.audiocapture.AacEncoder
import app.audiocapture.OpenResult
import app.audiocapture.SourceLabeler
import app.audiocapture.TimingState
import audioinput.AudioInput
import app.capture3.PausedState
import app.capture3.RecordingState
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recorder2.RecordingDiagnostics
import app.video2.OrientationSurface
import app.video2.OrientationUpdateTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActionHolder(
    val service: RecorderService,
    val projection: MediaProjection,
    val config: RecorderConfig
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val watchdogDispatcher: CoroutineDispatcher = Dispatchers.Default

    val audioDead = AtomicBoolean(false)

    val phase = AtomicReference<RecorderState>()
    val completionGuard = AtomicBoolean(false)

    // Guards swapping of the audio encoder.
    val objectType = Any()

    @Volatile
    var audioSource: AudioSource = AudioSource.MUTE

    @Volatile
    var lastAudioPtsUs: Long = 0L

    @Volatile
    var lastEncodedTime: Long = 0L

    @Volatile
    var startTime: Long = 0L

    @Volatile
    var audioSyncTimeUs: Long = 0L

    @Volatile
    var displayRenderer: OrientationSurface? = null

    @Volatile
    var audioEncoder2: AacEncoder? = null

    @Volatile
    var virtualDisplay: VirtualDisplay? = null

    @Volatile
    var fallbackSource: AudioInput? = null

    @Volatile
    var audioJob: Job? = null

    var firstSampleWatchdog: Job? = null

    var latestSmallWidth: Int = 0
    var latestSmallHeight: Int = 0

    val displayMetrics by lazy { service.resources.displayMetrics }

    var firstFrame = false
    var failureCount: Int = 0

    /**
     * Mix paths act only while recording or paused.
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
        scope.launch(Dispatchers.IO) {
            onAudioSourceChanged(micRes, intRes, fxRes, hasMicTrack, null)
        }
    }

    fun onFirstSample() {
        val expected = RecorderState.AWAITING_FIRST_SAMPLE
        // Only the caller whose compareAndSet succeeds moves to RUNNING. In any other phase the
        // loop exits with no effect, so repeat calls do nothing.
        do {
            if (phase.compareAndSet(expected, RecorderState.RUNNING)) {
                firstSampleWatchdog?.cancel()
                RecordingDiagnostics.setCustomKey("rec_phase", "RUNNING")
                mainHandler.post { service.onRecordingStarted() }
                return
            }
        } while (phase.get() == expected)
    }

    fun onAudioDead(cause: String, mic: Boolean) {
        if (!usesMixSource()) return
        // Runs at most once. Later calls return here.
        if (!audioDead.compareAndSet(false, true)) return
        audioJob?.cancel()
        runCatching {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("MIX audio dead ($cause), track=$mic"))
        }
        // The fallback source is released only when the failure is not on the mic track.
        if (!mic) fallbackSource?.release()
        onAudioSourceChanged(this.audioSource, AudioSource.MUTE, "audio_dead", true, null)
        takePendingStop(null)?.invoke()
    }

    fun onOrientationChanged(orientation: Int) {
        // failureCount holds the last orientation handled here. It is updated before the renderer
        // check, so a change seen with no renderer is not retried.
        if (orientation == failureCount) return
        if (!usesMixSource()) return
        if (virtualDisplay == null) return
        failureCount = orientation
        if (displayRenderer == null) return

        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // Exceptions while reorienting are swallowed, so recording carries on.
        runCatching {
            val wasLandscape = firstFrame
            // A rotation is needed when the current orientation matches firstFrame. It is +90
            // unless the display is already at ROTATION_90.
            val needsRotation = (wasLandscape && isLandscape) || (!wasLandscape && !isLandscape)
            val degrees = if (needsRotation) {
                val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (windowManager.defaultDisplay.rotation != Surface.ROTATION_90) 90f else -90f
            } else 0f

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
                // The update is posted to the renderer's own thread and skipped once the renderer
                // is released.
                if (handler != null && !renderer.released) {
                    handler.post(OrientationUpdateTask(renderer, w, h, degrees, display, densityDpi))
                }
            }
        }
    }

    fun startMixCapture() {
        val cur = stateFlow.value
        if (cur is RecordingState) {
            lastAudioPtsUs = timeSource.microTime()
            stateFlow.value = PausedState()
            // If the state is still Paused after 5 s, the audio is treated as dead.
            scope.launch(watchdogDispatcher) {
                delay(5_000L)
                if (stateFlow.value is PausedState) onAudioDead("start_watchdog", false)
            }
        }
    }

    companion object {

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
            while (true) {
                val lastPts = mix.lastEncodedTime
                var len = 0
                if (mixTiming.paused) {
                    val baseStart = max(mixTiming.lastInputTime, lastPts)
                    val elapsed = timestampUs - baseStart
                    var gapSamples = 0L
                    if (elapsed > 0L) {
                        // Converts the gap to samples at 44100 Hz, e.g. 10_000 us gives 441
                        // samples and then 882 bytes, at two bytes per sample.
                        gapSamples = elapsed * 44100 / 1_000_000L
                    }
                    val capacity = mixTiming.capacity
                    // The gap is capped at the timing buffer's capacity, so a long gap is filled
                    // over several passes of this loop.
                    if (gapSamples >= capacity) {
                        gapSamples = capacity
                        mixTiming.lastOutputTime = baseStart
                        len = (gapSamples * 2).toInt()
                    } else if (generateSilence && gapSamples >= 64L) {
                        mixTiming.lastOutputTime = baseStart
                        len = (gapSamples * 2).toInt()
                    }
                }
                // Also reached at once when timing is not paused, so an unpaused call writes
                // nothing.
                if (len == 0) return
                val sourcePts = mixTiming.lastOutputTime
                // Any result other than 1 from the encoder feed ends the loop without advancing
                // lastInputTime.
                if (feedAudioFrame(mix, reported, counter, buffer, len, sourcePts) != 1) break
                // Advances the input clock by the bytes written, e.g. 882 bytes gives 441 samples,
                // which is 10_000 us after sourcePts, so the next pass sees a smaller gap.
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
            if (counter.element >= 3 || !mix.usesMixSource()) return false
            val vm = mix.audioEncoder2 ?: return false
            // The counter rises before the new encoder is stored, so failed attempts also use up
            // one of the three tries.
            counter.element++
            val replacement = AacEncoder()
            if (!replacement.store()) return false
            replacement.startTime = mix.startTime
            replacement.sampleBase = vm.sampleBase
            // The swap happens only if no other thread replaced the encoder since it was read. A
            // losing replacement is released.
            val swapped = synchronized(mix.objectType) {
                val same = mix.audioEncoder2 === vm
                if (same) mix.audioEncoder2 = replacement
                same
            }
            if (!swapped) {
                replacement.release()
                return false
            }
            // The old encoder is released on its own thread so this caller does not wait on it.
            Thread({ runCatching { vm.release() } }, "G1RecRelease-old_audio_encoder").start()
            val resumeUs = mix.audioSyncTimeUs
            if (resumeUs > 0L) {
                // The input clock only moves back to the sync point, never forward.
                if (resumeUs < mixTiming.lastInputTime) mixTiming.lastInputTime = resumeUs
            }
            if (!reported.element) {
                reported.element = true
                runCatching {
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("MIX audio encoder rebuilt ($id)"))
                }
            }
            // Pausing makes writeMixSamples fill the gap with silence. The MIN_VALUE input time is
            // left unpaused.
            if (mixTiming.lastInputTime != Long.MIN_VALUE) {
                mixTiming.paused = true
            }
            return true
        }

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

        fun codecError(cause: Exception): RecorderStartException =
            RecorderStartException(
                "codec_error",
                RecordingDiagnostics.describeError(cause),
                cause
            )

        fun hasCapturableMedia(
            players: List<AudioPlaybackConfiguration>
        ): Boolean {
            // allowedCapturePolicy needs API 29, so below Q this is always false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && players.isNotEmpty()) {
                for (p in players) {
                    val usage = p.audioAttributes.usage
                    val isMedia = usage == AudioAttributes.USAGE_MEDIA
                            || usage == AudioAttributes.USAGE_GAME
                            || usage == AudioAttributes.USAGE_UNKNOWN
                    // True when any media, game or unknown-usage player does not allow capture by
                    // all.
                    if (isMedia && p.audioAttributes.allowedCapturePolicy != AudioAttributes.ALLOW_CAPTURE_BY_ALL) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
