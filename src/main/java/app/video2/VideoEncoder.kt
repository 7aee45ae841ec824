/*
 * Holds an H.264 (video/avc) MediaCodec encoder and its input Surface, and manages the background
 * thread its asynchronous callbacks run on. None of these methods assigns encoder.
 * startCallbackThread must run after encoder is set and, as MediaCodec requires for setCallback,
 * before the codec is configured; otherwise no callback is attached. applyBitrateMode adjusts a
 * format before configuration, and requestSyncFrame and setDropInputFrames adjust a running codec.
 * release tears everything down in a fixed order and resets the inherited timestamp state.
 */
package app.video2

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import serialization.json.internal.DispatchLambda
import media.codec.TimestampClamper

class VideoEncoder(
    val width: Int, val height: Int,
    val bitRate: Int, val frameRate: Int,
    val mediaDataListener: EncoderOutputListener, private val useBitrateMode: Boolean,
    highProfile: Boolean, private val sessionTag: String?
) : TimestampClamper() {

    @JvmField var encoder: MediaCodec? = null
    @JvmField var inputSurface: Surface? = null
    @JvmField var encoderListener: DispatchLambda? = null
    @JvmField var isStarted: Boolean = false
    @JvmField var isReleased: Boolean = false
    @JvmField var lastError: Throwable? = null
    @JvmField var outputPath: String? = null
    @Volatile @JvmField var lastFrameTimeUs: Long = 0L
    val mimeType = "video/avc"
    private val profile = if (highProfile) 2 else 1

    @Volatile
    @JvmField
    var lastPresentationTimeUs: Long = -1L

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * Finds the codec's info by name among the regular codecs and sets VBR only if its encoder
     * capabilities support it. A null encoder, unknown name, missing capability or any exception
     * leaves the format unchanged, because the returns exit the whole method.
     */
    fun applyBitrateMode(encoder: MediaCodec?, format: MediaFormat) {
        if (encoder == null) return
        val codecName = encoder.name ?: return
        runCatching {
            val codecs = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            val info = codecs.find { it.name == codecName } ?: return
            val caps = info.getCapabilitiesForType(mimeType) ?: return
            val enc = caps.encoderCapabilities ?: return
            if (enc.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
                format.setInteger(
                    MediaFormat.KEY_BITRATE_MODE,
                    MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
                )
            }
        }
    }

    fun release() {
        lastPtsUs = 0L
        clampCount = 0
        clampReported = false
        // Each step runs in its own runCatching, so a failure while stopping the codec or
        // releasing the surface still lets the later steps run; the thread is shut down last.
        runCatching { encoder?.stop() }
        runCatching {
            currentTimeUs = 0
            lastPresentationTimeUs = -1L
            lastFrameTimeUs = 0L
            inputSurface?.release()
            inputSurface = null
        }
        runCatching {
            encoder?.release()
            encoder = null
        }
        runCatching {
            handler?.removeCallbacksAndMessages(null)
            handler = null
            handlerThread?.quitSafely()
            // Joining from the handler thread itself would only sit out the one-second timeout, so
            // the join is skipped there; if the wait is interrupted, quit drops any messages still
            // queued.
            if (Thread.currentThread() != handlerThread) {
                try {
                    handlerThread?.join(1000)
                } catch (ie: InterruptedException) {
                    handlerThread?.quit()
                }
            }
            handlerThread = null
        }
    }

    fun requestSyncFrame() {
        runCatching {
            encoder?.let {
                val params = Bundle()
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0)
                it.setParameters(params)
            }
        }
    }

    fun startCallbackThread() {
        val thread = HandlerThread(
            "VideoThread",
            android.os.Process.THREAD_PRIORITY_DISPLAY
        )
        handlerThread = thread
        thread.start()
        // getLooper is valid only after start; the callback is registered with this handler so the
        // codec's events run on this thread.
        handler = thread.looper.let { Handler(it) }
        val callback = CodecCallback(this)
        encoder?.setCallback(callback, handler)
    }

    fun setDropInputFrames(dropFrames: Boolean): Boolean {
        // Returns true whenever nothing threw, including when encoder is null and no parameter was
        // sent.
        return runCatching {
            encoder?.let {
                val params = Bundle()
                params.putInt(
                    "drop-input-frames",
                    if (dropFrames) 1 else 0
                )
                it.setParameters(params)
            }
        }.isSuccess
    }
}
