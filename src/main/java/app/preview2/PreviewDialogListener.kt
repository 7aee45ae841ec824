/*
 * Handles a preview dialog's button: index 0 deletes the current video, and any other index closes
 * the activity.
 */
package app.preview2

import android.content.DialogInterface
import app.util.AppUtils
import app.util5.VideoFileHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import java.io.File

class PreviewDialogListener(
    val activity: SavePreviewVideoActivity,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        when (index) {
            0 -> {
                // videoPath must be non-null here or the !! throws. A file that is already gone
                // gets no toast, but the dialog is still dismissed and onVideoDeleted still runs.
                val file = File(activity.videoPath!!)
                if (file.exists()) {
                    if (file.delete()) {
                        AppUtils.showToastRes(activity, R.string.delete_successfully)
                        val videoFileHelper = activity.videoFileHelper.value as VideoFileHelper
                        videoFileHelper.scanMediaFile(activity.videoPath!!)
                    } else {
                        AppUtils.showToastRes(activity, R.string.can_not_delete)
                    }
                }
                dialog.dismiss()
                activity.onVideoDeleted()
            }
            else -> {
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
