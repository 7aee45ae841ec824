package utils

import android.content.Context
import android.os.Environment
import app.util5.getMediaId
import java.io.File
import java.text.DecimalFormat

/** File helpers of the home screen's video and screenshot lists. */
class FileHelper(@JvmField val context: Context) {

    /** The recordings folder inside DCIM (the folder the video list's rename rebuilds paths from). */
    fun getVideoFolderPath(context: Context): String =
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
            "${context.resources.getString(2131951723)}/" + context.resources.getString(2131953134)

    companion object {
        /** The preference key of a file's "new" tag: its MediaStore id (the key notifyMediaId sets). */
        @JvmStatic
        fun getFileKey(context: Context, path: String): String = getMediaId(context, path)

        /** A byte count as "12.5 MB" (B, KB, MB, GB). */
        @JvmStatic
        fun formatSize(size: Long): String {
            if (size <= 0L) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val group = minOf((Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt(), units.size - 1)
            return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group.toDouble())) + " " + units[group]
        }

        /** The file name of [path], with its extension. */
        @JvmStatic
        fun getFileName(path: String?): String = File(path ?: "").name

        /** True when the media file at [path] holds an audio track. */
        @JvmStatic
        fun hasAudioTrack(path: String): Boolean = app.util5.hasAudioTrack(path)

        /** Fails when a file the caller goes on to read is null. */
        @JvmStatic
        fun checkFile(file: File?) {
            requireNotNull(file)
        }
    }
}
