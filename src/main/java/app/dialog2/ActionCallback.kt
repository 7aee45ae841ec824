package app.dialog2

import app.helpers.ActivityHelpers

/**
 * Kind 0 records the code tapped in the list, kind 1 cancels, and any other kind saves that code.
 */
class ActionCallback(
    private val dialog: LanguageDialog,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                dialog.selectedLanguageCode = value as String
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                val dialogRef = dialog
                // apply() updates the in-memory preferences at once, so onLanguageApplied can read
                // the new code.
                val editor = dialogRef.viewModel.prefs.edit()
                editor.putString("PREFS_LANGUAGE_CODE", dialogRef.selectedLanguageCode)
                editor.apply()
                ActivityHelpers.logEvent("Language", dialogRef.selectedLanguageCode, "SettingScr_Language_Applied")
                dialogRef.onLanguageApplied()
                dialogRef.dismiss()
            }
        }
    }
}
