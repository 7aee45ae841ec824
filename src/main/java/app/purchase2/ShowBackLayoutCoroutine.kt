package app.purchase2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.SettingsRowBinding

/**
 * Needs the SettingsRowBinding that CounterTextUpdater counts down on, and the main thread. A
 * null binding throws at the cast.
 */
suspend fun showBackLayoutCoroutine(binding: ViewDataBinding?) {
    (binding as SettingsRowBinding).apply {
        arrowIcon.visibility = View.VISIBLE
        titleText.visibility = View.GONE
    }
}
