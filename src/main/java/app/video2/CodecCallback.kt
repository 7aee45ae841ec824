/*
 * Passes an encoder's asynchronous MediaCodec events to encoder.mediaDataListener and rebases
 * output timestamps on the way. End-of-stream markers without payload and codec-config buffers
 * skip rebasing. Data buffers are rebased against a base kept on the encoder, which the next data
 * frame sets while lastPresentationTimeUs is negative. Listener exceptions are caught in each
 * callback and never reach MediaCodec.
 */
package app.video2

import android.media.MediaCodec
import android.media.MediaFormat
import app.capture3.MicrosClock

class CodecCallback(val encoder: VideoEncoder) : MediaCodec.Callback() {
    override fun onInputBufferAvailable(mediaCodec: MediaCodec, index: Int) {
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        val encoder = this.encoder
        try {
            encoder.mediaDataListener.onError(e)
        } catch (e2: Throwable) {
            Result.failure<Any?>(e2)
        }
    }

    /**
     * If onFormatChanged throws, the exception goes to the same listener's onError, and a throw
     * from that is caught too.
     */
    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        val listener = this.encoder.mediaDataListener
        try {
            listener.onFormatChanged(codec, format)
        } catch (e: Exception) {
            try {
                listener.onError(e)
            } catch (e2: Throwable) {
                Result.failure<Any?>(e2)
            }
        }
    }

    override fun onOutputBufferAvailable(mediaCodec: MediaCodec, index: Int, bufferInfo: MediaCodec.BufferInfo) {
        val encoder = this.encoder
        try {
            val eos = (bufferInfo.flags and 4) != 0
            val codecConfig = (bufferInfo.flags and 2) != 0
            // An end-of-stream buffer that is empty or holds only config data ends the stream
            // without any onOutput call.
            if (eos && (bufferInfo.size <= 0 || codecConfig)) {
                encoder.mediaDataListener.onEndOfStream(index)
                return
            }
            if (codecConfig) {
                encoder.mediaDataListener.onOutput(mediaCodec, index, bufferInfo)
                return
            }
            // The first data frame fixes the base. Its own time is used when the clock is 0 to
            // 10,000,000 ahead of it. For example, at pts 5,000,000 with clock 5,020,000, the base
            // is 5,000,000 - currentTimeUs; otherwise the clock value is used.
            if (encoder.lastPresentationTimeUs < 0 && !codecConfig) {
                // From here on, each data frame's pts becomes pts minus this first pts plus
                // lastFrameTimeUs, floored at 0. E.g. a first pts of 5,000,000, lastFrameTimeUs of
                // 1,000,000 and a later pts of 5,033,000 give 1,033,000.
                encoder.lastPresentationTimeUs = bufferInfo.presentationTimeUs
                val rawTime = MicrosClock.microTime()
                val delta = rawTime - bufferInfo.presentationTimeUs
                encoder.lastFrameTimeUs = if (delta in 0..10_000_000) {
                    bufferInfo.presentationTimeUs - encoder.currentTimeUs
                } else {
                    rawTime - encoder.currentTimeUs
                }
            }
            // Rebase the output timestamp onto the first frame's base time.
            bufferInfo.presentationTimeUs = Math.max(
                bufferInfo.presentationTimeUs - encoder.lastPresentationTimeUs + encoder.lastFrameTimeUs,
                0L
            )
            // For an end-of-stream buffer that carries data, the flag is cleared so onOutput
            // treats it as a normal frame, then onEndOfStream follows with the same index.
            if (eos) {
                val flags = bufferInfo.flags
                bufferInfo.flags = flags and 4.inv()
                encoder.mediaDataListener.onOutput(mediaCodec, index, bufferInfo)
                encoder.mediaDataListener.onEndOfStream(index)
            } else {
                encoder.mediaDataListener.onOutput(mediaCodec, index, bufferInfo)
            }
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
    }
}
