/*
 * Reads a video's width and height in the caller's coroutine context, then switches to
 * Dispatchers.Main to open the portrait viewer with preview and optional repair-result extras.
 * Unlike playVideoPreview, a failed read still opens the viewer.
 */
package app.util5

import android.content.Intent
import android.media.MediaMetadataRetriever
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.IOException

internal suspend fun readVideoMetadata(path: String, context: BaseActivity<*>, previewName: String, repairSource: String?) {
    var metaRetriever: MediaMetadataRetriever? = null
    var fis: FileInputStream? = null
    // Each size stays -1 if its key is missing or the read fails before it, while a value read
    // before an exception is kept. For example, height 1920 parsed and then a failing width leaves
    // 1920 × -1, which opens as portrait.
    var width = -1
    var height = -1
    try {
        fis = FileInputStream(path)
        metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(fis.fd)
        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.also {
            height = it.toInt()
        }
        metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.also {
            width = it.toInt()
        }
        metaRetriever.release()
        fis.close()
    } catch (ex: Exception) {
        try {
            metaRetriever?.release()
            fis?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        FirebaseCrashlytics.getInstance().recordException(ex)

    }
    withContext(Dispatchers.Main) {

        // With both sizes left at -1 the comparison is true, so unreadable videos open as
        // portrait.
        val isPortrait = height >= width
        val intent = Intent(context, ViewVideoPortraitActivity::class.java).apply {
            putExtra("EXTRA_IS_PORTRAIT", isPortrait)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("EXTRA_FROM_PREVIEW_NEW", true)
            putExtra("EXTRA_PREVIEW_NAME", previewName)
            putExtra("EXTRA_URL_VIDEO", path)
            // The repair extras are added only when a repair source is given.
            repairSource?.let {
                putExtra("EXTRA_SHOW_REPAIR_SUCCESS", true)
                putExtra("EXTRA_REPAIR_SUCCESS_SOURCE", it)
            }
        }
        context.startActivity(intent)
    }
}
