package app.merge.preview

import app.remoteconfig.appStateHolder
import app.proxy.MediaUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes a concat list that repeats the audio until it covers the delay, then hands the ffmpeg arguments on. */
suspend fun concatVideoCoroutine(useSource: Boolean, activity: EvveNiaPreviewActivity, sourcePath: String, outputPath: String){
    try {
        // When useSource is true, the converted file is used instead of sourcePath.
        val path1 = if (useSource) activity.appStateHolder.convertMp3Path else sourcePath


        val highResCheckResults = activity.appStateHolder.getMediaDuration(path1)

        val audioDelayMs2 = activity.totalDurationMs.toInt()
        val sb = StringBuilder("file '$path1'\n")
        // The audio is repeated until it covers the delay. For example, a delay of 25000 and a
        // duration of 10000 give 2 extra entries, 3 in all, for 30000 ms.
        if (highResCheckResults > 0 && audioDelayMs2 > highResCheckResults) {
            val i4 = audioDelayMs2 / highResCheckResults
            for (i5 in 0 until i4) {
                sb.append("file '").append(path1).append("'\n")
            }
        }
        // appFilesDirPath is joined without a separator, so it must end with one. The list is
        // overwritten on every call.
        val file = File(activity.appStateHolder.getAppFilesDirPath() + "concat.txt")
        val fileOutputStream = FileOutputStream(file)
        try {
            val bytes2 = sb.toString().toByteArray(charset("UTF-8"))
            fileOutputStream.write(bytes2)
            fileOutputStream.flush()
        } finally {
            fileOutputStream.close()
        }

        // Clean up old merged audio if it exists
        val file2 = File(activity.appStateHolder.getMergeAudioPath())
        // Deleting any earlier output means ffmpeg never meets an existing file at mergeAudioPath.
        if (file2.exists()) {
            file2.delete()
        }

        // -safe 0 lets the list hold absolute paths. -c copy joins without re-encoding, which
        // works because every entry is the same file.
        val arrayList = arrayListOf(
            "-f", "concat",
            "-safe", "0",
            "-i", "\"" + file.absolutePath + "\"",
            "-c", "copy",
            activity.appStateHolder.getMergeAudioPath()
        )

        withContext(Dispatchers.Main) {
            MediaUtils.runFfmpegCommand(activity, arrayList.toTypedArray(), activity.segmentWidth, outputPath)
        }
    } catch (e: IOException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
