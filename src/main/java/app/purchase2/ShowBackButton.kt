/*
 * Makes item2Icon visible and headerTitle GONE, freeing its layout space; the binding must be a
 * SettingsRowBinding2.
 */
package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.SettingsRowBinding2

class ShowBackButton(val binding: ViewDataBinding) {
    fun run() {
        (binding as SettingsRowBinding2).item2Icon.visibility = View.VISIBLE
        (binding as SettingsRowBinding2).headerTitle.visibility = View.GONE
    }
}
