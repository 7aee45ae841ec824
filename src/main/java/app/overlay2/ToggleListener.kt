/*
 * Reacts to two quick settings switches: mode 0 stores PREFS_HIDE_FLOATING and mode 1 stores
 * PREFS_ENABLE_RECORD_AUDIO. Both refuse changes while the service is recording, showing a toast
 * and resetting a switch. Mode 0 always posts OnboardingThreeBinding(13), while mode 1 posts it
 * only when the stored audio value is set by the user's choice. Turning audio on first checks the
 * permission and, when it is missing, stores false and opens RequestAudioActivity instead.
 */
package app.overlay2

import android.content.Intent
import android.widget.CompoundButton
import android.widget.Toast
import app.ui.binding.SettingsRowsBinding
import callbacks.AudioToggleEvent
import onboarding.OnboardingThreeBinding
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_audio.RequestAudioActivity
import org.greenrobot.eventbus.EventBus

class ToggleListener(
    private val host: FloatingButtonView,
    private val binding: SettingsRowsBinding,
    private val mode: Int
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val recorderService = host.recorderService
                val prefs = host.prefs
                if (!recorderService.isRecording()) {
                    // AudioToggleEvent carries the new switch state and is posted before the
                    // preference is written.
                    EventBus.getDefault().post(AudioToggleEvent(isChecked))
                    if (isChecked) {
                        prefs.putBoolean("PREFS_HIDE_FLOATING", true)
                        Analytics.logEvent("QuickDlg_HideFloatingOn_Clicked")
                    } else {
                        prefs.putBoolean("PREFS_HIDE_FLOATING", false)
                        Analytics.logEvent("QuickDlg_HideFloatingOff_Clicked")
                    }
                } else {
                    // The setting cannot change while recording, so revert the switch
                    binding.switchThree.isChecked = !isChecked
                    Toast.makeText(binding.switchThree.context, recorderService.resources.getString(R.string.text_switch_no_working), 0).show()
                }
                EventBus.getDefault().post(OnboardingThreeBinding(13))
            }

            else -> {
                val recorderService = host.recorderService
                val prefs = host.prefs
                val isRecordingNow = recorderService.isRecording()
                if (!isRecordingNow) {
                    if (isChecked) {
                        // When the permission is missing, the preference is forced to false and
                        // the switch unchecked. The stored and the shown state therefore stay off
                        // until permission is granted and the user switches again.
                        if (!host.recorderState.hasAudioPermission(recorderService)) {
                            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                            host.updateLayoutDeferred()
                            val intent = Intent(recorderService, RequestAudioActivity::class.java)
                            intent.addFlags(268435456)
                            val application = recorderService.application as ERecordApplication
                            // The extra flags are added only when the application reports no
                            // visible activity.
                            if (!application.isActivityVisible) {
                                intent.addFlags(67108864)
                                intent.addFlags(32768)
                                intent.addFlags(536870912)
                            }
                            recorderService.startActivity(intent)
                            binding.switchFour.isChecked = false
                        } else {
                            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                            Analytics.logEvent("QuickDlg_Audio_On")
                            EventBus.getDefault().post(OnboardingThreeBinding(13))
                        }
                    } else {
                        Analytics.logEvent("QuickDlg_Audio_Off")
                        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                        EventBus.getDefault().post(OnboardingThreeBinding(13))
                    }
                } else {
                    // While recording, the switch is reset from the stored preference rather than
                    // negated, so it shows the value actually in effect.
                    android.widget.Toast.makeText(recorderService, R.string.text_switch_no_working, 0).show()
                    binding.switchFour.isChecked = prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO")
                }
                return
            }
        }
    }
}
