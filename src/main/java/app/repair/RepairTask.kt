/*
 * Runs one repair of path through VideoRepair.repairFile, with VideoRepair.enabled letting only
 * one repair run at a time. A thrown error becomes a RepairFailed result. Any RepairFailed from
 * the repair itself is logged and sent to Crashlytics with its reason, file name and size.
 */
package app.repair

import android.content.Context
import android.net.Uri
import android.util.Log
import app.enhance.AppLambdaHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

suspend fun repairTask(context: Context, path: String?, source: RepairSource): RepairResult {
    val originalKey = source.key
    // A null or empty key yields no Uri.
    val originalName = if (originalKey != null && originalKey.isNotEmpty()) {
        Uri.parse(originalKey)
    } else {
        null
    }
    // Check and set happen together under the lock, so two callers cannot both start; the second
    // gets RepairFailed("busy") at once.
    synchronized(VideoRepair.SECONDARY) {
        if (VideoRepair.enabled) {
            return RepairResult(RepairFailed("busy"), path, 0L)
        }
        VideoRepair.enabled = true
    }
    val result = try {
        VideoRepair.repairFile(context, path, originalName, AppLambdaHandler(20), AppLambdaHandler(19))
    } catch (t: Throwable) {
        RepairResult(RepairFailed(t.message ?: t.javaClass.simpleName), path, 0L)
    } finally {
        // Cleared even when repairFile throws, so later repairs are not refused as busy.
        VideoRepair.enabled = false
    }
    val failed = result.result as? RepairFailed
    if (failed != null) {
        val reason = failed.reason
        // Keeps only the last path segment, e.g. "/a/b/c.mp4" gives "c.mp4"; a null path gives "".
        val fileName = path?.substringAfterLast('/') ?: ""
        Log.w("RepairFail", "reason=$reason file=$fileName")
        // Crash reporting must never break the repair flow.
        runCatching {
            // -1 when path is null or its length cannot be read.
            val size = path?.let { runCatching { File(it).length() }.getOrNull() } ?: -1L
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("repair_reason", reason)
            crashlytics.setCustomKey("repair_file", fileName)
            crashlytics.setCustomKey("repair_size", size)
            crashlytics.recordException(IllegalStateException("Repair failed: $reason"))
        }
    }
    return result
}
