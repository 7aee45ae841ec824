package app.actions

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.GifPreviewActivity
import app.dispatch4.i_2
import java.io.File

/**
 * Click handler chosen by actionKind. Kinds 0 and 1 both return to main, and any other kind shares
 * the GIF output.
 */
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
                    val uri = FileProvider.d(activity, File(path))
                    val intentBuilder = i_2(activity)
                    intentBuilder.k(uri)
                    (intentBuilder.Z as Intent).type = "image/*"
                    intentBuilder.e0 = activity.getResources().getString(R.string.share)
                    intentBuilder.l()
                }
            }
        }
    }
}
