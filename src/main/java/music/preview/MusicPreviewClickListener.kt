/*
 * Click handler for the music preview screen, chosen by action code. Codes 0 and 1 both call
 * openMainScreen. Any other code shares the file at musicPath through a chooser, and does nothing
 * if musicPath is null.
 */
package music.preview

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import androidx.core.app.ShareCompat
import java.io.File

class MusicPreviewClickListener(
    private val preview: MusicPreview,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        preview.run {
            when (action) {
                0 -> {
                    openMainScreen()
                }

                1 -> {
                    openMainScreen()
                }

                else -> {
                    // Share the audio file through a chooser
                    val path = musicPath
                    if (path != null) {
                        // The authority must match a FileProvider declared for this package, or
                        // getUriForFile throws IllegalArgumentException.
                        val uri = FileProvider.getUriForFile(this, packageName + ".provider", File(path))
                        val builder = ShareCompat.IntentBuilder(this)
                        builder.setStream(uri)
                        builder.setType("audio/*")
                        builder.setChooserTitle(resources.getString(2131952926))
                        builder.startChooser()
                    }
                }
            }
        }
    }
}
