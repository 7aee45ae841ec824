package app.repair

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recorder2.PublishJournal
import app.util5.MediaUtils
import app.util5.hasMoovAtom
import java.io.File

/**
 * Finds ".pending-" files that already have a moov atom but whose MediaStore row is still
 * unpublished, turning each into a RepairSource keyed by its content URI.
 */
internal class PendingMediaScanner(private val context: Context) {

    fun scan(): List<RepairSource> {
        // Scan MediaStore for orphaned IS_PENDING records
        // Only runs on Android 10+, as IS_PENDING is not supported on older versions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return emptyList()

        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Built from two string resources under DCIM; PendingFileCleaner builds the same
        // directory.
        val recorderDir = "${Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )}/${context.resources.getString(2131951723)}/${context.resources.getString(2131953134)}"

        // Scan camera roll directory for orphaned pending files
        return File(recorderDir).listFiles { file -> file.name.startsWith(".pending-") }
            .orEmpty()
            // Keep only files that already have a moov atom
            .filter { hasMoovAtom(it.absolutePath) }
            .mapNotNull { file ->
                // Look up MediaStore by file path to get the pending URI
                runCatching {
                    // A failed query is recorded and drops only that file; the rest of the scan
                    // continues.
                    MediaUtils.queryIncludingPending(
                        context = context,
                        uri = collection,
                        projection = arrayOf(
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.DATA
                        ),
                        selection = "${MediaStore.MediaColumns.DATA}=?",
                        selectionArgs = arrayOf(file.absolutePath)
                    )?.use { c ->
                        if (c.moveToFirst() && c.getString(1) == file.absolutePath) {
                            val id = c.getLong(0)
                            ContentUris.withAppendedId(collection, id).let { pendingUri ->
                                // Skip if entry already in publish journal
                                if (!PublishJournal.isInJournal(context, pendingUri))
                                    // The key is the row's content URI, which PendingPathResolver
                                    // later re-queries for DATA and IS_PENDING.
                                    RepairSource(file.absolutePath, pendingUri.toString(), "open app")
                                else
                                    null
                            }
                        } else {
                            null
                        }
                    }
                }.getOrElse { FirebaseCrashlytics.getInstance().recordException(it); null }
            }
    }
}
