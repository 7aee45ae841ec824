/*
 * Serves as a click or timer callback for the main recording screen, with the behaviour fixed by
 * mode at construction. Modes 1 to 4 pick the audio source (mute, internal, mix, mic): each
 * records that a choice was made and shows a toast instead while fragment.isAppReady() is true.
 * Otherwise it applies the mode, or, when audio permission is missing, stores the matching flags
 * and requests it with code 998, directly or through a RecordModeAction passed to
 * checkSoundWarning. Mode 5 toggles the camera overlay, mode 9 the floating overlay, and mode 7
 * takes a Long to refresh the timer. Every other mode casts arg to View, so any other argument
 * type throws ClassCastException.
 */
package app.recorder.main

import app.extensions.showView
import app.extensions.hideView
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.analytics.Analytics
import app.model2.CameraEvent
import app.model2.OverlayEvent
import app.permission.DependencyFactory
import app.permissions.PermissionManager
import app.util5.TimeFormatter
import app.util8.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity
import org.greenrobot.eventbus.EventBus

class MainMenuClickHandler(
    private val fragment: RecordAudioFragment,
    private val mode: Int
) : Function1<Any, Any> {

    override operator fun invoke(arg: Any): Any {
        when (mode) {
            0 -> {
                (arg as View) // unused
                // Mode 0 closes the audio panel without logging; the else branch does the same but
                // logs an event.
                fragment.toggleAudioPanel(false)
            }
            1 -> {
                arg as View // unused
                // Set before the isAppReady check, so the choice counts as made even when only the
                // toast is shown.
                fragment.getPrefs().putBoolean("is_choose_audio_main_first", true)
                fragment.isAudioPromptPending = false
                Analytics.logEvent("MainScr_DropMenu_Mute_Clicked")
                if (fragment.isAppReady()) {
                    Toast.makeText(fragment.activity, R.string.title_app_ready, Toast.LENGTH_SHORT).show()
                } else {
                    // Mute needs no permission, so all three audio flags are cleared and the mode
                    // is applied at once.
                    fragment.getPrefs().putBoolean("PREFS_RECORD_INTERNAL", false)
                    fragment.getPrefs().putBoolean("PREFS_RECORD_MIX", false)
                    fragment.getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    fragment.setAudioMode(AudioMode.MUTE)
                }
            }
            2 -> {
                arg as View
                fragment.getPrefs().putBoolean("is_choose_audio_main_first", true)
                fragment.isAudioPromptPending = false
                Analytics.logEvent("MainScr_DropMenu_Internal_Clicked")
                val activity = fragment.activity
                if (activity != null) {
                    if (fragment.isAppReady()) {
                        Toast.makeText(fragment.activity, R.string.title_app_ready, Toast.LENGTH_SHORT).show()
                    } else if (fragment.getStoragePermissionHelper().hasAudioPermission(activity)) {
                        fragment.setAudioMode(AudioMode.INTERNAL)
                        fragment.checkSoundWarning(DependencyFactory(2))
                    } else {
                        // RecordModeAction mode 2 falls into its else branch, which stores
                        // internal-only flags (internal on, mix off, audio on) before requesting
                        // permission.
                        fragment.checkSoundWarning(RecordModeAction(fragment, 2))
                    }
                }
            }
            3 -> {
                arg as View
                fragment.getPrefs().putBoolean("is_choose_audio_main_first", true)
                fragment.isAudioPromptPending = false
                Analytics.logEvent("MainScr_DropMenu_MicInternal_Clicked")
                val activity = fragment.activity
                if (activity != null) {
                    if (fragment.isAppReady()) {
                        Toast.makeText(fragment.activity, R.string.title_app_ready, Toast.LENGTH_SHORT).show()
                    } else if (fragment.getStoragePermissionHelper().hasAudioPermission(activity)) {
                        fragment.setAudioMode(AudioMode.MIX)
                        fragment.checkSoundWarning(DependencyFactory(2))
                    } else {
                        // RecordModeAction mode 1 stores mix flags (mix on, internal off, audio
                        // on) before requesting permission.
                        fragment.checkSoundWarning(RecordModeAction(fragment, 1))
                    }
                }
            }
            4 -> {
                arg as View
                fragment.getPrefs().putBoolean("is_choose_audio_main_first", true)
                fragment.isAudioPromptPending = false
                Analytics.logEvent("MainScr_DropMenu_Mic_Clicked")
                val activity = fragment.activity
                if (activity != null) {
                    if (fragment.isAppReady()) {
                        Toast.makeText(fragment.activity, R.string.title_app_ready, Toast.LENGTH_SHORT).show()
                    } else if (fragment.getStoragePermissionHelper().hasAudioPermission(activity)) {
                        // Unlike modes 2 and 3, mic with permission does not call
                        // checkSoundWarning.
                        fragment.setAudioMode(AudioMode.MIC)
                    } else {
                        // Without permission the mic-only flags are written first and setAudioMode
                        // is not called. The request uses code 998, the same code RecordModeAction
                        // uses.
                        fragment.getPrefs().putBoolean("PREFS_RECORD_INTERNAL", false)
                        fragment.getPrefs().putBoolean("PREFS_RECORD_MIX", false)
                        fragment.getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                        fragment.activity?.let {
                            ActivityCompat.requestPermissions(
                                it,
                                fragment.getStoragePermissionHelper().recordAudioPermissions,
                                998
                            )
                        }
                    }
                }
            }
            5 -> {
                arg as View // unused
                Analytics.logEvent("MainScr_TglCamera_Click")
                // Which of the two events is logged depends on isAppReady; the toggle below runs
                // either way.
                if (!fragment.isAppReady()) {
                    Analytics.logEvent("VideoScr_Camera_Clicked")
                } else {
                    Analytics.logEvent("MainScr_CameraOnWhileRec_Clicked")
                }
                val prefs = fragment.getPrefs()
                // Read once; each branch below moves the camera state to the opposite of this
                // value.
                val isDisplay = prefs.getBoolean("PREFS_IS_SHOWING_CAMERA")
                val activity = fragment.activity
                if (activity != null) {
                    // Overlay permission is checked before camera permission; without it only the
                    // draw dialog is shown, with true.
                    if (Settings.canDrawOverlays(fragment.getStoragePermissionHelper().context)) {
                        if (PermissionManager.hasCameraPermission(activity)) {
                            if (!isDisplay) {
                                Analytics.logEvent("SettingScr_Camera_On")
                                fragment.getPrefs().putBoolean("PREFS_IS_SHOWING_CAMERA", true)
                                fragment.getBinding().switch1.isChecked = true
                                // postSticky keeps the latest CameraEvent for subscribers that
                                // register later.
                                EventBus.getDefault().postSticky(CameraEvent(true))
                            } else {
                                fragment.getBinding().switch1.isChecked = false
                                fragment.getPrefs().putBoolean("PREFS_IS_SHOWING_CAMERA", false)
                                Analytics.logEvent("SettingScr_Camera_Off")
                                EventBus.getDefault().postSticky(CameraEvent(false))
                            }
                        } else if (!isDisplay) {
                            // Assumes the host activity is MainActivity; any other host throws
                            // ClassCastException.
                            val mainActivity = activity as MainActivity
                            mainActivity.getPrefs()
                                .putBoolean("PREFS_IS_SHOWING_CAMERA", false)
                            mainActivity.startActivity(
                                Intent(mainActivity, RequestCameraActivity::class.java)
                            )
                        }
                    } else {
                        AppUtils.showDrawDialog(activity as MainActivity, true)
                    }
                }
            }
            6 -> {
                arg as View
                Analytics.logEvent("MainScr_Record_Click")
                fragment.hideTutorial()
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).showPermissionRationale()
                }
            }
            7 -> {
                // Mode 7 is the only one whose arg is a Long, which is handed to
                // TimeFormatter.formatSeconds.
                arg as Long
                if (fragment.isFragmentAttached()) {
                    // 0 is View.VISIBLE, so this block runs only on the first tick after the timer
                    // group was hidden. It stops the sound animation, swaps the sounding views for
                    // the timer and enables icon8. Later ticks skip to the text update below.
                    if (fragment.getBinding().groupTimeVideo.visibility != 0) {
                        fragment.stopSoundingAnimation()
                        fragment.getBinding().soundingSecond.hideView()
                        fragment.getBinding().sounding.hideView()
                        fragment.getBinding().groupTimeVideo.showView()
                        fragment.getBinding().imgStart.hideView()
                        fragment.getBinding().text8.text = TimeFormatter.formatSeconds(arg)
                        fragment.getBinding().icon8.isEnabled = true
                    }
                    // Runs on every tick, so on the first tick the text is set twice with the same
                    // value.
                    fragment.getBinding().text8.text = TimeFormatter.formatSeconds(arg)
                    // While isAppReady is true the start image is kept hidden; once it is false
                    // the recording UI is reset.
                    if (fragment.isAppReady()) {
                        if (fragment.getBinding().imgStart.visibility == 0) {
                            fragment.getBinding().imgStart.hideView()
                        }
                    } else {
                        fragment.resetRecordingUi()
                    }
                }
            }
            8 -> {
                arg as View
                Analytics.logEvent("MainScr_FloatPreview_Click")
                fragment.onPreviewClicked()
            }
            9 -> {
                arg as View // unused
                Analytics.logEvent("MainScr_TglFloating_Click")
                Analytics.logEvent("MainScr_EditVideo_Clicked")
                val activity = fragment.activity
                if (activity != null) {
                    if (fragment.isAppReady()) {
                        Toast.makeText(
                            activity,
                            fragment.getString(R.string.title_app_ready),
                            Toast.LENGTH_SHORT
                        ).show()
                        val binder = fragment.getBinding()
                        val topScale = activity.application as ERecordApplication
                        // While isAppReady is true, switch2 is set back to the stored isAdLoaded
                        // value, so the tap changes nothing but shows the toast.
                        binder.switch2.isChecked = topScale.isAdLoaded
                    } else if (Settings.canDrawOverlays(fragment.getStoragePermissionHelper().context)) {
                        // The flag lives on the application object. Example: false becomes true,
                        // OverlayEvent(true) is posted without sticky and switch2 is checked.
                        val topScale = activity.application as ERecordApplication
                        val isAdded = topScale.isAdLoaded
                        val top2 = activity.application as ERecordApplication
                        top2.isAdLoaded = !isAdded
                        EventBus.getDefault().post(OverlayEvent(!isAdded))
                        fragment.getBinding().switch2.isChecked = !isAdded
                    } else {
                        // Without overlay permission the switch is forced off and the draw dialog
                        // is shown with false, where the camera case passes true.
                        fragment.getBinding().switch2.isChecked = false
                        AppUtils.showDrawDialog(activity as MainActivity, false)
                    }
                }
            }
            10 -> {
                arg as View // unused
                Analytics.logEvent("Mainscr_Tooltip_Background_Clicked")
                fragment.hideTutorial()
                val activity = fragment.activity
                if (activity != null) {
                    // recorderService may be null, in which case no tooltip is dismissed.
                    val recService = (activity as MainActivity).recorderService
                    recService?.dismissTooltip()
                }
            }
            11 -> {
                arg as View // unused
                Analytics.logEvent("MainScr_Tooltip_Text_Clicked")
                fragment.hideTutorial()
            }
            12 -> {
                arg as View // unused
                // Same as mode 8.
                Analytics.logEvent("MainScr_FloatPreview_Click")
                fragment.onPreviewClicked()
            }
            else -> {
                // Reached by any mode outside 0 to 12.
                arg as View // unused
                Analytics.logEvent("MainScr_Audio_Click")
                fragment.toggleAudioPanel(false)
            }
        }
        return Unit
    }
}
