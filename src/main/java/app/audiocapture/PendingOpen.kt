package app.audiocapture

import android.media.AudioRecord
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A mic record whose read is stuck and is being kicked: [starter] stops it on a side thread, and
 * the reading thread, once its read returns, hands the record over ([releaseAction], then
 * [latch]). [complete] then frees it; [onTimeout] runs if the read never comes back.
 */
class PendingOpen(
    @JvmField val value: AudioRecord,
    @JvmField val starter: Starter,
    private val release: (AudioRecord) -> Any?,
    @JvmField val onTimeout: () -> Any?
) {
    fun interface Starter {
        fun start(record: AudioRecord)
    }

    @JvmField val latch = CountDownLatch(1)
    @JvmField val abandoned = AtomicBoolean(false)
    @JvmField val cleanupStarted = AtomicBoolean(false)
    @JvmField val timedOut = AtomicBoolean(false)
    @JvmField val timeoutReported = AtomicBoolean(false)
    @JvmField val finished = AtomicBoolean(false)

    /** Set by the one kick thread started for this record (AudioStallWatchdog). */
    @JvmField val started = AtomicBoolean(false)

    @Volatile var threadName = "G1RecMicKick"

    /** Set by the reading thread when it hands the record over with its callback and effects. */
    @Volatile var releaseAction: (() -> Any?)? = null

    /** Frees the record: through the hand-over action when there is one, else directly. */
    fun complete() {
        val action = releaseAction
        if (action != null) action() else release(value)
    }
}
