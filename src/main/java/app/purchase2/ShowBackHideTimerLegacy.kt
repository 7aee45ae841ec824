/*
 * Shows arrowIcon and hides titleText1 without keeping its space. The owner must be a
 * SettingsDetailBinding, or the cast throws.
 */
package app.purchase2

import android.view.View
import app.ui.binding.SettingsDetailBinding
import androidx.databinding.ViewDataBinding

fun ShowBackHideTimerLegacy(owner: ViewDataBinding) {
    val binding = owner as SettingsDetailBinding
    binding.arrowIcon.visibility = View.VISIBLE
    binding.titleText1.visibility = View.GONE
}
