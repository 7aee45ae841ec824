/*
 * Wraps a MediaCodec AAC-LC encoder (44100 Hz, mono, 128 kbit/s). prepare builds, configures and
 * starts it. queueInput copies each PCM chunk into a free input buffer, stamping it with a
 * presentation time offset by the inherited currentTimeUs. release stops the codec and clears it,
 * so prepare can run again afterwards. Until prepare succeeds, codec is null and queueInput
 * returns -1.
 */
package app.audiocapture

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.capture3.MicrosClock
import app.recorder2.AudioDelayFlag
import media.codec.TimestampClamper

/**
 * AAC-LC encoder at 44100 Hz mono and 128 kbit/s. Presentation times are measured from
 * currentTimeUs.
 */
class AacEncoder : TimestampClamper() {

    var codec: MediaCodec? = null
    val bufferInfo = MediaCodec.BufferInfo()
    private val sampleRate = 44100
    private val channelCount = 1
    private val bitRate = 128000

    @Volatile
    private var errorReported = false

    /**
     * Resets the inherited clamp state and currentTimeUs to zero/false before stopping. codec is
     * nulled whether or not stop and release throw.
     */
    fun release() {
        lastPtsUs = 0L
        clampCount = 0
        clampReported = false
        try {
            currentTimeUs = 0L
            codec?.stop()
            codec?.release()
        } catch (e: Exception) {
            // stop can throw, for example on a codec that never started, so release is retried on
            // its own and any further error is ignored.
            try { codec?.release() } catch (ignored: Exception) {}
        }
        codec = null
    }

    fun prepare(): Boolean {
        return try {
            AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            val format =
                MediaFormat.createAudioFormat(
                    MediaFormat.MIMETYPE_AUDIO_AAC,
                    sampleRate,
                    channelCount
                ).apply {
                    setInteger(
                        MediaFormat.KEY_AAC_PROFILE,
                        MediaCodecInfo.CodecProfileLevel.AACObjectLC
                    )
                    setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                    // Limits each input buffer to 8192 bytes.
                    setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192)
                }
            val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            // codec is assigned before configure and start, so if either throws, release() in the
            // catch still frees the encoder.
            codec = encoder
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Audio encoder prepare ERROR", e))
            release()
            false
        }
    }

    // Called for every PCM chunk, so only the first failure is reported.
    // Returns 1 when queued, 0 when no input buffer is free, -1 on error or without a codec.
    fun queueInput(
        size: Int,
        timestampUs: Long,
        pcmData: ByteArray
    ): Int {
        val codec = this.codec ?: return -1
        return try {
            AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            // Waits at most 10 ms for a free input buffer. A negative index makes the caller see 0
            // and retry later.
            val index = codec.dequeueInputBuffer(10_000)
            if (index < 0) return 0
            val clockNow = if (timestampUs >= 0 ) timestampUs else MicrosClock.microTime()
            // For example, a clockNow of 5_000_000 with currentTimeUs of 4_000_000 gives 1_000_000
            // µs. A clock earlier than currentTimeUs is clamped to 0.
            val presentationTime = (clockNow - currentTimeUs).coerceAtLeast(0L)

            val buffer = codec.getInputBuffer(index)
            if (buffer == null) {
                // The dequeued index is handed back as an empty buffer so it is not held forever.
                codec.queueInputBuffer(index, 0, 0, presentationTime, 0)
                return 0
            }
            buffer.clear()
            // ByteBuffer.put throws when size exceeds the buffer's capacity, which ends in the
            // catch and a return of -1.
            buffer.put(pcmData, 0, size)
            codec.queueInputBuffer(index, 0, size, presentationTime, 0)
            1
        } catch (e: Exception) {
            // errorReported is never cleared in this class, so each instance reports at most one
            // exception.
            if (!errorReported) {
                errorReported = true
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            -1
        }
    }
}
