/*
 * Holds up to 16 Deferred media results keyed by a normalized file name, so callers can wait for a
 * result that was started elsewhere. put stores each entry, and the lookups normalize the name the
 * same way and wait with a timeout. All map access is synchronized on the object.
 */
package app.recorder2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull
import java.util.regex.Pattern

object RecordingCache {
    private val entries = LinkedHashMap<String?, Deferred<MediaResult?>?>()

    fun normalizeKey(name: String?): String? {
        if (name.isNullOrEmpty()) {
            return name
        }
        // Example: "/dir/.pending-123-clip.mp4" becomes "clip.mp4"; if the last segment or the
        // stripped name is empty, the original name is returned.
        var key: String? = name.substringAfterLast('/')
        if (key.isNullOrEmpty()) key = null
        if (key != null) {
            key = Pattern.compile("^\\.pending-\\d+-").matcher(key).replaceAll("").trim()
            if (key.isEmpty()) key = null
        }
        return key ?: name
    }

    suspend fun awaitResult(name: String?, timeoutMs: Long): Any {
        val deferred: Deferred<MediaResult?> =
            synchronized(this) { entries[normalizeKey(name)] } ?: return FgsCheckSingleton.SECOND
        val value: MediaResult? = withTimeoutOrNull(timeoutMs) { deferred.await() }
        if (value != null) {
            return DoneResult(value)
        }
        // A null within the timeout gives FIRST if the Deferred has completed, and SECOND if it is
        // still running.
        return if (deferred.isCompleted) {
            FgsCheckSingleton.FIRST
        } else {
            FgsCheckSingleton.SECOND
        }
    }

    /** True while the result for [name] is still being worked out. */
    fun isPending(name: String?): Boolean = synchronized(this) { entries[normalizeKey(name)]?.isActive == true }

    suspend fun awaitCached(name: String?, timeoutMs: Long): MediaResult? {
        val deferred: Deferred<MediaResult?> =
            synchronized(this) { entries[normalizeKey(name)] } ?: return null
        return withTimeoutOrNull(timeoutMs) { deferred.await() }
    }

    @Synchronized
    fun put(name: String, deferred: CompletableDeferred<MediaResult?>?) {
        entries[normalizeKey(name)] = deferred
        // Keep at most 16 entries, evicting the oldest one.
        if (entries.size <= 16) {
            return
        }
        // Eviction follows first insertion; putting an existing key again does not refresh its
        // place.
        entries.remove(entries.keys.first())
    }
}
