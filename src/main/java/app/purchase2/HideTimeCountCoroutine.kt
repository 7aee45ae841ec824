/*
 * Swaps a countdown label for an icon; the binding must be a BaseFragmentLayoutBinding, or the
 * cast throws.
 */
package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.BaseFragmentLayoutBinding

internal fun HideTimeCountCoroutine(fragment : ViewDataBinding) { (fragment as BaseFragmentLayoutBinding).apply {
        secondItemIcon.visibility = View.VISIBLE
        detailText.visibility = View.GONE
    }}
