/*
 * A click handler for the warning activity that hides the binding's layout and calls closeWarning
 * for every type.
 */
package app.warning

import android.view.View
import app.analytics.Analytics
import app.ui.binding.CheckableItemBaseBinding
import app.extensions.hideView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity

class SystemSoundWarningListener(val activity: SystemSoundWarningActivity, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            // Type 0 closes the warning without logging.
            0 -> {
                ((activity.binding as CheckableItemBaseBinding).layout).hideView()
                activity.closeWarning()
            }
            else -> {
                // Any non-zero type logs the continue click first and then closes the warning the
                // same way as type 0.
                Analytics.logEvent("Sounddlg_Continue_Click")
                ((activity.binding as CheckableItemBaseBinding).layout).hideView()
                activity.closeWarning()
            }
        }
    }
}
