package app.audiocapture

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Timed ring of internal (playback capture) audio, 16-bit mono at 44100 Hz, that the mic side of a
 * MIX recording reads by time. Frame n of the stream was captured at
 * [baseTimeUs] + n * 1_000_000 / 44100 µs; frames before [readFrames] have been consumed and
 * [queuedFrames] frames follow them. Two seconds are kept; older frames are dropped on overflow.
 */
class SyncBuffer(capacityFrames: Int = SAMPLE_RATE * 2) {
    val lock = ReentrantLock()
    val condition: Condition = lock.newCondition()

    @Volatile var closed = false
    var queuedFrames = 0
    var readFrames = 0L
    var baseTimeUs = -1L

    private val ring = ByteArray(capacityFrames * BYTES_PER_FRAME)

    /** Queued bytes. */
    fun available(): Int = lock.withLock { queuedFrames * BYTES_PER_FRAME }

    /** Capture time just past the newest queued frame, or -1 before the first write. */
    fun endTimeUs(): Long = lock.withLock {
        if (baseTimeUs == -1L) -1L else baseTimeUs + (readFrames + queuedFrames) * US_PER_SECOND / SAMPLE_RATE
    }

    /**
     * Appends [bytes] bytes of [data] captured at [timeUs]. The first write fixes the time base;
     * later writes follow on from the frames already written.
     */
    fun write(data: ByteArray, bytes: Int, timeUs: Long) {
        val frames = bytes / BYTES_PER_FRAME
        if (frames <= 0) return
        lock.withLock {
            if (baseTimeUs == -1L) baseTimeUs = timeUs
            val capacity = ring.size / BYTES_PER_FRAME
            for (i in 0 until frames) {
                if (queuedFrames == capacity) {
                    readFrames++
                    queuedFrames--
                }
                val pos = ((readFrames + queuedFrames) % capacity).toInt() * BYTES_PER_FRAME
                ring[pos] = data[i * BYTES_PER_FRAME]
                ring[pos + 1] = data[i * BYTES_PER_FRAME + 1]
                queuedFrames++
            }
            condition.signalAll()
        }
    }

    /** Waits up to [timeoutMs] until the buffer reaches [targetUs], or is closed. */
    fun awaitUntil(targetUs: Long, timeoutMs: Long) {
        lock.withLock {
            var remaining = TimeUnit.MILLISECONDS.toNanos(timeoutMs)
            while (!closed && remaining > 0L && (baseTimeUs == -1L ||
                    baseTimeUs + (readFrames + queuedFrames) * US_PER_SECOND / SAMPLE_RATE < targetUs)
            ) {
                remaining = condition.awaitNanos(remaining)
            }
        }
    }

    /**
     * Copies [bytes] bytes of the audio captured from [timeUs] on into [out], zero where nothing
     * was captured, and consumes the frames up to the end of that span. Returns the bytes that
     * came from the buffer, 0 when none did.
     */
    fun readAt(bytes: Int, timeUs: Long, out: ByteArray): Int = lock.withLock {
        val frames = minOf(bytes, out.size) / BYTES_PER_FRAME
        out.fill(0, 0, frames * BYTES_PER_FRAME)
        if (baseTimeUs == -1L || queuedFrames == 0) return 0
        val capacity = ring.size / BYTES_PER_FRAME
        val start = (timeUs - baseTimeUs) * SAMPLE_RATE / US_PER_SECOND
        var copied = 0
        for (i in 0 until frames) {
            val index = start + i
            if (index < readFrames || index >= readFrames + queuedFrames) continue
            val pos = (index % capacity).toInt() * BYTES_PER_FRAME
            out[i * BYTES_PER_FRAME] = ring[pos]
            out[i * BYTES_PER_FRAME + 1] = ring[pos + 1]
            copied += BYTES_PER_FRAME
        }
        val consumedTo = minOf(start + frames, readFrames + queuedFrames)
        if (consumedTo > readFrames) {
            queuedFrames -= (consumedTo - readFrames).toInt()
            readFrames = consumedTo
        }
        copied
    }

    /** Drops everything queued; the time base stays. */
    fun clear() {
        lock.withLock {
            readFrames += queuedFrames
            queuedFrames = 0
        }
    }

    /** Wakes every waiter for good. */
    fun close() {
        lock.withLock {
            closed = true
            condition.signalAll()
        }
    }

    private companion object {
        const val SAMPLE_RATE = 44100
        const val BYTES_PER_FRAME = 2
        const val US_PER_SECOND = 1_000_000L
    }
}
