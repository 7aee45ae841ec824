/*
 * Stands in for the media provider under Robolectric. Tests put files into the shared map under
 * numeric ids, and those ids are the ones content URIs carry. query turns each existing file into
 * a row with width, height and duration from ffprobe, and update renames a file on disk to the
 * display name it is given.
 */
package app.videolist

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * The system's media index, for the tests: the video table lists the files it was given (newest
 * first, with the duration and size ffprobe reads, as the media scanner would store them), and a
 * new display name renames the file, as on Android 11 and later.
 */
class MediaIndex : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "video/mp4"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0

    override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?): MatrixCursor {
        val cursor = MatrixCursor(projection)
        // Rows come newest first. A missing file is skipped, and so is any file whose path does
        // not start with the first selection argument minus its trailing %, so "/x/%" keeps only
        // paths under /x/.
        for ((id, file) in files.entries.sortedByDescending { it.value.lastModified() }) {
            if (!file.exists() || (a != null && !file.path.startsWith(a[0].removeSuffix("%")))) continue
            val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "csv=p=0", file.path).start().inputStream.bufferedReader().readLines()
            // The first output line is read as "width,height" and the second as seconds. With no
            // output, the size is "0","0" and the duration is null.
            val (w, h) = probe.getOrNull(0)?.split(",") ?: listOf("0", "0")
            // 4.5 seconds becomes "4500".
            val ms = probe.getOrNull(1)?.toDoubleOrNull()?.let { (it * 1000).toLong().toString() }
            cursor.addRow(projection!!.map {
                when (it) {
                    MediaStore.MediaColumns._ID -> id
                    MediaStore.MediaColumns.DATA -> file.path
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.DURATION -> ms
                    MediaStore.MediaColumns.WIDTH -> w
                    MediaStore.MediaColumns.HEIGHT -> h
                    MediaStore.MediaColumns.SIZE -> file.length()
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
        // An unknown id or a missing display name changes nothing and reports 0 rows.
        val file = files[ContentUris.parseId(uri)] ?: return 0
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return 0
        // The map keeps the old File, so after a rename query skips that row, because the old path
        // no longer exists.
        return if (file.renameTo(File(file.parentFile, name))) 1 else 0
    }

    companion object {
        val files = HashMap<Long, File>()
    }
}
