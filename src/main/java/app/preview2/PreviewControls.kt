/*
 * Shows or hides the preview player controls, choosing which views to toggle from a preference
 * flag read on every call, so a changed flag applies from the next call.
 */
package app.preview2

import app.extensions.hideView
import android.view.View
import app.prefs.AppPreferences
import app.ui.binding.PlayerControlsBinding

class PreviewControls(
    val binding: PlayerControlsBinding,
    val appSettingManager: AppPreferences
) {
    var controlsVisible: Boolean = true
        private set

    val isNewUiPreviewEnabled: Boolean
        get() {
            return appSettingManager.getFlag("is_new_ui_preview")
        }

    /**
     * Unified controls visibility logic:
     * - New UI preview: toggles `speedGroup`
     * - Legacy UI preview: toggles `bottomPanel` and hides `settingsButton` when hidden
     */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible

        if (isNewUiPreviewEnabled) {
            binding.speedGroup.visibility = if (!visible) View.GONE else View.VISIBLE
        } else {
            // Legacy hiding uses INVISIBLE, which keeps the panel's layout space, while the new UI
            // uses GONE. Nothing here shows the settings button again.
            binding.bottomPanel.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
            if (!visible) {
                binding.settingsButton.hideView()
            }
        }
    }
}
