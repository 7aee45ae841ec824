/*
 * Bundles a codec output ByteBuffer, its BufferInfo and an index as one value.
 */
package media.codec

import android.media.MediaCodec
import java.nio.ByteBuffer

data class CodecOutputBuffer(
    val buffer: ByteBuffer,
    val info: MediaCodec.BufferInfo,
    val index: Int,
) {
    override fun toString(): String = "Data(buffer=$buffer, info=$info, index=$index)"
}
