/*
 * Pairs a sample entry with a timestamp and an index.
 */
package app.repair

class TimedSample(
    val sample: SampleEntry,
    val timestamp: Long,
    val index: Int
)
