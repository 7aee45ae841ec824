/*
 * Ends a recording's teardown in a fixed order: stopping and freeing resources comes first, and
 * only then does one of three outcomes run for the output: publish, scan, or delete.
 */
package app.recorder2

import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recording.ScreenCaptureSession
import app.reminder.RepairReminders
import app.util5.MediaScanListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import kotlinx.coroutines.Job
import java.io.File

/**
 * Cancels [job], releases the capture session and the output descriptor, then either publishes the
 * finished recording or, unless it is kept, deletes it. Failures are reported to Crashlytics.
 */
internal suspend fun recordingCleanupJob(
    job: Job,
    publishToMediaStore: Boolean,
    mediaUri: Uri?,
    appContext: ERecordApplication,
    mediaId: String?,
    filePath: String?,
    keepFile: Boolean,
    localFilePath: String?,
    projectionCallback: ScreenCaptureSession?,
    projection: MediaProjection?,
    parcelDescriptor: ParcelFileDescriptor?
) {
    // Only a throw from cancel reaches this catch and skips every later step; release and close
    // failures are swallowed by their runCatching.
    try {
        job.cancel(null)
        runCatching { projectionCallback?.release(projection, keepCallback = false) }
        runCatching { parcelDescriptor?.close() }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        return
    }
    // With publish set and a URI, the recording is published; with publish set and no URI,
    // filePath is scanned; with publish cleared and keepFile false, both the URI's row and
    // localFilePath are deleted; otherwise nothing is touched.
    if (publishToMediaStore) {
        if (mediaUri != null) {
            try {
                publishRecording(appContext, mediaUri, mediaId, filePath)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Without a media URI the file is known only by path; a scanner failure is ignored and
            // reminders are still scheduled.
            runCatching {
                MediaScannerConnection.scanFile(
                    appContext,
                    arrayOf(filePath),
                    null,
                    MediaScanListener()
                )
            }
            runCatching { RepairReminders.schedule(appContext, filePath) }
        }
    } else if (!keepFile) {
        if (mediaUri != null) {
            runCatching {
                // Removes the content entry behind the URI; the local file is deleted separately
                // below, and a null path skips that step.
                appContext.contentResolver.delete(
                    mediaUri,
                    null,
                    null
                )
            }
        }
        val path = localFilePath
        if (path != null) {
            runCatching { File(path).delete() }
        }
    }
}
