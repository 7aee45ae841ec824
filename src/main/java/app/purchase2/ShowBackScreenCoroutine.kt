/*
 * Shows imgBack and hides timeCount. The binding must be a SwitchItemBinding, or the cast throws.
 */
package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.SwitchItemBinding

suspend fun showBackScreenCoroutine(binding: ViewDataBinding?) {
    (binding as SwitchItemBinding).apply {
        imgBack.visibility = View.VISIBLE
        timeCount.visibility = View.GONE
    }
}
