/*
 * Hides listAppLite in the toolbar panel (visibility 8, View.GONE); does nothing without a
 * settings host.
 */
package app.settings

import capture.CaptureTask
import app.ui.binding.ToolbarPanelBindingBase

fun CaptureTask.hideAppList(error: String) {
    val binding = this.settingsHost ?: return
    val listAppLite = (binding.activity.binding as ToolbarPanelBindingBase).thumbnailView.listAppLite
    listAppLite.visibility = 8
}
