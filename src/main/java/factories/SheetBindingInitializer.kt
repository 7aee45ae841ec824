/*
 * Builds the add-music sheet's view on demand: each call inflates layout_choose_music into the
 * activity's content frame, hidden, and wraps it in a MainScreenBinding3. The controller's
 * activity must already be set.
 */
package factories

import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseEditorBinding
import app.ui.binding.MainScreenBinding3
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import music.MusicPickerController

/** Builds the add-music sheet: layout_choose_music, laid over the screen's content and hidden until opened. */
class SheetBindingInitializer(val controller: MusicPickerController, val kind: Int) : () -> BaseEditorBinding {
    override fun invoke(): BaseEditorBinding {
        val activity = controller.activity!!
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Passing the content frame gives the view its layout params without attaching it. It is
        // attached only after being set to GONE.
        val view = activity.layoutInflater.inflate(R.layout.layout_choose_music, content, false)
        view.visibility = View.GONE
        content.addView(view)
        return MainScreenBinding3(view)
    }
}
