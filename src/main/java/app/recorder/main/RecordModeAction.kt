/*
 * Deferred action for the audio-source menu, built with a mode and run later by its caller. Mode 0
 * returns a new SystemSoundWarningDialog. Mode 1 stores mix-recording flags and every other mode
 * stores internal-only flags, and then both request the record-audio permissions with code 998.
 * Only mode 0 returns something other than Unit.
 */
package app.recorder.main

import androidx.core.app.ActivityCompat
import app.warning.SystemSoundWarningDialog

class RecordModeAction(
    private val fragment: RecordAudioFragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Falls back to requireActivity when context is null, which throws
                // IllegalStateException if the fragment is not attached.
                return SystemSoundWarningDialog(fragment.context ?: fragment.requireActivity())
            }
            1 -> {
                fragment.getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                fragment.getPrefs().putBoolean("PREFS_RECORD_INTERNAL", false)
                fragment.getPrefs().putBoolean("PREFS_RECORD_MIX", true)
                // The flags are stored even when activity is null, and in that case no permission
                // request is made.
                fragment.activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        fragment.getStoragePermissionHelper().recordAudioPermissions,
                        998
                    )
                }
            }
            else -> {
                fragment.getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                fragment.getPrefs().putBoolean("PREFS_RECORD_MIX", false)
                fragment.getPrefs().putBoolean("PREFS_RECORD_INTERNAL", true)
                fragment.activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        fragment.getStoragePermissionHelper().recordAudioPermissions,
                        998
                    )
                }
            }
        }
        return Unit
    }
}
