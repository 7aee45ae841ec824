package app.dialog2

import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics

/**
 * Kind 0 forwards to the host's cancel, kind 1 is the X button, and any other kind applies the
 * settings.
 */
class FloatingDialogAction(
    private val dialog: FloatingButtonDialog,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                dialog.settingsHost.onCancel()
            }
            1 -> {
                Analytics.logEvent("CustomFLTDlg_X_Clicked")
                val settingsHost = dialog.settingsHost
                // Closing with X still pushes the dialog's current value to the activity.
                val floatingValue = dialog.getFloatingValue()
                settingsHost.activity.applyFloatingValue(floatingValue)
                dialog.dismiss()
            }
            else -> {
                // Without changes, Apply does nothing and the dialog stays open.
                if (dialog.hasChanges) {
                    Analytics.logEvent("CustomFLTDlg_Apply_Clicked")
                    // A dialog opened on style 0 clears the image path before applying.
                    if (dialog.originalStyle == 0) {
                        dialog.imagePath = ""
                    }
                    val opacity = dialog.lastOpacity
                    val size = dialog.lastSize
                    val style = dialog.style
                    val activity = dialog.settingsHost.activity
                    // If floating cannot be applied yet, the requirement dialog is shown instead
                    // and nothing is saved. Its width is 1.1 × the screen width, for example 1188
                    // for a 1080 screen.
                    if (!activity.canApplyFloating()) {
                        activity.isFloatingApplied = false
                        val window = activity.requirementDialog().window
                        window?.setLayout((activity.screenWidth * 1.1).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        if (activity.canShowDialog()) {
                            activity.requirementDialog().show()
                        }
                    } else {
                        // Only opacity and size are written here; the style was saved when it was
                        // chosen.
                        activity.preferences.putInt(opacity, "FLOATING_BUTTON_OPACITY")
                        activity.preferences.putInt(size, "FLOATING_BUTTON_SIZE")
                        val current = activity.floatingValue
                        // If floatingValue is null, no field is set and nothing is applied, yet
                        // isFloatingApplied still becomes true.
                        current?.opacity = opacity
                        current?.size = size
                        current?.style = style
                        current?.imagePath = activity.preferences.getString("FLOATING_BUTTON_IMAGE_PATH")
                        activity.floatingValue?.let { activity.applyFloatingValue(it) }
                        activity.isFloatingApplied = true
                        // This also closes the activity's active dialog. The editor itself closes
                        // on the following line in both branches.
                        activity.activeDialog?.dismiss()
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
