/*
 * Shows iconImage and hides titleText without keeping its space. The owner must be a
 * PurchaseBannerBinding, or the cast throws.
 */
package app.purchase2

import android.view.View
import app.ui.binding.PurchaseBannerBinding
import androidx.databinding.ViewDataBinding

fun ShowBackHideTimer(owner: ViewDataBinding) {
    val binding = owner as PurchaseBannerBinding
    binding.iconImage.visibility = View.VISIBLE
    binding.titleText.visibility = View.GONE
}
