/*
 * Shows iconView and hides labelText1 without keeping its space. The owner must be a
 * SettingsBindingBase2, or the cast throws.
 */
package app.purchase2

import android.view.View
import app.ui.binding.SettingsBindingBase2
import androidx.databinding.ViewDataBinding

fun ShowBackHideTimerAlt(owner: ViewDataBinding) {
    val binding = owner as SettingsBindingBase2
    binding.iconView.visibility = View.VISIBLE
    binding.labelText1.visibility = View.GONE
}
