/*
 * Looks up the MediaStore row for one file path and, if that row fills valid video info, inserts
 * the video at the top of the list. The query runs on the caller's dispatcher. Only the list
 * insert switches to the main thread. Any thrown error is reported to Crashlytics and dropped.
 */
package app.recorder.ui

import android.content.Context
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.VideoInfo
import app.remoteconfig.BaseActivity
import app.repair.RepairManager
import app.util5.videoProjection
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLatestVideoJob(listFragment: VideoListFragment, filePath: String?, context: Context?) {
    val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = videoProjection
    val arrayList = ArrayList<String>()
    if (!filePath.isNullOrBlank()) {
        filePath?.let { arrayList.add(it) }
    }
    try {
        val query = listFragment.activity?.contentResolver?.query(
            videoUri,
            projection,
            "_data = ?",
            arrayList.toTypedArray<String>(),
            "date_modified DESC"
        )
        // Rows are sorted by date_modified descending, so moveToFirst picks the newest match and
        // only that one row is used.
        query?.use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val videoInfo = VideoInfo()
                val baseActivity = listFragment.activity as BaseActivity<*>?
                val application = baseActivity?.application as ERecordApplication?
                val isBackground = application == null || (!application.isAppVisible && application.activityCount.get() <= 0)
                // The background flag is true when there is no application, or when it is not
                // visible and counts no activities. The video is added only if filling returns
                // true.
                if (listFragment.fileUtils.fillVideoInfoFromCursor(videoInfo, cursor, dateFormat, isBackground)) {
                    // Without a context the repaired time falls back to 0.
                    videoInfo.endTime = context?.let { RepairManager.getRepairedTime(it, videoInfo.fileName) } ?: 0L
                    withContext(Dispatchers.Main) {
                        insertVideoJob(listFragment, videoInfo)
                    }
                }
            }
        }
    } catch (th: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(th)
    }
}
