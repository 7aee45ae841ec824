/*
 * Publishes a video to the gallery and returns the result. Any ordinary exception is turned into a
 * failed MediaResult.
 */
package app.recorder2

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import java.util.concurrent.CancellationException

suspend fun queryMedia(application: ERecordApplication, uri: Uri, name: String): MediaResult = try {
    GalleryPublisher.publishVideo(application, uri, name, false)
} catch (e: Exception) {
    // Cancellation is rethrown so that coroutine cancellation still propagates instead of being
    // logged as a failure.
    if (e is CancellationException) throw e
    FirebaseCrashlytics.getInstance().recordException(e)
    // The failure result keeps the original URI with reason "query_failed", after the exception is
    // reported to Crashlytics.
    MediaResult(false, null, uri, "query_failed")
}
