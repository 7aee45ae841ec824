package timing

/**
 * The recording clock RecordingWatchdog ticks on: startedAt and lastAt are
 * SystemClock.elapsedRealtime() stamps, -1 until the first reading.
 */
class TimingState {
    var startedAt = -1L
    var lastAt = -1L

    /** Milliseconds recorded at now (an elapsedRealtime() stamp); the first reading starts the clock. */
    fun timeToSampleIndex(now: Long): Long {
        if (startedAt < 0L) startedAt = now
        lastAt = now
        return now - startedAt
    }
}
