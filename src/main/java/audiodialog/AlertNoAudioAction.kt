/*
 * Turns an integer code into one step of the no-audio alert flow, returned as a callable: building
 * a settings holder from the activity's preferences, showing the dialog, or finishing the
 * activity. The show step wires the dialog's close listener back to this class with code 2, which
 * finishes the activity.
 */
package audiodialog

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio.AlertRecordNotAudioActivity
import screen.ScreenActionHandler

// action 0: settings holder, 1: show the no-audio dialog, otherwise: finish the activity
class AlertNoAudioAction(
    private val activity: AlertRecordNotAudioActivity,
    private val action: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            0 -> AppSettingsHolder(activity.appPreferences)
            1 -> {
                // When the activity says no dialog can be shown, nothing happens and the result is
                // still Unit.
                if (activity.canShowDialog()) {
                    activity.prepareForDialog()
                    val dialog = NoAudioDialogFragment()
                    // The host must be set before show, because show does nothing without a live,
                    // unfinished host activity.
                    dialog.hostActivity = activity
                    dialog.onAllowListener = ScreenActionHandler(activity, 2)
                    dialog.onCloseListener = AlertNoAudioAction(activity, 2)
                    dialog.show(activity.supportFragmentManager, "showAlertNoRecordAudio")
                }
                Unit
            }
            else -> {
                activity.finish()
                Unit
            }
        }
    }
}
