/*
 * Reveals the close icon and removes the title from layout; throws unless given a
 * PremiumPanelBindingBase.
 */
package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.PremiumPanelBindingBase

internal fun ShowBackImageCoroutine(fragment : ViewDataBinding) { (fragment as PremiumPanelBindingBase).apply {
        closeIcon.visibility = View.VISIBLE
        titleText.visibility = View.GONE
    }}
