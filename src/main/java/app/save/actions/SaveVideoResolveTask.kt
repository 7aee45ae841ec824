/*
 * Waits for the recording result keyed by the activity's preview name and turns it into a local
 * path. A FIRST outcome ends in onRecordStopped with no path, and a missing path falls back to a
 * uri from the result or the intent. A found path becomes the activity's video and preview name
 * and is media-scanned, and then any pending finish value is applied.
 */
package app.save.actions

import android.media.MediaScannerConnection
import app.enhance.MediaScanCallback
import app.remoteconfig.isActivityAlive
import app.recorder2.DoneResult
import app.recorder2.FgsCheckSingleton
import app.recorder2.RecordingCache
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SaveVideoResolveTask(private val activity: SaveActivity) {
    suspend fun run() {

        // Suspends until a result for previewName arrives, with 60_000 as the timeout argument.
        val resolution = RecordingCache.awaitResult(
            activity.previewName,
            60_000
        )

        val videoPath = activity.videoPath ?: ""

        // Resolver el path local del video
        val localPath = when (resolution) {

            is DoneResult -> {

                val r = resolution.result

                // A failed result gives null, which leads to the uri fallback below.
                if (r.ok) r.path else null
            }

            FgsCheckSingleton.FIRST -> null

            FgsCheckSingleton.SECOND -> {

                withContext(Dispatchers.IO) {
                    // SECOND re-resolves from the current videoPath on the IO dispatcher, and the
                    // result may still be null.
                    ValidStringCoroutine(videoPath, null).invokeSuspend(Unit) as String?
                }
            }

            else -> null
        }

        // FIRST has no path, so it must stop here, before the uri fallback below.
        if (resolution == FgsCheckSingleton.FIRST) {
            activity.onRecordStopped(null, "")
            return
        }

        // Sin path: usar el uri del resultado o, si falta, el del intent
        if (localPath == null) {

            val uri = (resolution as? DoneResult)?.result?.uri?.toString()
                ?: activity.intent.getStringExtra("EXTRA_VIDEO_URI_FOR_REPAIR")

            activity.onRecordStopped(path = videoPath, uriOrPath = uri ?: "")
            return
        }

        // Éxito — actualizar estado
        activity.videoPath = localPath
        activity.previewName = File(localPath).name
        activity.previewAfterRecord = true

        MediaScannerConnection.scanFile(
            activity.applicationContext,
            arrayOf(localPath),
            null,
            MediaScanCallback(activity,4)
        )

        // Aplicar el valor pendiente, si lo hay
        activity.pendingFinishAds?.let {
            // Cleared before use so the pending value is applied at most once, and only while the
            // activity is alive.
            activity.pendingFinishAds = null
            if (activity.isActivityAlive()) {
                activity.finishFlow(it)
            }
        }
    }

}
