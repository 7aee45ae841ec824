package app.repair

import android.content.Context
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import java.io.File

/** The recorder's unfinished files and the recovery indexes written beside them. */
object PendingFiles {
    /** A file written to within this time while a recording runs is still being recorded. */
    private const val IN_USE_MS = 10_000L

    /**
     * Drops the recovery indexes (filesDir/recovery/<name>.ridx) of recordings that are no longer
     * on disk.
     */
    fun cleanup(context: Context) {
        val indexes = File(context.filesDir, "recovery").listFiles(KindFilter(1)) ?: return
        val folder = File(
            "${android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)}/" +
                "${context.resources.getString(2131951723)}/" + context.resources.getString(2131953134)
        )
        val names = folder.list()?.map { it.substringBeforeLast('.') }?.toSet() ?: emptySet()
        for (index in indexes) {
            if (index.nameWithoutExtension !in names) index.delete()
        }
    }

    /** True for the file the recorder is writing right now. */
    fun isInUse(context: Context, path: String): Boolean {
        val app = context.applicationContext as? ERecordApplication ?: return false
        return app.isRecording && System.currentTimeMillis() - File(path).lastModified() < IN_USE_MS
    }
}
