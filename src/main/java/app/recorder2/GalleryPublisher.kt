package app.recorder2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.util5.MediaUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Makes a finished recording visible in the gallery: clears its MediaStore row's pending flag,
 * checks the row and its file, and copies the file into a new row when the first one stays stuck.
 * Recordings being published are kept in PublishJournal until they are done, so an interrupted
 * publish is resumed on the next start (resumeJournal).
 */
object GalleryPublisher {
    /** Serialises the journal's resumption. */
    @JvmField
    val dispatcher = Mutex()

    /** Waits between the attempts to clear the pending flag. */
    @JvmField
    val RETRY_DELAYS_MS = longArrayOf(200L, 500L, 1000L)

    private const val PENDING_PREFIX = ".pending-"

    /** A row's state and the file path it names ("" when unknown). */
    data class PendingState(val status: PendingCheck, val path: String)

    @JvmStatic
    fun isUsableFile(file: File): Boolean = file.isFile && file.length() > 0L

    @JvmStatic
    fun isCompletedFile(path: String?): Boolean =
        !path.isNullOrEmpty() && !File(path).name.startsWith(PENDING_PREFIX) && isUsableFile(File(path))

    @JvmStatic
    fun isValid(path: String?): Boolean = isCompletedFile(path)

    /** Clears IS_PENDING on [uri]; true when the row was updated. */
    @JvmStatic
    fun clearPending(resolver: ContentResolver, uri: Uri): Boolean = try {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null) > 0
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }

    @JvmStatic
    fun pollPendingState(context: Context, uri: Uri, includePending: Boolean): PendingState = try {
        val projection = arrayOf(MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.DATA)
        val cursor = if (includePending) MediaUtils.queryIncludingPending(context, uri, projection, null, null)
        else context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use { c ->
            if (!c.moveToFirst()) return@use PendingState(PendingCheck.NO_ROW, "")
            val path = c.getString(1) ?: ""
            when {
                c.getInt(0) == 1 -> PendingState(PendingCheck.PENDING, path)
                File(path).name.startsWith(PENDING_PREFIX) -> PendingState(PendingCheck.NO_RENAME, path)
                !isUsableFile(File(path)) -> PendingState(PendingCheck.NO_FILE, path)
                else -> PendingState(PendingCheck.OK, path)
            }
        } ?: PendingState(PendingCheck.NO_ROW, "")
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        PendingState(PendingCheck.ERROR, "")
    }

    /**
     * Copies the recording of the stuck row [uri] (its file [path], else the row's own stream) into
     * a new Movies row, reporting the percent done to [progress], and drops the stuck row.
     */
    @JvmStatic
    suspend fun copyToGallery(context: Context?, uri: Uri?, path: String?, progress: Function1<Any?, Unit>?): MediaResult =
        withContext(Dispatchers.IO) {
            val resolver = context!!.contentResolver
            val source = File(path ?: "")
            val name = source.name.replace(Regex("^\\.pending-\\d*-?"), "").ifEmpty { "record_${System.currentTimeMillis()}.mp4" }
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // The copy goes to the stuck file's folder, or to Movies when that is not on shared storage.
            val root = Environment.getExternalStorageDirectory().absolutePath + "/"
            val folder = source.parent?.takeIf { it.startsWith(root) }?.removePrefix(root) ?: Environment.DIRECTORY_MOVIES
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            var outputUri: Uri? = null
            try {
                outputUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
                val input = if (isUsableFile(source)) source.inputStream() else resolver.openInputStream(uri!!)!!
                val total = if (isUsableFile(source)) source.length() else 0L
                input.use { inp ->
                    resolver.openOutputStream(outputUri)!!.use { out ->
                        val buffer = ByteArray(64 * 1024)
                        var copied = 0L
                        while (true) {
                            val n = inp.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            copied += n
                            if (total > 0L) progress?.invoke((copied * 100L / total).toInt())
                        }
                    }
                }
                check(clearPending(resolver, outputUri)) { "IS_PENDING not cleared on the copy" }
                runCatching { if (uri != null) resolver.delete(uri, null, null) }
                if (isUsableFile(source)) source.delete()
                val state = pollPendingState(context, outputUri, true)
                MediaResult(true, state.path.ifEmpty { null }, outputUri, "copied")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                outputUri?.let { runCatching { resolver.delete(it, null, null) } }
                MediaResult(false, null, uri, "copy_failed")
            }
        }

    /** After [waitMs], true when the row [uri] is already published. */
    suspend fun verifyExistingCopy(context: Context?, uri: Uri?, waitMs: Long): Boolean {
        delay(waitMs)
        return pollPendingState(context!!, uri!!, true).status == PendingCheck.OK
    }

    /**
     * Publishes the recording [path] of the row [uri]; with [copyIfStuck] a row that stays pending is
     * replaced by a copy. The recording stays in the journal until it is published.
     */
    @JvmStatic
    suspend fun publishVideo(context: Context, uri: Uri?, path: String, copyIfStuck: Boolean): MediaResult {
        if (uri != null) {
            PublishJournal.trackedUris.add(PublishJournal.journalKey(uri))
            PublishJournal.putJournalEntry(context, PublishJournal.journalKey(uri), path)
        }
        val result = mediaQueryCoroutine(uri, path, context, copyIfStuck) { }
        if (uri != null) {
            if (result.ok) PublishJournal.removeFromJournal(context, uri) else PublishJournal.forgetUri(uri)
        }
        return result
    }

    /** Publishes again each recording left in the journal by an interrupted run. */
    suspend fun resumeJournal(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("publish_journal", Context.MODE_PRIVATE)
        for ((key, value) in prefs.all) {
            val uri = if (key.startsWith("id:")) {
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, key.removePrefix("id:").toLong())
            } else {
                Uri.parse(key)
            }
            if (verifyExistingCopy(context, uri, 0L)) {
                PublishJournal.removeFromJournal(context, uri)
            } else {
                publishVideo(context, uri, value as? String ?: continue, true)
            }
        }
    }
}
