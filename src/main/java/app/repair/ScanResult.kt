package app.repair

/** What scanSamples placed, how many bytes it skipped and matched, and how many were left over. */
class ScanResult(
    val video: List<PlacedSample>,
    val audio: List<PlacedSample>,
    val skippedBytes: Long,
    val matchedBytes: Long,
    val remainingBytes: Int
)
