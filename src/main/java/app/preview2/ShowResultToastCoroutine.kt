package app.preview2

import app.util.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the file check on the IO dispatcher and shows a success or failure toast.
 */
suspend fun SavePreviewVideoActivity.__show_success_toast_with_activity__() {
    val pass = withContext(Dispatchers.IO, FileSizeCheck(this, null) as suspend CoroutineScope.() -> Boolean)
    // Only the size check runs on IO. The toast is shown after resuming on the caller's
    // dispatcher.
    AppUtils.showToastRes(this, if (pass) R.string.back_record_success else R.string.failed)
}
