/*
 * Finalises a recording: it closes the file descriptor, works out the duration, publishes the
 * video to the gallery and reports the outcome. The given duration is used when positive;
 * otherwise it is read from the file metadata through the uri, or through the path when the uri is
 * null. On success it cancels a reminder for the path and, if the file was copied, posts a video
 * list change. On failure it records to Crashlytics and analytics.
 */
package app.recorder2

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.analytics.Analytics
import app.events.VideoListChangedEvent
import i1.AudioServiceHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CancellationException

class PublishOutputCoroutine(
    private val durationMs: Long,
    private val application: ERecordApplication,
    private val uri: Uri?,
    private val path: String,
    private val pfd: ParcelFileDescriptor?,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run(): MediaResult {
        runCatching { pfd?.close() }
        // Example: a durationMs of 0 with metadata "42000" gives 42000, while missing or
        // unparsable metadata gives 0.
        val duration = durationMs.takeIf { it > 0L } ?: run {
            var metadataDuration = 0L
            val retriever = MediaMetadataRetriever()
            try {
                if (uri != null) retriever.setDataSource(application, uri)
                else retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    ?.let { metadataDuration = it }
            } catch (e: Exception) {
                // unreadable metadata leaves the duration at 0
            } finally {
                runCatching { retriever.release() }
            }
            metadataDuration
        }
        // validDuration is true only from 1 through 300000 ms, so a 0 from unreadable metadata is
        // passed to the publisher as false.
        val validDuration = duration in 1L..300_000L
        val result = try {
            GalleryPublisher.publishVideo(
                application,
                uri,
                path,
                validDuration
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels. Any other error becomes a
            // failed result with reason query_failed.
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            MediaResult(false, null, uri, "query_failed")
        }
        if (result.ok) {
            runCatching { AudioServiceHolder.cancelReminder(application, path) }
            if (result.reason == "copied") {
                EventBus.getDefault().post(VideoListChangedEvent())
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Publish output failed: ${result.reason}")
            )
        }
        // The bucket is built from whole seconds, so 42000 ms becomes 42.
        val durationBucket = formatDurationBucket(duration / 1000L)
        if (!result.ok) {
            Analytics.logPublishFailed(result.reason, durationBucket)
        } else {
            if (result.reason == "copied") {
                Analytics.logEvent(
                    Bundle().apply { putString("duration", durationBucket) },
                    "Record_Publish_Copied"
                )
            }
        }
        return result
    }
}
