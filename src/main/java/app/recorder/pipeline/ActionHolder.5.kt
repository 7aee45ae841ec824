package app.recorder.pipeline

import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recorder2.AudioDelayFlag
import app.recorder2.RecordingDiagnostics
import app.video2.AttemptCache
import app.video2.AttemptStore
import app.video2.EncoderAttempt
import app.video2.EncoderProbe
import app.video2.VideoEncoder
import com.google.android.gms.ads.internal.client.s_2
import com.google.android.gms.measurement.internal.r_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import app.analytics.Analytics
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlinx.coroutines.delay

class ActionHolder(
    val service: RecorderService,
    val config: RecorderConfig,
    val audioDead: AtomicBoolean,
    val phase: AtomicReference<ActionPhase>,
    val lock2: Any,
    val adBridge: s_2
) {

    /** Input surface of the video encoder. Null until [prepareEncoder] succeeds. */
    @Volatile var inputSurface: Surface? = null
    @Volatile var virtualDisplay: VirtualDisplay? = null

    @Volatile var paused = false

    @Volatile
    var lastError: Exception? = null

    @Volatile var audioCodec: VideoEncoder? = null

    /** Tries the encoder candidates in order until one yields an input surface.
     *  Returns null on success, else the exception that ends the start. */
    suspend fun prepareEncoder(): Serializable? {
        val lowEndDevice = config.isLowEndDevice(service)
        val caps = EncoderProbe.listAvcEncoders()
        val byName = caps.associateBy { it.codecName }

        // Stored encoder choices are dropped once per process.
        if (AttemptCache.legacyPrefsCleared.compareAndSet(false, true)) {
            runCatching { service.applicationContext.deleteSharedPreferences("encoder_choice") }
                .exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
        // baseKey is built before config is overwritten with the granted size, so it always names
        // the requested config, e.g. "1920x1080@60".
        val baseKey = "${config.width}x${config.height}@${config.fps}"
        val reqSummary = "${config.width}x${config.height}@${config.fps}"

        // Frame rate stored for the first encoder at this size, if any.
        val historyStore = AttemptStore.getInstance(service)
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
        val hardwareCaps = caps.filter { it.hardware }
        val softwareCaps = caps.filter { !it.hardware }
        val primary = hardwareCaps.firstOrNull() ?: softwareCaps.firstOrNull()
        // For example, 60 becomes 30, while 24 stays 24.
        val cappedFps = min(fps, 30)
        val attempts = ArrayList<EncoderAttempt>()

        // The requested rate is above 30 and the encoder's performance points rule it out.
        val perfRejected = fps > cappedFps && primary?.coversPerformancePoint(width, height, fps) == false
        // A stored rate is used only for requests above 30 and only when it does not exceed the
        // request.
        val knownFps = knownMaxFps?.takeIf { fps > cappedFps && it <= fps }
        val capsMaxFps = primary?.videoCapabilities?.let { capabilities ->
            runCatching { capabilities.getSupportedFrameRatesFor(width, height).upper.toInt() }.getOrNull()
        }

        if (perfRejected || knownFps != null) {
            // For example, fps 60 rejected by performance points with no stored rate gives a
            // ceiling of 60. A stored rate of 48 lowers it to 48.
            val ceiling = min(if (perfRejected) fps else Int.MAX_VALUE, knownFps ?: Int.MAX_VALUE)
            // The reported frame-rate range counts only when it is below the stored rate, so it
            // cannot raise a rung above what was stored.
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
            EncoderProbe.addAttempt(attempts, primary, width, height, fps, "requested")
            if (capsMaxFps != null && capsMaxFps < fps) {
                fpsLadder.firstOrNull { it < fps && it <= capsMaxFps }?.let {
                    EncoderProbe.addAttempt(attempts, primary, width, height, it, "fps_max")
                }
            }
        }
        if (fps > cappedFps) {
            EncoderProbe.addAttempt(attempts, primary, width, height, cappedFps, "fps30")
        }
        for (codec in Sa.i_2.Q(hardwareCaps)) {
            EncoderProbe.addAttempt(attempts, codec, width, height, cappedFps, "codec")
        }
        for ((sizeWidth, sizeHeight) in fallbackSizes) {
            EncoderProbe.addAttempt(attempts, primary, sizeWidth, sizeHeight, cappedFps, "size")
        }
        softwareCaps.firstOrNull()?.let { software ->
            val size = softwareSize ?: Pair(width, height)
            EncoderProbe.addAttempt(attempts, software, size.first, size.second, cappedFps, "software")
        }
        // This runs when addAttempt added nothing. The hardware flag defaults to true when there
        // is no encoder at all.
        if (attempts.isEmpty()) {
            attempts.add(EncoderAttempt(width, height, fps, primary?.codecName, "forced", primary?.hardware ?: true))
        }

        // Why the requested config is not tried first, if it is not.
        val suppressionReason = when {
            attempts.any { it.label == "requested" || it.label == "forced" } -> null
            attempts.any { it.label == "perf" } -> "perf_points"
            attempts.any { it.label == "fps_known" } -> "fps_known"
            else -> "caps_unsupported"
        }

        // A remembered rung for this config is used only after at least two successes.
        val remembered = synchronized(AttemptCache.lock) {
            // successCounts reaches 2 only through fallback successes counted below.
            if ((AttemptCache.successCounts[baseKey] ?: 0) < 2) {
                null
            } else {
                AttemptCache.rememberedAttempts[baseKey]?.let {
                    EncoderAttempt(it.inputWidth, it.inputHeight, it.outputFps, it.codecName, "cached", it.hardware)
                }
            }
        }
        val candidates = if (remembered != null) {
            // The remembered rung goes first, and the same rung is removed from the rest so it is
            // not tried twice.
            listOf(remembered) + attempts.filterNot { it.matches(remembered) }
        } else {
            attempts
        }

        val budgetStart = SystemClock.elapsedRealtime()
        val errors = java.lang.StringBuilder()
        if (suppressionReason != null) errors.append("requested:").append(suppressionReason).append(' ')
        val reject = ArrayList<EncoderAttempt>()
        var lastFailure: Throwable? = null
        var requestedFailed = false
        var lastDetail = ""
        var cause: Throwable? = null
        // Candidates are tried in order; the first that yields a surface ends the method.
        for (attempt in candidates) {
            // After 6 s only the software rung is still tried.
            if (attempt.label != "software" && SystemClock.elapsedRealtime() - budgetStart >= 6000L) continue

            var retry = 0
            while (true) {
                // A stop is checked before every try, retries included, and ends the start with an
                // exception rather than null.
                if (paused) return RecorderStartException("encoder_prepare", "stop_requested", null)
                val probe = attempt.codecName?.let { byName[it] }
                // When the codec's caps are known, the bitrate is clamped to its range. Otherwise
                // config.getValidBitrate decides.
                var bitrate = config.calculateBitrate(service, attempt.inputWidth, attempt.inputHeight, attempt.outputFps)
                if (probe != null) {
                    probe.videoCapabilities?.bitrateRange?.let { range ->
                        bitrate = bitrate.coerceIn(range.lower, range.upper)
                    }
                } else {
                    bitrate = config.getValidBitrate(bitrate)
                }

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
                // The encoder stays in audioCodec on success and is cleared again when the attempt
                // fails.
                audioCodec = encoder

                RecordingDiagnostics.recordString("rec_size", "${attempt.inputWidth}x${attempt.inputHeight}")
                RecordingDiagnostics.recordLong(attempt.outputFps.toLong(), "rec_fps")
                RecordingDiagnostics.recordLong(bitrate.toLong(), "rec_bitrate")
                if (attempt.hardware) AudioDelayFlag.AUDIO_MIC_OPEN_DELAY

                val mime = encoder.mimeType
                val surface: Surface? = try {
                    AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
                    val format = MediaFormat.createVideoFormat(mime, encoder.width, encoder.height)
                    format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                    format.setInteger("bitrate", encoder.bitRate)
                    format.setInteger("frame-rate", encoder.frameRate)
                    format.setInteger("i-frame-interval", encoder.iFrameInterval)
                    // A named codec is created when preferredEncoder is set, else any encoder for
                    // the MIME type.
                    val codec = encoder.preferredEncoder?.let { MediaCodec.createByCodecName(it) }
                        ?: MediaCodec.createEncoderByType(mime)
                    encoder.codec = codec
                    encoder.outputPath = runCatching { codec.name }.getOrNull()
                    if (encoder.tuneForDevice) {
                        encoder.applyDeviceTuning(encoder.codec, format)
                    }
                    // configure, createInputSurface and start must run in this order, because
                    // MediaCodec only hands out an input surface between configure and start.
                    encoder.prepareState()
                    encoder.codec?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    encoder.inputSurface = encoder.codec?.createInputSurface()
                    encoder.codec?.start()
                    encoder.inputSurface
                } catch (throwable: Throwable) {
                    encoder.failure = throwable
                    // The codec is released on any failure, so the next rung or retry can allocate
                    // a new one.
                    encoder.release()
                    null
                }

                val codec = encoder.outputPath ?: attempt.codecName
                RecordingDiagnostics.recordString("rec_codec", codec ?: "")

                if (surface != null) {
                    errors.append(attempt.label)
                    errors.append(":ok")
                    RecordingDiagnostics.recordString("rec_encoder_path", errors.toString())

                    // inputSurface is set only on success. It remains null if every candidate
                    // fails.
                    inputSurface = surface
                    // The session keeps the granted size and frame rate.
                    config.width = attempt.inputWidth
                    config.height = attempt.inputHeight
                    config.fps = attempt.outputFps

                    // A failure while storing rejections is only reported and does not undo the
                    // successful start.
                    runCatching { historyStore.recordRejection(reject, attempt) }
                        .exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }

                    val hadFallback = requestedFailed
                    val finalSummary = errors.toString()
                    when (attempt.label) {
                        "requested", "forced" -> {
                            // A successful requested config drops any remembered fallback for this
                            // key and returns without the fallback analytics.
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
                    // A crash report is sent only when the requested config failed earlier and a
                    // cause was captured.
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
                // cause keeps the first failure of the whole run, not the latest.
                if (cause == null) cause = error
                val detail = "codec=$codec size=${attempt.inputWidth}x${attempt.inputHeight} fps=${attempt.outputFps} bitrate=$bitrate"
                errors.append(attempt.label)
                    .append(':')
                    .append(RecordingDiagnostics.describeError(error))
                    .append(' ')

                // Transient means an IOException, or a CodecException (thrown directly or as the
                // cause) that is transient, out of resources or reclaimed. Only these are retried.
                val transient = error is IOException ||
                        ((error as? MediaCodec.CodecException) ?: (error.cause as? MediaCodec.CodecException))
                            ?.let { it.isTransient || it.errorCode == MediaCodec.CodecException.ERROR_INSUFFICIENT_RESOURCE || it.errorCode == MediaCodec.CodecException.ERROR_RECLAIMED }
                                ?: false
                val withinBudget = SystemClock.elapsedRealtime() - budgetStart < 6000L

                // Transient failures are retried up to twice, backing off 200 ms then 400 ms.
                if (transient && retry < 2 && withinBudget) {
                    delay(200L shl retry)
                    retry++
                    continue
                }

                // Failures that stay transient after their retries are not added to reject, so
                // recordRejection never sees them. A non-transient failure of the requested or
                // forced rung sets requestedFailed, which later lets a working hardware fallback
                // be remembered.
                if (!transient) {
                    reject.add(attempt)
                    when (attempt.label) {
                        "requested", "forced" -> requestedFailed = true
                        "cached" -> AttemptCache.evict(baseKey)
                    }
                }
                lastDetail = detail
                lastFailure = error
                break
            }
        }
        RecordingDiagnostics.recordString("rec_encoder_path", errors.toString().trim())
        // tries counts candidates, including ones skipped by the budget, not individual retries.
        return RecorderStartException(
            "encoder_prepare",
            RecordingDiagnostics.describeError(lastFailure) + " " + lastDetail + " tries=" + candidates.size,
            lastFailure
        )
    }

}
