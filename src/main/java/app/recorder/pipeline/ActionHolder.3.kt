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

/*
 * Recorder pipeline: holds the audio and video state, starts and stops
 * recording, and drains and feeds the audio encoder.
 */
class ActionHolder(
    val service: RecorderService,
    val projection: MediaProjection,
    val config: RecorderConfig
) {

    @Volatile
    var lastStopResult = false

    @Volatile
    var audioDurationUs = 0L

    var onStateChanged: Function1<*, *>? = null

    var onStop: Function0<*>? = null

    var timerJob: Job? = null

    @Volatile
    var recordingInfo: RecordingInfo? = null

    var session: RecordingSession? = null

    @Volatile
    var audioPtsOffsetUs = 0L

    @Volatile
    var pausedTimeUs = 0L

    @Volatile
    var startTimeUs = 0L

    @Volatile
    var audioBaseUs = 0L

    @Volatile
    var audioEndUs = 0L

    @Volatile
    var videoEndUs = 0L

    @Volatile
    var encoderSurface: Surface? = null

    @Volatile
    var orientationSurface: OrientationSurface? = null

    @Volatile
    var captureSurface: Surface? = null

    var captureWidth = 0

    var captureHeight = 0

    @Volatile
    var videoEncoder: VideoEncoder? = null

    @Volatile
    var audioEncoder: AacEncoder? = null

    @Volatile
    var audioRecorder: AudioRecorder? = null

    @Volatile
    var virtualDisplay: VirtualDisplay? = null

    @Volatile
    var muxer: RecordingMuxer? = null

    @Volatile
    var audioJob: Job? = null

    @Volatile
    var videoJob: Job? = null

    @Volatile
    var recordStartMs = 0L

    @Volatile
    var audioThread: Thread? = null

    @Volatile
    var stopRequested = false

    val output: Any

    val lazyHandler: Lazy<*>

    val lazyStateFlow: Lazy<*>

    val orientationSupport: Lazy<OrientationSupport>

    val lazyScope: Lazy<*>

    val lazyDispatcher: Lazy<*>

    val operationLock: tb.d_2

    val jobScope: ob.r_2

    val audioAborted: AtomicBoolean

    val pendingItems: ArrayList<Any?>

    val started: AtomicBoolean

    val stopping: AtomicBoolean

    val writeLock: Any

    @Volatile
    var audioWritesEnabled = false

    val stateLock: Any

    @Volatile
    var audioSource: AudioSource? = null

    val adjustedBufferInfo: Lazy<MediaCodec.BufferInfo>

    var portrait = false

    var orientation = 0

    companion object {

        /** Opens the muxer and the capture surface; returns the start error, or null on success. */
        @JvmStatic
        suspend fun prepareOutput(holder: ActionHolder): RecorderStartException? {
            RecordingDiagnostics.clear()
            RecordingDiagnostics.put("rec_phase", "STARTING")
            val service = holder.service
            val videoName = service.videoName
            // The recovery index is optional. Any failure to create it gives null, and recording
            // goes ahead without it.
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
                if (output is String) {
                    muxer.mediaMuxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } else if (output is FileDescriptor) {
                    muxer.mediaMuxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                }
            } catch (e: Exception) {
                return RecorderStartException("output", "muxer_prepare", e)
            }
            // The encoder is prepared only after the muxer opened, and its error is returned
            // unchanged.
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
            // A square size counts as landscape. For example, 1080x1920 gives portrait (1) and
            // 1920x1080 gives landscape (2).
            val isPortrait = height > width
            holder.portrait = isPortrait
            // 1 = portrait, 2 = landscape, as in Configuration.orientation
            holder.orientation = if (isPortrait) 1 else 2
            // The rotating renderer is used only when the device supports it and the preference is
            // exactly "Auto". Otherwise frames go straight to the encoder surface.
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
                // Raising the priority is best effort. It is skipped while the thread id is not
                // yet positive, and failures are ignored.
                runCatching {
                    val rendererThread = renderer.thread
                    if (rendererThread != null) {
                        val threadId = rendererThread.threadId
                        if (threadId > 0) {
                            Process.setThreadPriority(threadId, Process.THREAD_PRIORITY_DISPLAY)
                        }
                    }
                }
                val latch = CountDownLatch(1)
                val prepared = Ref.BooleanRef()
                renderer.handler!!.post(IndexedRunnable(26, renderer, prepared, latch))
                // This blocks the caller for up to 3 s while the renderer prepares on its own
                // thread. On timeout or failure the renderer is released, and capture falls back
                // to the encoder surface.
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
            // The capture surface is either the renderer's input surface or the encoder surface
            // itself.
            holder.captureSurface = surface
            return null
        }

        /** Stops recording once and returns whether the output was saved. */
        @JvmStatic
        suspend fun stop(holder: ActionHolder): Boolean {
            // Only the first caller runs the shutdown. Any later or concurrent caller gets
            // lastStopResult, which is still the previous value (false on first use) while the
            // first stop is in progress.
            if (!holder.stopping.compareAndSet(false, true)) {
                return holder.lastStopResult
            }
            holder.timerJob?.cancel(null)
            val videoEndUs = holder.videoEndUs
            // Waiting for audio only makes sense when video frames were written, recording is
            // still active, audio is not muted and the audio path has not aborted.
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
            // drainAudioEncoder writes samples while holding writeLock and checks this flag inside
            // it. Clearing the flag under the same lock waits for any write in progress, and no
            // audio sample starts after this point.
            synchronized(holder.writeLock) {
                holder.audioWritesEnabled = false
            }
            val job = holder.shutdownRecording(true)
            val renderer = holder.orientationSurface
            if (renderer != null) {
                runCatching {
                    renderer.stopped = true
                    renderer.handler?.removeCallbacksAndMessages(null)
                }
            }
            // The virtual display is released first so nothing renders into the surfaces freed
            // below. Each release is wrapped so that one failure does not skip the rest; only a
            // virtual display failure is reported.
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
            // This is read before muxer.stop() because the muxer reference is cleared afterwards.
            // A negative PTS means no sample was written. For example, first 1,000,000 and last
            // 4,500,000 give 3,500,000 us.
            holder.audioDurationUs = if (muxer != null) {
                val lastPts = muxer.lastAudioPtsUs
                val firstPts = muxer.firstAudioPtsUs
                if (lastPts >= 0L && firstPts >= 0L) (lastPts - firstPts).coerceAtLeast(0L) else 0L
            } else {
                0L
            }
            // A throw from stop() is reported and counts as not saved, and a null muxer also gives
            // false.
            val stopResult = runCatching { holder.muxer?.stop() ?: false }
            stopResult.exceptionOrNull()?.let { ErrorReporter.getInstance().report(it) }
            val saved = stopResult.getOrDefault(false)
            holder.muxer = null
            holder.lastStopResult = saved
            holder.audioPtsOffsetUs = 0L
            holder.pausedTimeUs = 0L
            val path = holder.output as? String
            // Only path outputs are scanned into the media store; FileDescriptor outputs are never
            // scanned.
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
                val stackTrace = holder.audioThread?.stackTrace ?: emptyArray()
                // Every "%s" is replaced with the formatted stack. With no audio thread the stack
                // is empty, and the exception keeps its own trace.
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
            var draining = true
            while (draining) {
                val encoder = holder.audioEncoder
                val output: Any = if (encoder != null) {
                    val info = encoder.bufferInfo
                    val codec = encoder.codec
                    if (codec != null) {
                        // The timeout here is 1000 us, i.e. 1 ms per dequeue.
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
                        // Codec-config buffers carry format data rather than samples, so they are
                        // never written. Empty buffers and buffers seen before the audio track
                        // exists are dropped too.
                        if (info.size > 0 && trackAdded.element &&
                            (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && holder.canWriteAudio()
                        ) {
                            synchronized(holder.writeLock) {
                                // This is checked again under writeLock because stop() may have
                                // cleared it after the check above.
                                if (holder.audioWritesEnabled) {
                                    val muxer = holder.muxer
                                    if (muxer != null && muxer.isActive()) {
                                        // adjustedBufferInfo is a single shared instance. It is
                                        // filled and consumed only under writeLock, so two writers
                                        // never overlap.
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
                        // Every dequeued buffer is handed back whether or not it was written.
                        // Otherwise the codec would run out of output buffers.
                        holder.audioEncoder?.codec?.releaseOutputBuffer(output.index, false)
                    }
                    OutputFormatChanged -> {
                        val format = holder.audioEncoder?.codec?.outputFormat
                        // The audio track is added once. MediaMuxer accepts tracks only before it
                        // starts, hence the muxerStarted check.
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
                                // The start listener runs outside muxer.lock so it never executes
                                // while the lock is held.
                                if (readyToStart) {
                                    muxer.startListener?.invoke()
                                }
                            }
                            // trackAdded becomes true only when addTrack succeeded. A failure
                            // leaves it false so a later format change can try again.
                            if (trackIndex >= 0) {
                                trackAdded.element = true
                                holder.audioRecorder?.onTrackAdded()
                            }
                        }
                    }
                    // Any other dequeue result, or a missing encoder or codec, ends this drain
                    // pass.
                    NoOutput -> draining = false
                    is EmptyOutputBuffer -> {
                        holder.audioEncoder?.codec?.releaseOutputBuffer(output.index, false)
                        draining = false
                    }
                }
            }
        }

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
            // With no encoder this returns -1. A result of 0 is retried up to 5 more times,
            // draining output between tries so the codec can free input buffers.
            var result = holder.audioEncoder?.queueInput(size, ptsUs, data) ?: -1
            var attempts = 0
            while (result == 0 && attempts < 5) {
                drainAudioEncoder(holder, trackAdded, idleCount)
                attempts++
                result = holder.audioEncoder?.queueInput(size, ptsUs, data) ?: -1
            }
            return result
        }

        /** Shows the stall notice at most every 10 s, and the recovery notice once the stall ends. */
        @JvmStatic
        fun updateStallNotice(
            lastShownAt: Ref.LongRef,
            shown: Ref.BooleanRef,
            holder: ActionHolder,
            stalled: Boolean
        ) {
            val now = SystemClock.elapsedRealtime()
            val messageRes: Int
            // A stalled call shows the notice only if 10 s have passed since the last one. For
            // example, after a notice at 0 s, a stall at 4 s shows nothing and one at 10 s shows
            // it again.
            if (stalled && now - lastShownAt.element >= 10000L) {
                lastShownAt.element = now
                shown.element = true
                messageRes = 2131952779
            } else {
                // The recovery notice is posted only once, on the first non-stalled call after a
                // stall notice was shown.
                if (stalled || !shown.element) {
                    return
                }
                shown.element = false
                messageRes = 2131952778
            }
            // Notices are posted to the main thread because the caller may run on a worker thread.
            holder.getMainHandler().post(HolderTask(holder, messageRes, 2))
        }
    }
}
