/*
 * Refreshes the MediaStore, then walks each row of the cursor from PaywallHelpers.a. Every row
 * that fills valid video info is added to the list, with one main-thread call per video. Repaired
 * timestamps are read once up front into a map keyed by file name. After the loop,
 * listLoadedUpdate runs on the main thread, even when an exception was reported to Crashlytics.
 */
package app.recorder.ui

import android.content.Context
import android.provider.MediaStore
import android.support.v4.media.session.PaywallHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.VideoInfo
import app.remoteconfig.BaseActivity
import app.repair.MediaStoreUtils
import app.repair.RepairManager
import app.util5.videoProjection
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoInfoJob(context: Context?, listFragment: VideoListFragment, filePath: String?) {
    context?.let { MediaStoreUtils.refreshMediaStore(it) }
    val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = videoProjection
    val baseActivity = listFragment.activity as BaseActivity<*>?
    val application = baseActivity?.application as ERecordApplication?
    val isBackground = application == null || (!application.isAppVisible && application.activityCount.get() <= 0)
    // With no context the map is empty, so every endTime below becomes 0.
    val repairedTimestamps = context?.let { RepairManager.getRepairedTimestamps(it) } ?: emptyMap<String, Long>()
    try {
        checkNotNull(videoUri)
        PaywallHelpers.a(listFragment, projection, filePath)?.use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The do-while after moveToFirst processes the first row before moveToNext
                // advances, and stops when moveToNext returns false.
                do {
                    val videoInfo = VideoInfo()
                    if (listFragment.fileUtils.fillVideoInfoFromCursor(videoInfo, cursor, dateFormat, isBackground)) {
                        videoInfo.endTime = repairedTimestamps[videoInfo.fileName] ?: 0L
                        // Adds the loaded video to the list on the main thread
                        withContext(Dispatchers.Main) {
                            listFragment.addVideoCoroutine(videoInfo)
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
    } catch (th: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(th)
    }
    // Outside the try, so the loading state is cleared even after a failure.
    withContext(Dispatchers.Main) {
        listLoadedUpdate(listFragment)
    }
}
