/*
 * A click listener for the GIF preview screen, written as a function type so it can be passed
 * wherever a (View) -> Unit is expected. Kinds 0 and 1 both return to the main screen, and any
 * other kind shares the output GIF.
 */
package app.actions

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.GifPreviewActivity
import androidx.core.app.ShareCompat
import java.io.File

class GifPreviewActionHandler(
    val activity: GifPreviewActivity,
    val actionKind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (actionKind) {
            0 -> {
                activity.returnToMain()
            }

            1 -> {
                activity.returnToMain()
            }

            else -> {
                val path = activity.outputPath
                if (path != null) {
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
                    val intentBuilder = ShareCompat.IntentBuilder(activity)
                    intentBuilder.setStream(uri)
                    intentBuilder.setType("image/*")
                    intentBuilder.setChooserTitle(activity.getResources().getString(R.string.share))
                    intentBuilder.startChooser()
                }
            }
        }
    }
}
