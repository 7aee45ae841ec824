package trim

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Once the user allowed the write, the edited file (exportedPath) replaces the video at videoUri.
 * A failed write shows the same message as a refused one.
 */
class SaveVideoTask(
    val activity: SellaZoVideoActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = activity.videoUri ?: return
        val source = activity.exportedPath ?: return
        try {
            activity.contentResolver.openOutputStream(uri, "wt")?.use { out ->
                File(source).inputStream().use { it.copyTo(out) }
            } ?: throw IOException("no output stream for $uri")
            activity.shouldReturnResult = true
        } catch (e: IOException) {
            withContext(Dispatchers.Main) { activity.showToast(activity.getString(2131952831)) }
        }
    }
}
