/*
 * Handles clicks on the floating button's menu items, with one branch per mode fixed at
 * construction. Most branches log an analytics event, set one flag on the host and then call
 * updateLayoutDeferred, so the flag is already set when the layout update is requested. Mode 0
 * also schedules the settings action through ActionRunnable. Mode 6 also navigates to the main
 * screen.
 */
package app.overlay2

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

class ClickHandler(
    private val host: FloatingButtonView,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                Analytics.logEvent("QuickDlg_More")
                val application = host.recorderService.application
                val eRecordApplication = application as ERecordApplication
                // The settings action is posted 195 ms later and is skipped when SettingActivity
                // is already the current activity. The layout update below runs in either case.
                if (eRecordApplication.currentActivity !is SettingActivity) {
                    host.postDelayed(ActionRunnable(host, 1), 195L)
                }
                host.updateLayoutDeferred()
            }

            1 -> {
                try {
                    val eRecordApplication = host.recorderService.application as ERecordApplication
                } catch (e: Throwable) {
                    Result.failure<Any?>(e)
                }
                host.updateLayoutDeferred()
            }

            2 -> {
                Analytics.logEvent("FloatingBT_Xmini_Clicked")
                host.updateLayoutDeferred()
            }

            3 -> {
                Analytics.logEvent("FloatingBT_RecordButton_Clicked")
                host.isLongPressed = true
                host.updateLayoutDeferred()
            }

            4 -> {
                Analytics.logEvent("FloatingBT_StopButton_Clicked")
                host.isExpanded = true
                host.updateLayoutDeferred()
            }

            5 -> {
                Analytics.logEvent("FloatingBT_ScreenShoot_Clicked")
                host.isMoving = true
                host.updateLayoutDeferred()
            }

            6 -> {
                Analytics.logEvent("FloatingBT_HomeButton_Clicked")
                // The flag is set and the layout update requested before navigating, so both
                // happen even when the early return below is taken.
                host.isHidden = true
                host.updateLayoutDeferred()
                val recorder = host.recorder
                // With the main screen already open, it is brought to the front and no new
                // MainActivity is started.
                if (recorder.isMainOpen) {
                    recorder.bringMainToFront()
                    return
                } else {
                    // Otherwise, a current MainActivity or SavePreviewVideoActivity is finished
                    // before a new MainActivity is started from the recorder context.
                    val app = recorder.application as ERecordApplication
                    val activity = app.currentActivity
                    if (activity is MainActivity || activity is SavePreviewVideoActivity) {
                        activity?.finish()
                    }
                    val intent = Intent(recorder, MainActivity::class.java)
                    intent.addFlags(268468224)
                    recorder.startActivity(intent)
                }
            }

            else -> {
                Analytics.logEvent("FloatingBT_PauseButton_Clicked")
                host.isSnapping = true
                host.updateLayoutDeferred()
            }
        }
    }
}
