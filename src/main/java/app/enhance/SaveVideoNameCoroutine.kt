/*
 * Renames the current video in the media store, then spreads the rename through the app. It writes
 * the new display name through the content resolver. It switches to the main dispatcher to show a
 * toast when there is no URI, or to reload the title on success. After that it updates the
 * activity's stored path and the shared app state, and posts a VideoRenamedEvent on the default
 * EventBus.
 */
package app.enhance

import app.remoteconfig.getAppStateHolder
import android.content.ContentValues
import app.editor.tasks.InsetsCompat
import app.events.VideoRenamedEvent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SaveVideoNameCoroutine(
    val activity: SellaZoVideoActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val uri = activity.videoUri
            // Without a URI nothing is written, and the state-update stage below is skipped too.
            if (uri == null) {
                withContext(Dispatchers.Main, ShowToastCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                return
            }
            val contentValues = ContentValues().apply {
                // _display_name is the MediaStore column that holds the file name shown to users.
                put("_display_name", activity.renameText)
            }
            InsetsCompat.updateValues(activity.contentResolver, uri, contentValues)
            withContext(Dispatchers.Main, LoadTitleCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            // A failure in the update or the title reload logs the cannot-rename message and
            // returns, so the path and event stage runs only after a successful write.
            activity.logScreenEvent(activity.getString(R.string.msg_cannot_rename_file))
            return
        }
        // A failure in this stage logs the same message, but the name already written stays in
        // place.
        try {
            activity.shouldReturnResult = true
            val oldPath = activity.videoPath
            activity.videoPath = activity.pendingMusicName
            activity.getAppStateHolder().setVideoPath(activity.videoPath)
            // A null old path is sent as an empty string, so listeners always receive a non-null
            // value.
            EventBus.getDefault().post(VideoRenamedEvent(oldPath ?: "", activity.pendingMusicName, activity.renameText))
        } catch (e: Exception) {
            activity.logScreenEvent(activity.getString(R.string.msg_cannot_rename_file))
        }
    }
}
