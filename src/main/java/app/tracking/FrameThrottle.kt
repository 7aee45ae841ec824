package app.tracking

/**
 * Silence tracking of one audio source: since when (elapsedRealtime ms) it has been silent, -1 when
 * it is not, and when it was last updated, -1 before the first update.
 */
class FrameThrottle {
    var silentSince = -1L
    var lastUpdate = -1L

    /** Records at [now] whether the source is silenced; a silent run keeps its first start time. */
    fun update(now: Long, silenced: Boolean) {
        lastUpdate = now
        if (!silenced) {
            silentSince = -1L
        } else if (silentSince == -1L) {
            silentSince = now
        }
    }
}
