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

    @Synchronized
    fun writeRecord(isKeyframe: Boolean, sampleSize: Int, timestamp: Long, duplicate: Boolean) {
        if (!active) return
        // Write failures are swallowed; recordCount rises only after all four fields were written.
        runCatching {
            // Each record is 14 bytes, big-endian: keyframe flag (0 = keyframe), size, timestamp,
            // duplicate flag.
            output.writeByte(if (isKeyframe) 0 else 1)
            output.writeInt(sampleSize)
            output.writeLong(timestamp)
            output.writeByte(if (duplicate) 1 else 0)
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
