/*
 * A system-sound warning dialog that can't be cancelled. Each show() logs an event and stores the
 * current time under TIME_SHOW_WARNING. The Continue button closes it and then calls
 * dismissListener.
 */
package app.warning

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.analytics.Analytics
import app.enhance.CheckedChangeHandler
import app.prefs.AppPreferences
import app.remoteconfig.BaseDialog
import app.ui.binding.CheckableItemBaseBinding
import app.extensions.clickWithDebounce

class SystemSoundWarningDialog(context: Context) : BaseDialog(context) {

    // --- binding ---
    val binding: CheckableItemBaseBinding = CheckableItemBaseBinding.inflate(LayoutInflater.from(context))

    // --- preferences ---
    val preferencesHolder = lazy { AppPreferences(context) }

    var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches don't close it, so the Continue button is the only way
        // out.
        setCancelable(false)

        setContentView(binding.root)

        binding.btnContinue.clickWithDebounce {
            dismiss()
            // The listener runs only after the dismiss, so it sees the dialog already closed.
            dismissListener?.invoke()
        }

        binding.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(this, 3))
    }

    override fun show() {
        super.show()
        Analytics.logEvent("Sounddlg_Show")

        // The stored time is refreshed on every show, not only the first one.
        preferencesHolder.value.putLong(System.currentTimeMillis(), "TIME_SHOW_WARNING")
    }
}
