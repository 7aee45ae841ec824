/*
 * Connects MainActivity to the recorder service when dispatcherProperty is 1; any other value
 * makes both callbacks do nothing. On connect it stores the service from the binder, feeds the
 * service's auto-mode state to the recording fragment, checks overlay-permission preferences,
 * refreshes the fragment's recording views and finally marks the service bound. On disconnect it
 * clears the service reference and the registration flag that the connect path set.
 */
package app.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import app.listvideo.listener.ObserverWrapper
import app.recorder.main.MainMenuClickHandler
import app.recorder2.RecorderBinder
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.ui.binding.AbstractScreenBinding
import app.extensions.hideView
import app.extensions.showView
import app.util.AppUtils
import audiodialog.AppSettingsHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

/**
 * dispatcherProperty 1 takes the MainActivity; a mismatch throws ClassCastException. The billing and
 * Play services connections R8 merged in are in ConnectionListenerLibraryRoles.kt.
 */
class ConnectionListener(
    val dispatcher: Any?,
    val dispatcherProperty: Int,
) : ServiceConnection {

    /**
     * Clearing recorderService makes the activity's later null-safe calls on the service do
     * nothing until a new connection arrives.
     */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        when(dispatcherProperty) {

            1 -> {
                val activity = dispatcher as MainActivity
                activity.recorderService = null
                activity.isReceiverRegistered = false
            }

        }
    }
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when(dispatcherProperty) {

            1 -> {
                val activity = dispatcher as MainActivity

                // If the activity is no longer alive, nothing is stored, so recorderService stays
                // null and isReceiverRegistered stays false.
                if(activity.isActivityAlive()) {

                    // A null binder or one that is not a RecorderBinder throws here.
                    activity.recorderService = (iBinder as RecorderBinder).service

                    // Let the fragment follow the recorder service's auto-mode state
                    val recordingViewModel = activity.recordingViewModel
                    // When the service has no autoModeIsShowing, no observer is added and the
                    // fragment does not follow auto mode.
                    activity.recorderService?.autoModeIsShowing?.let { autoModeIsShowing ->
                        val handler = MainMenuClickHandler(recordingViewModel, 7)
                        // recordingViewModel is passed as the lifecycle owner, so the observer is
                        // tied to the fragment's lifecycle.
                        autoModeIsShowing.observe(recordingViewModel, ObserverWrapper(handler as Function1<Any?, Any?>, 1))
                    }

                    activity.isReceiverRegistered = true

                    // The first branch runs when the user chose not to be asked again or overlay
                    // permission is already granted; otherwise the else branch handles a missing
                    // permission.
                    if (activity.prefs.getFlag("PREFS_DO_NOT_ASK_AGAIN")
                        || Settings.canDrawOverlays(activity.overlayInfo.context)) {
                        // The service is stopped only when remove-all-view is set and overlay
                        // permission is granted; if the app is ready, a toast is shown instead.
                        if (activity.prefs.getFlag("PREFS_REMOVE_ALL_VIEW")
                            && Settings.canDrawOverlays(activity.overlayInfo.context)) {
                            if(!activity.isAppReady()) {
                                activity.stopRecordingService()
                            }else {
                                AppUtils.showToastRes(activity,  R.string.record_service_need_to_stop)
                            }
                        }
                    } else {
                        (activity.settingsWrapperLazy.value as AppSettingsHolder).appSettingManager.let {
                            // This runs once: after PREFS_RECODING_PREVIEWED is set to true, later
                            // connections without permission skip both writes.
                            if (!it.getFlag("PREFS_RECODING_PREVIEWED")) {
                                it.putBoolean("PREFS_ENABlE_REQUEST_FLOATING", true)
                                it.putBoolean("PREFS_RECODING_PREVIEWED", true)
                            }
                        }
                    }

                    activity.recordingViewModel.apply {
                        // Views are changed only when the fragment is attached and its view is
                        // ready, so a detached fragment's binding is never touched.
                        if (isFragmentAttached() && isViewReady()) {
                            stopSoundingAnimation()
                            (binding as AbstractScreenBinding).sounding.hideView()
                            (binding as AbstractScreenBinding).soundingSecond.hideView()
                            (binding as AbstractScreenBinding).groupTimeVideo.showView()
                            (binding as AbstractScreenBinding).imgStart.hideView()
                            // If the fragment has no host activity, or the application is not
                            // showing an ad, the recorded time is not refreshed.
                            val hostActivity = this.activity as BaseActivity<*>?
                            if (hostActivity != null) {
                                val application = hostActivity.application as ERecordApplication?
                                if (application != null && application.isShowingAd) {
                                    (this.activity as? MainActivity)?.recorderService?.let {
                                        // This shows the service's elapsed recording time in the
                                        // fragment.
                                        updateRecordTime(it.timeRecordedMs)
                                    }
                                }
                            }
                        }
                    }

                    activity.recorderService.apply {
                        // This runs last, after the UI work; if recorderService is null at this
                        // point, the flag is not set.
                        this?.isBound = true
                    }
                }
            }

        }
    }
}
