/*
 * Shows the back icon and hides the countdown label so it takes no space. The screen must be a
 * RecordingSettingsBinding, or the cast throws.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import android.view.View
import app.ui.binding.RecordingSettingsBinding

fun showBackButton(screen: ViewDataBinding) {
    val backButton = (screen as RecordingSettingsBinding).iconSeven
    backButton.visibility = View.VISIBLE
    val countDownView = screen.labelOne
    countDownView.visibility = View.GONE
}
