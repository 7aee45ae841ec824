/*
 * Collects interruption diagnostics for a recording from a private preferences file, the system's
 * process-exit history, the saved video and device memory. Values are reduced to coarse text
 * buckets such as duration ranges, RAM tiers and memory sizes, with "unknown" wherever data is
 * absent. The "alive" flag in prefs gates buildDestroyedEvent, which returns a snapshot only while
 * the flag is set, and clearAliveFlag resets it.
 */
package app.recorder2

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.edit
import app.util5.MediaUtils
import app.util5.VideoFileHelper
import app.util5.hasMoovAtom
import java.io.File
import java.io.IOException

class DiagnosticsReporter(private val context: Context) {
    val prefs by lazy {
        context.getSharedPreferences("recording_diagnostics_v2", Context.MODE_PRIVATE)
    }
    var lastAliveTime: Long = 0

    fun clearAliveFlag() {
        // Skips the write when the flag is already false; commit = true writes synchronously, so
        // the cleared flag is stored before this returns.
        if (!prefs.getBoolean("alive", false)) return
        prefs.edit(commit = true) { putBoolean("alive", false) }
    }

    /**
     * dt goes to describeDuration, which reads it as seconds, e.g. 120 gives "1-5m"; fields not
     * known here are "unknown" and the rest come from stored prefs.
     */
    fun buildDestroyedEvent(dt: Long): InterruptedSnapshot? {
        if (!prefs.getBoolean("alive", false)) return null
        return InterruptedSnapshot(
            operation = "service_destroyed",
            destination = prefs.getString("floating", "").orEmpty().ifEmpty { "unknown" },
            croppingUsed = "unknown",
            duration = describeDuration(dt),
            videoSize = "unknown",
            fileExists = "unknown",
            fileReadable = "unknown",
            muxError = "unknown",
            bitrateVal = "unknown",
            keyframe = "unknown",
            ram = getPrefOrUnknown("ram_tier"),
            quality = getPrefOrUnknown("quality"),
            fps = getPrefOrUnknown("fps"),
            audio = getPrefOrUnknown("audio"),
        )
    }

    private fun getPrefOrUnknown(key: String) = prefs.getString(key, "").orEmpty().ifEmpty { "unknown" }

    fun findExitInfo(sinceMs: Long): ExitSnapshot? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Passing 0 for pid and for the maximum count asks for all stored records, which the
        // platform returns newest first, so this takes the most recent exit of this package's
        // process at or after sinceMs.
        val e = am.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            .firstOrNull { it.timestamp >= sinceMs && it.processName == context.packageName } ?: return null

        val reasonName = when (e.reason) {
            ApplicationExitInfo.REASON_EXIT_SELF -> "exit_self"
            ApplicationExitInfo.REASON_LOW_MEMORY -> "low_memory"
            ApplicationExitInfo.REASON_USER_STOPPED -> "user_stopped"
            ApplicationExitInfo.REASON_CRASH -> "crash"
            ApplicationExitInfo.REASON_ANR -> "anr"
            ApplicationExitInfo.REASON_SIGNALED -> "signaled"
            ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "init_failure"
            ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "permission_change"
            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "resource_usage"
            ApplicationExitInfo.REASON_USER_REQUESTED -> "user_requested"
            ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "dependency_died"
            ApplicationExitInfo.REASON_CRASH_NATIVE -> "crash_native"
            else -> "other"
        }
        // Lower importance values mean more important, so the checks run from foreground downward
        // and a value between FOREGROUND_SERVICE and VISIBLE maps to "visible".
        val importance = when {
            e.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> "foreground"
            e.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE -> "foreground_service"
            e.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> "visible"
            e.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE -> "perceptible"
            e.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE -> "service"
            else -> "background"
        }
        return ExitSnapshot(
            reason = reasonName,
            importance = importance,
            timestamp = e.timestamp,
            pss = describeMemorySize(e.pss),
            rss = describeMemorySize(e.rss),
            status = e.status.toString(),
            description = e.description.orEmpty().ifEmpty { "unknown" },
        )
    }

    @Throws(IOException::class)
    fun queryMediaState(uris: String): String {
        return MediaUtils.queryIncludingPending(
            context,
            Uri.parse(uris),
            arrayOf(
                MediaStore.Video.Media.IS_PENDING,
                MediaStore.Video.Media.SIZE,
            ),
            null,
            null,
        )?.use { c ->
            if (!c.moveToFirst()) return "missing"
            // IS_PENDING equal to 1 is reported as "corrupt"; otherwise a positive SIZE means
            // "ok", while no row, a null or zero size, or a null cursor all mean "missing".
            if (c.getInt(0) == 1) return "corrupt"
            if ((if (c.isNull(1)) 0L else c.getLong(1)) > 0L) "ok" else "missing"
        } ?: "missing"
    }

    fun checkVideoFile(scopedPath: String, scopedUri: String): String {
        // On Q and later a non-empty content URI takes precedence, and any exception from the
        // query, including IOException, yields "unknown".
        if (scopedUri.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return runCatching {
                queryMediaState(scopedUri)
            }.getOrDefault("unknown")
        }
        if (scopedPath.isEmpty()) return "unknown"
        val f = File(scopedPath)
        // Path fallback: an absent or zero-length file is "missing", and an existing file is "ok"
        // only when hasMoovAtom returns true.
        if (!f.exists() || f.length() == 0L) return "missing"
        return if (hasMoovAtom(scopedPath)) "ok" else "corrupt"
    }

    fun getTotalRamTier(): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Rounds total memory up to whole GiB, e.g. 3.6 GiB becomes 4 and falls in "4GB", while
        // just over 6 GiB becomes 7 and lands in "8GB+".
        val gb = (mi.totalMem + (1L shl 30) - 1) / (1L shl 30)
        return when {
            gb <= 2 -> "<=2GB"
            gb <= 3 -> "3GB"
            gb <= 4 -> "4GB"
            gb <= 6 -> "6GB"
            else -> "8GB+"
        }
    }

    companion object {
        /**
         * Each upper bound is exclusive, so exactly 60 seconds gives "1-5m".
         */
        fun describeDuration(s: Long): String {
            return when {
                s < 15 -> "0-15s"
                s < 60 -> "15-60s"
                s < 300 -> "1-5m"
                s < 900 -> "5-15m"
                else -> "15m+"
            }
        }

        // the size is given in kB
        fun describeMemorySize(kb: Long) = when {
            // Non-positive sizes mean no data; otherwise kB are floored to MB, so 204700 kB is 199
            // MB and gives "<200MB".
            kb <= 0 -> "unknown"
            (kb / 1024) < 200 -> "<200MB"
            (kb / 1024) < 400 -> "200-400MB"
            (kb / 1024) < 600 -> "400-600MB"
            (kb / 1024) < 800 -> "600-800MB"
            (kb / 1024) < 1000 -> "800-1000MB"
            else -> "1000MB+"
        }
    }
    /** The recorded second last saved under "second" by the recording timer (MultiTypeHandler kind 1). */
    var lastSavedSecond: Long = 0
}
