/*
 * Three suspend bodies, each run in a coroutine scope against the quick editor activity. Two wait
 * and then hide the same enhance toast, after two seconds for failure and three for success. The
 * third reads the current video's size and length off the main thread and publishes them to the
 * activity on the main dispatcher.
 */
package app.sellazo

import android.media.MediaMetadataRetriever
import android.view.View
import app.ui.binding.VideoEditorBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Hides the enhance failure toast after two seconds. */
class HideEnhanceToastCoroutine(
    val activity: SellaZoVideoActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends rather than blocks, and the safe call skips hiding when the binding
        // has no toast view.
        delay(2000L)
        (activity.binding as VideoEditorBaseBinding).toastEnhance?.visibility = View.GONE
    }
}

/** Hides the enhance success toast, which stays longer (three seconds). */
class HideEnhanceToastLaterCoroutine(
    val activity: SellaZoVideoActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        (activity.binding as VideoEditorBaseBinding).toastEnhance?.visibility = View.GONE
    }
}

/** Reads width, height and duration (ms) of videoPath into videoInfo after a reload. */
class ReadVideoMetadataCoroutine(
    val activity: SellaZoVideoActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a path nothing is read and videoInfo keeps its previous value.
        val path = activity.videoPath ?: return
        val retriever = MediaMetadataRetriever()
        val info = try {
            retriever.setDataSource(path)
            // A missing or non-numeric field reads as 0; for example, an absent duration yields
            // (width, height, 0).
            fun read(key: Int) = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
            Triple(
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                read(MediaMetadataRetriever.METADATA_KEY_DURATION),
            )
        } catch (e: RuntimeException) {
            // A file the retriever cannot open yields null, so videoInfo stays unchanged.
            null
        } finally {
            // The retriever is released whether reading succeeded or threw.
            retriever.release()
        }
        // The assignment switches to the main dispatcher so the UI reads videoInfo on its own
        // thread.
        if (info != null) withContext(Dispatchers.Main) { activity.videoInfo = info }
    }
}
