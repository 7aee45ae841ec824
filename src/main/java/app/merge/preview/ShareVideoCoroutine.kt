/*
 * Shares the activity's output video. Paths that contain the app name go to binding2's shareVideo,
 * and other paths open a system chooser with a FileProvider URI. An empty path shows a toast
 * instead. Every path waits 2000 ms, runs the finish hook on the main thread, then checks that
 * scope is still active.
 */
package app.merge.preview

import android.os.SystemClock
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun shareVideoCoroutine(scope: CoroutineScope, activity: EvveNiaPreviewActivity){
    if (activity.outputPath.isNotEmpty()) {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException; the URI is used only by the chooser branch.
        val videoUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(activity.outputPath))
        if (activity.outputPath.contains(activity.resources.getString(R.string.app_name))) {
            activity.binding2.value.shareVideo(activity.outputPath)
        } else {
            val intentBuilder = ShareCompat.IntentBuilder(activity)
            intentBuilder.setStream(videoUri)
            intentBuilder.setType("video/*")
            intentBuilder.setChooserTitle(activity.resources.getString(R.string.share_video))
            intentBuilder.startChooser()
        }
        try {
            // SystemClock.sleep blocks the thread instead of suspending and ignores interrupts, so
            // cancellation during the wait has no effect until later.
            SystemClock.sleep(2000L)
        } catch (_: Exception) {
        }
    } else {
        try {
            SystemClock.sleep(2000L)
        } catch (_: Exception) {
        }
        withContext(Dispatchers.Main) {
            ShowToastCoroutine(activity, null).invokeSuspend(Unit)
        }
    }
    withContext(Dispatchers.Main) {
        onShareFinishedCoroutine()
    }
    // ensureActive throws CancellationException if scope was cancelled, so the caller stops right
    // after sharing finishes.
    scope.ensureActive()
}

/** Called on the main thread once the share is handed on; no version holds more for it to do. */
private fun onShareFinishedCoroutine() {}
