package sheet

import android.view.View
import music.MusicPickerController

/** The add-music sheet's close button: stops the track preview and closes the sheet, as Back does. */
class SheetClickListener(val controller: MusicPickerController, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.activity?.stopTrackPreview()
    }
}
