/*
 * Picks the newest broken recorder file that was modified within the last week. It lists the
 * recorder folder under DCIM through KindFilter(0) and sorts the files newest first. It then
 * prunes the stored failed set to names still present and runs PendingFiles.cleanup. Last, it
 * drops files by age, moov atom, failed set and in-use status and returns the first remaining
 * path, or null.
 */
package app.repair

import android.content.Context
import android.os.Environment
import app.util5.hasMoovAtom
import java.io.File

internal class PendingFileCleaner(private val context: Context) {

    suspend fun clean(): String? {
        val pendingSubstring = context.getString(2131952094)
        val recorderDir = "${Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )}/" +
                "${context.resources.getString(2131951723)}/" +
                context.resources.getString(2131953134)

        // listFiles gives null when the folder is missing or unreadable; the method then returns
        // before the pruning and the cleanup.
        val pending = File(recorderDir).listFiles(
            KindFilter(0)
        )
            ?.sortedWith(Comparator { a, b -> b.lastModified().compareTo(a.lastModified()) })
            ?: return null

        // Drop failed-set entries whose files are no longer on disk
        runCatching {
            val failed = RepairManager.getFailedSet(context)
            if (failed.isNotEmpty()) {
                // Builds bare names: "/d/.pending-1712-clip.mp4" loses the ".pending-<digits>-"
                // prefix and the extension and becomes "clip".
                val onDisk = pending.map { f ->
                    f.absolutePath
                        ?.substringAfterLast('/')
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { Regex("^\\.pending-\\d+-").replace(it, "") }
                        ?.substringBeforeLast('.')
                        ?.takeIf { it.isNotEmpty() }
                }.filterNotNull().toSet()
                val filtered = failed.filter { it in onDisk }.toSet()
                // Writes only when some entries were dropped; any exception in this block is
                // swallowed.
                if (filtered.size != failed.size) {
                    context.getSharedPreferences(
                        "auto_repair",
                        Context.MODE_PRIVATE
                    )
                        .edit().putStringSet("failed", filtered).apply()
                }
            }
        }

        PendingFiles.cleanup(context)

        // Repair files recorded within the last week
        val cutoff = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        val candidates = pending.filter { it.lastModified() >= cutoff }

        // Skip files with a valid moov atom (already fixed)
        val broken = candidates.map { it.absolutePath }
            .filter { !hasMoovAtom(it) }
            // Skip files in failed set
            .filter { !RepairManager.isFailed(context, it) }
            // Skip files that are still in use
            .filter { !PendingFiles.isInUse(context, it) }

        // The list is sorted newest first, so this is the newest file that passed every filter.
        return broken.firstOrNull()
    }
}
