package app.recorder.pipeline

import android.media.AudioRecord
import android.os.SystemClock
import app.audiocapture.PendingOpen
import app.tracking.FrameThrottle

/**
 * The engine's microphone as the watchdogs read it: its AudioRecord, when it was opened, when the
 * pipeline thread's read of it began (0 outside a read), a kick in flight, and the silence tracking
 * of the playback capture read beside it.
 */
class MicRecorder(@Volatile private var micRecord: AudioRecord?, private val running: () -> Boolean) {
    private val lock = Any()
    private val lastOpenTime = SystemClock.elapsedRealtime()
    private val frameThrottle = FrameThrottle()
    @Volatile private var readStartedAt = 0L
    @Volatile private var pendingOpen: PendingOpen? = null

    fun getLock(): Any = lock
    fun getMicRecord(): AudioRecord? = micRecord
    fun getLastOpenTime(): Long = lastOpenTime
    fun getReadStartedAt(): Long = readStartedAt
    fun getPendingOpen(): PendingOpen? = pendingOpen
    fun setPendingOpen(pending: PendingOpen?) { pendingOpen = pending }
    fun getFrameThrottle(): FrameThrottle = frameThrottle
    fun isRunning(): Boolean = running()

    /** The kick: stopping the record makes its blocked read return. */
    fun stopRecord(record: AudioRecord) {
        record.stop()
    }

    /** Reads [record] into [buffer], marking the read's start for the watchdog. */
    fun read(record: AudioRecord, buffer: ByteArray, size: Int): Int {
        if (record === micRecord) readStartedAt = SystemClock.elapsedRealtime()
        try {
            return record.read(buffer, 0, size)
        } finally {
            readStartedAt = 0L
        }
    }

    /**
     * After a read: a kicked record is handed over to its kick (which releases it) and the
     * microphone is dropped; true when that happened.
     */
    fun handOver(record: AudioRecord): Boolean {
        val pending = synchronized(lock) {
            pendingOpen?.takeIf { it.value === record }?.also {
                pendingOpen = null
                micRecord = null
            }
        } ?: return false
        pending.latch.countDown()
        return true
    }
}
