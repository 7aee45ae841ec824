/*
 * Renames the trim/crop activity's current video, within its directory, to the name held in
 * originalName. It rejects an unchanged name and an existing target. Below API 30 it renames the
 * file directly; from API 30 it updates the MediaStore display name. Both success paths update
 * videoPath and the current video, then post an EventBus event. If the MediaStore step throws, the
 * file is rescanned with a kind 0 MediaScanCallback, which asks for write access.
 */
package app.enhance

import app.remoteconfig.getAppStateHolder
import android.content.ContentUris
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import app.events.VideoListChangedEvent
import app.events.VideoRenamedEvent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal suspend fun CoroutineScope.videoRename(
    originalName: Ref.ObjectRef<String>,
    newName: String,
    activity: SellaZoVideoActivity,
    resultsHandledMessage: String,
) {
    // The check ignores case, so "Clip" against "clip" is refused as the same name.
    if (originalName.element.equals(newName, ignoreCase = true)) {
        activity.showMessage(activity.getString(R.string.name_is_same_as_old))
        return
    }

    // The extension is written into the caller's Ref as well, so a name that hasName rejects, such
    // as "holiday", becomes "holiday.mp4" here and for the caller.
    if (!activity.getAppStateHolder().hasName(originalName.element)) {
        originalName.element = "${originalName.element}.mp4"
    }

    // videoPath must be non-null and have a parent directory; otherwise File or parentFile!!
    // throws before any rename is attempted.
    val oldFile = File(activity.videoPath)
    val targetFile = File(
        oldFile.parentFile!!.absolutePath,
        originalName.element,
    )

    // pendingMusicName is set before the existence check, so it changes even when the rename is
    // refused.
    activity.pendingMusicName = targetFile.absolutePath

    if (targetFile.exists()) {
        withContext(Dispatchers.Main) {
            ShowMessageCoroutine(activity, null).invokeSuspend(Unit)
        }
        return
    }

    if (Build.VERSION.SDK_INT < 30) {
        if (oldFile.renameTo(targetFile)) {
            withContext(Dispatchers.Main) {
                SetStatusTextCoroutine(activity, resultsHandledMessage, null).invokeSuspend(Unit)
            }
            activity.shouldReturnResult = true
            activity.videoPath = targetFile.absolutePath
            activity.getAppStateHolder().setCurrentVideo(activity.videoPath)
            EventBus.getDefault().post(VideoListChangedEvent())
        } else {
            activity.showMessage(activity.getString(R.string.failed_to_save_video))
        }
        return
    }

    try {
        // The row is found by matching _data to the current path; no row, or an update that
        // changes nothing, leaves success false and shows the failure message.
        val cursor = activity.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf("_id"),
            "_data=?",
            arrayOf(activity.videoPath),
            null,
        )
        var success = false
        cursor?.use { c ->
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow("_id"))
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id,
                )
                val contentValues = ContentValues()
                contentValues.put("_display_name", originalName.element)
                success = activity.contentResolver.update(contentUri, contentValues, null, null) > 0
            }
        }
        if (!success) {
            activity.showMessage(activity.getString(R.string.failed_to_save_video))
        } else {
            withContext(Dispatchers.Main) {
                SetTitleCoroutine(activity, resultsHandledMessage, null).invokeSuspend(Unit)
            }
            activity.shouldReturnResult = true
            val oldVideoPath = activity.videoPath
            activity.videoPath = targetFile.absolutePath
            activity.getAppStateHolder().setCurrentVideo(activity.videoPath)
            // The old path is read before videoPath is overwritten so the event carries both; a
            // null old path is sent as an empty string.
            EventBus.getDefault().post(VideoRenamedEvent(oldVideoPath ?: "", targetFile.absolutePath, originalName.element))
        }
    } catch (e: Exception) {
        // Fall back to scanning the file so that write access can be requested for it
        try {
            val localMediaScanCallback = MediaScanCallback(activity, this)
            MediaScannerConnection.scanFile(activity, arrayOf(activity.videoPath), null, localMediaScanCallback)
        } catch (e1: Exception) {
            activity.showMessage(activity.getString(R.string.failed_to_save_video))
        }
    }
}
