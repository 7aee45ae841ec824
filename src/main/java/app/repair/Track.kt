/*
 * Describes one track to repair: its video format, codec setup, audio config and sample entries.
 */
package app.repair

import java.io.File

class Track(
    val file: File,
    val name: String,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val sps: ByteArray,
    val pps: ByteArray,
    val encrypted: Boolean,
    val frameRate: Int,
    val rotation: Int,
    val audioAsc: ByteArray,
    val samples: List<SampleEntry>
) {
    /**
     * True only with non-empty SPS and PPS, positive width and height, and at least one playable
     * sample.
     */
    fun isPlayable(): Boolean {
        if (sps.size == 0 || pps.size == 0 || width <= 0 || height <= 0) {
            return false
        }
        if (samples.isEmpty()) {
            return false
        }
        val iterator = samples.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().playable) {
                return true
            }
        }
        return false
    }

    fun skipSamples(count: Int): Track {
        // A count past the end leaves no samples; a negative count makes drop throw.
        val newSamples: List<SampleEntry> = samples.drop(count)
        return Track(file, name, mimeType, width, height, sps, pps, encrypted, frameRate, rotation, audioAsc, newSamples)
    }
}
