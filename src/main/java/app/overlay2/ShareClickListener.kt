package app.overlay2

import android.content.Intent
import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.share_image.ShareImageActivity

/** The share overlay's buttons: index 0 shares the screenshot at imagePath, any other opens it in the editor. */
internal class ShareClickListener(
    private val owner: ShareOverlay,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.run {
            if (isDebounced()) return
            val path = imagePath ?: return
            val intent = if (index == 0) {
                Intent(recorderService, ShareImageActivity::class.java).putExtra("EXTRA_IMAGE_SHARE", path)
            } else {
                Intent(recorderService, EditScreenShotActivity::class.java).putExtra("IMAGE_PATH", path)
            }
            // Started from the service, so the activity needs a task of its own.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            recorderService.startActivity(intent)
            removeOverlay()
        }
    }
}
