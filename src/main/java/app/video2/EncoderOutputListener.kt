package app.video2

import android.media.MediaCodec
import android.media.MediaFormat

/** Receives what the video encoder puts out (CodecCallback hands each event on). */
interface EncoderOutputListener {
    fun onError(error: Throwable)

    fun onFormatChanged(codec: MediaCodec, format: MediaFormat)

    /** The end of the stream, at the output buffer index. */
    fun onEndOfStream(index: Int)

    /** An encoded buffer, its timestamp already rebased. */
    fun onOutput(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo)
}
