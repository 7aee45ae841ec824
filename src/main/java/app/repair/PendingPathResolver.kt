/*
 * Decides whether a repair source still needs repair and returns the path to repair, or null. It
 * first takes the current path from the MediaStore entry named by the key, if that path exists,
 * and then checks it for a moov atom. A file with a moov atom is skipped. On Android 10 and later,
 * if the entry is still pending and not in the publish journal, its path is written into
 * pathHolder for the caller.
 */
package app.repair

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.helpers.ActivityHelpers
import app.recorder2.PublishJournal
import app.util5.MediaUtils
import app.util5.hasMoovAtom
import java.io.File
import kotlin.jvm.internal.Ref

internal class PendingPathResolver(
    private val context: Context,
    private val pending: RepairSource,
    private val pathHolder: Ref.ObjectRef<String>
) {

    fun resolve(): String? {
        // Resolve a fresh absolute path from the content:// key
        var resolvedPath = pending.path
        // A null key counts as empty, and both MediaStore lookups are skipped.
        val keyStr = pending.key ?: ""
        if (keyStr.isNotEmpty()) {
            // A failed query, a missing row, or an empty or missing path all leave pending.path in
            // place.
            runCatching {
                val uri = Uri.parse(keyStr)
                MediaUtils.queryIncludingPending(
                    context = context,
                    uri = uri,
                    projection = arrayOf(MediaStore.MediaColumns.DATA),
                    selection = null,
                    selectionArgs = null
                )?.use { c ->
                    if (c.moveToFirst()) c.getString(0) else null
                }
            }
                .getOrNull()
                ?.takeIf { it.isNotEmpty() && ActivityHelpers.fileExists(it) }
                ?.let { resolvedPath = it }
        }

        // Re-check if file still broken before running repair
        if (hasMoovAtom(resolvedPath)) {
            // The IS_PENDING column exists only from Android 10.
            if (keyStr.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Check whether the MediaStore entry is still pending
                val stillPending = runCatching {
                    MediaUtils.queryIncludingPending(
                        context = context,
                        uri = Uri.parse(keyStr),
                        projection = arrayOf(MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.DATA),
                        selection = null,
                        selectionArgs = null
                    )?.use { c ->
                        if (c.moveToFirst()) {
                            // Either the pending flag being 1 or a file name starting with
                            // ".pending-" counts as still pending.
                            c.getInt(0) == 1 || (c.getString(1)
                                ?.let { File(it).name.startsWith(".pending-") } ?: false)
                        } else {
                            // No row means not pending; a query exception is logged to Crashlytics
                            // and also counts as false.
                            false
                        }
                    } ?: false
                }.getOrElse { FirebaseCrashlytics.getInstance().recordException(it); false }
                if (stillPending) {
                    // Hand the path back only if the entry is not in the publish journal
                    val inJournal = PublishJournal.isInJournal(context, Uri.parse(keyStr))
                    if (!inJournal) {
                        // This is the only write to pathHolder; otherwise the caller's value stays
                        // as it was.
                        pathHolder.element = resolvedPath
                    }
                }
            }
            // Null is returned on every moov-atom path, whether or not pathHolder was set.
            return null  // already fixed, skip repair
        }

        // File still broken, proceed with repair
        return resolvedPath
    }
}
