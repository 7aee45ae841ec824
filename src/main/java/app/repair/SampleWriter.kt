package app.repair

import android.os.SystemClock
import app.tasks4.TaskDispatcher
import threads.WorkerThreadFactory
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The recovery index of a running recording (filesDir/recovery/<name>.ridx): a header with the
 * codec setup ([writeHeader]), then one record per sample the muxer writes, so that a recording
 * that is never finished can be repaired with its sound (VideoRepair).
 */
class SampleWriter(
    file: File,
    val output: DataOutputStream,
    val fileStream: FileOutputStream
) {
    // Records are only written while this is set.
    var active = false
    var recordCount = 0
    var lastFlushTime = 0L
    val flushScheduled = AtomicBoolean(false)

    @Synchronized
    fun finish(discard: Boolean) {
        runCatching {
            output.flush()
            // sync pushes bytes to storage before close, so written records survive a crash.
            fileStream.fd.sync()
        }
        runCatching {
            output.close()
        }
        // A file with no records is deleted even when discard is false.
        if (discard || recordCount == 0) {
            runCatching {
                file.delete()
            }
        }
    }

    val file: File = file

    @Throws(IOException::class)
    fun flush() {
        output.flush()
        lastFlushTime = SystemClock.elapsedRealtime()
        // Only one flush task is queued while flushScheduled stays true.
        if (flushScheduled.compareAndSet(false, true)) {
            flushExecutor.execute(TaskDispatcher(this, 26))
        }
    }

    /** The header: SPS, PPS and the audio's AudioSpecificConfig, each as its length then its bytes. */
    @Synchronized
    fun writeHeader(sps: ByteArray, pps: ByteArray, audioConfig: ByteArray) {
        for (bytes in arrayOf(sps, pps, audioConfig)) {
            output.writeInt(bytes.size)
            output.write(bytes)
        }
    }

    @Synchronized
    fun writeRecord(isKeyframe: Boolean, sampleSize: Int, timestamp: Long, audio: Boolean) {
        if (!active) return
        // Write failures are swallowed; recordCount rises only after all four fields were written.
        runCatching {
            // Each record is 14 bytes, big-endian: key frame flag (0 = key frame), size, timestamp
            // (µs), track flag (1 = audio, 0 = video).
            output.writeByte(if (isKeyframe) 0 else 1)
            output.writeInt(sampleSize)
            output.writeLong(timestamp)
            output.writeByte(if (audio) 1 else 0)
            recordCount++
            if (SystemClock.elapsedRealtime() - lastFlushTime >= 1000L) {
                // Flushes at most about once per 1000 ms of elapsed realtime.
                flush()
            }
        }
    }

    companion object {
        val flushExecutor: ExecutorService = Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
    }
}
