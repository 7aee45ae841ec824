package app.repair

/** One sample the repair puts in the new sample table: its size, key flag, time (µs) and track. */
class SampleEntry(
    val size: Int,
    val keyFrame: Boolean,
    val timestamp: Long,
    val isVideo: Boolean
) {
    /** A video key frame: decoding can start from it. */
    val playable: Boolean get() = isVideo && keyFrame
}
