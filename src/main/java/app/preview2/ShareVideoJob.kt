/*
 * Shares one video file from the preview activity, either through the activity's share helper when
 * the path contains the str_facebook string, or through a system chooser that is given a
 * FileProvider content URI. It may first set a rating flag in the app settings.
 */
package app.preview2

import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import java.io.File

internal class ShareVideoJob(private val activity: SavePreviewVideoActivity, private val file: File, private val path: String) {

    fun run() {
        // Sets rate_pending_social_share only while is_request_rate_new is true, and never clears
        // it.
        if (activity.getAppSettings().getBoolean("is_request_rate_new")) {
            activity.getAppSettings().putBoolean("rate_pending_social_share", true)
        }
        val fileUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        if (path.contains(activity.resources.getString(R.string.str_facebook), ignoreCase = false)){
            activity.getShareHelper().shareVideo(path)
        } else {
            // Open the system chooser to share the video file
            ShareCompat.IntentBuilder(activity).apply {
                setStream(fileUri)
                (this.intent as Intent).type = "video/*"
                setChooserTitle(activity.resources.getString(R.string.videoMediaFilesStr))
                startChooser()
            }
        }
    }
}
