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

/** Writes a concat list that repeats the audio until it covers totalDurationMs, then hands the ffmpeg arguments on. */
suspend fun concatVideoCoroutine(useSource: Boolean, activity: EvveNiaPreviewActivity, sourcePath: String, outputPath: String){
    try {
        // When useSource is true, the converted file is used instead of sourcePath.
        val audioPath = if (useSource) activity.appStateHolder.convertMp3Path else sourcePath


        val audioDurationMs = activity.appStateHolder.getMediaDuration(audioPath)

        val totalDurationMs = activity.totalDurationMs.toInt()
        val sb = StringBuilder("file '$audioPath'\n")
        // The audio is repeated until it covers totalDurationMs. For example, a total of 25000 and
        // a duration of 10000 give 2 extra entries, 3 in all, for 30000 ms.
        if (audioDurationMs > 0 && totalDurationMs > audioDurationMs) {
            val extraEntries = totalDurationMs / audioDurationMs
            for (i in 0 until extraEntries) {
                sb.append("file '").append(audioPath).append("'\n")
            }
        }
        // appFilesDirPath is joined without a separator, so it must end with one. The list is
        // overwritten on every call.
        val concatList = File(activity.appStateHolder.getAppFilesDirPath() + "concat.txt")
        val fileOutputStream = FileOutputStream(concatList)
        try {
            fileOutputStream.write(sb.toString().toByteArray(charset("UTF-8")))
            fileOutputStream.flush()
        } finally {
            fileOutputStream.close()
        }

        // Clean up old merged audio if it exists
        val oldMergedAudio = File(activity.appStateHolder.getMergeAudioPath())
        // Deleting any earlier output means ffmpeg never meets an existing file at mergeAudioPath.
        if (oldMergedAudio.exists()) {
            oldMergedAudio.delete()
        }

        // -safe 0 lets the list hold absolute paths. -c copy joins without re-encoding, which
        // works because every entry is the same file.
        val args = arrayListOf(
            "-f", "concat",
            "-safe", "0",
            "-i", "\"" + concatList.absolutePath + "\"",
            "-c", "copy",
            activity.appStateHolder.getMergeAudioPath()
        )

        withContext(Dispatchers.Main) {
            MediaUtils.runFfmpegCommand(activity, args.toTypedArray(), activity.segmentWidth, outputPath)
        }
    } catch (e: IOException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
