/*
 * Shows the close icon and hides the countdown title so it takes no space. The screen must be a
 * ProgressCardBaseBinding, or the cast throws.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import android.view.View
import app.ui.binding.ProgressCardBaseBinding

fun showCloseButton(screen: ViewDataBinding) {
    val backButton = (screen as ProgressCardBaseBinding).iconView
    backButton.visibility = View.VISIBLE
    val countDownView = screen.titleView
    countDownView.visibility = View.GONE
}
