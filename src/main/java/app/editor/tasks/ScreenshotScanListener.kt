/*
 * Finishes a screenshot delete flow once the media scanner has indexed a file. With a content URI
 * it asks the system, through MediaStore.createDeleteRequest, for the user's consent to delete;
 * without one it reports back on the UI thread. Mode 0 selects EditScreenShotActivity as the host
 * screen, and any other mode selects ViewScreenshotActivity. pendingUris belongs to the caller and
 * grows with each scan, so every request covers all URIs gathered so far.
 */
package app.editor.tasks

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentResolver
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import app.database.TaggedRunnable
import app.providers.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity

class ScreenshotScanListener(
    private val activity: BaseActivity,
    private val pendingUris: ArrayList<Uri>,
    private val resolver: ContentResolver,
    private val mode: Int
) : MediaScannerConnection.OnScanCompletedListener {

    /**
     * All view and launcher work is posted with runOnUiThread, so it runs on the main thread
     * whichever thread delivers the scan result.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        val contentResolver = resolver
        val uriList = pendingUris
        val hostActivity = activity
        when (mode) {
            0 -> {
                val constant = EditScreenShotActivity.NO_FLAGS
                val activity = hostActivity as EditScreenShotActivity
                if (uri != null) {
                    // Nothing removes or de-duplicates entries here, so a URI scanned twice
                    // appears twice in the request.
                    uriList.add(uri)
                    val pendingIntent: PendingIntent? = MediaStore.createDeleteRequest(
                        contentResolver,
                        uriList
                    )
                    // If no PendingIntent comes back, ProgressUpdater with 0 runs instead of a
                    // consent prompt; a missing URI leads to ProgressUpdater with 1.
                    if (pendingIntent != null) {
                        val intentSender = pendingIntent.intentSender
                        val request = IntentSenderRequest.Builder(intentSender).build()
                        activity.runOnUiThread(
                            TaggedRunnable(2, activity, request)
                        )
                        return
                    }
                    activity.runOnUiThread(
                        ProgressUpdater(activity, 0)
                    )
                } else {
                    activity.runOnUiThread(
                        ProgressUpdater(activity, 1)
                    )
                }
            }
            else -> {
                val constant = ViewScreenshotActivity.INITIAL_FLAG
                val activity: Activity = hostActivity as ViewScreenshotActivity
                if (uri != null) {
                    uriList.add(uri)
                    val intentSender = MediaStore.createDeleteRequest(
                        contentResolver,
                        uriList
                    ).intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    // The system asks the user to confirm; ScreenshotCallback gets the answer.
                    activity.runOnUiThread { (activity as ViewScreenshotActivity).galleryLauncher.launch(request) }
                } else {
                    // With no URI there is nothing to build a delete request from, so only a short
                    // toast is shown.
                    activity.runOnUiThread {
                        Toast.makeText(activity, 2131951942, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
