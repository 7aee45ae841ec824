package app.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import app.billing.BillingEvents
import app.billing.BillingOverride
import app.listvideo.listener.ObserverWrapper
import app.recorder.main.MainMenuClickHandler
import app.recorder2.RecorderBinder
import app.remoteconfig.BaseActivity
import app.ui.binding.AbstractScreenBinding
import app.extensions.hideView
import app.extensions.showView
import app.util.AppUtils
import app.util5.AppSettingsWrapper
import com.google.android.gms.internal.play_billing.zzaz
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkg
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.util.Objects

/**
 * dispatcherProperty fixes the dispatcher type: 0 BillingOverride, 1 MainActivity, otherwise
 * ConnectionHandler; a mismatch throws ClassCastException.
 */
class ConnectionListener(
    val dispatcher: Any?,
    val dispatcherProperty: Int,
) : ServiceConnection {

    override fun onServiceDisconnected(componentName: ComponentName?) {
        when(dispatcherProperty) {

            0 -> {
                zzc.zzn("BillingClientTesting", "Billing Override Service disconnected.")
                val delegate = dispatcher as BillingOverride
                delegate.service = null
                // State 0 here pairs with 2 set on connect.
                delegate.connectionState = 0
            }

            1 -> {
                val activity = dispatcher as MainActivity
                activity.recorderService = null
                activity.isReceiverRegistered = false
            }

            // service disconnected
            else -> {
                val delegate = dispatcher  as ConnectionHandler
                delegate.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName)
                val callbackRunner = ServiceDisconnectedRunnable(this, 1)
                // The handler's callback is posted through its main handler instead of running
                // inline.
                delegate.mainHandler().post(callbackRunner)
            }
        }
    }
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when(dispatcherProperty) {

            0 -> {
                zzc.zzm("BillingClientTesting", "Billing Override Service connected.")
                val delegate = dispatcher as BillingOverride

                delegate.service = zzaz.zzb(iBinder)
                delegate.connectionState = 2

                val logger = BillingEvents.eventVersion
                val apiSuccess = BillingEvents.createApiSuccess(26, zzjz.BROADCAST_ACTION_UNSPECIFIED)
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                // Logging failures are caught so they never abort the connect path.
                try {
                    delegate.reviewManager.logEvent(apiSuccess, delegate.reviewManager.logContext as zzkg)
                } catch (t: Throwable) {
                    zzc.zzo("BillingLogger", "Unable to log.", t)
                }
            }

            1 -> {
                val activity = dispatcher as MainActivity

                // A binder arriving after the activity died is ignored, leaving recorderService
                // and isBound untouched.
                if(activity.isActivityAlive()) {

                    // Any binder other than RecorderBinder throws here.
                    activity.recorderService = (iBinder as RecorderBinder).service

                    // Let the fragment follow the recorder service's auto-mode state
                    val recordingViewModel = activity.recordingViewModel
                    activity.recorderService?.autoModeIsShowing?.let { autoModeIsShowing ->
                        val handler = MainMenuClickHandler(recordingViewModel, 7)
                        autoModeIsShowing.observe(recordingViewModel, ObserverWrapper(handler , 1))
                    }

                    activity.isReceiverRegistered = true

                    // With the do-not-ask flag or overlay permission, the service may be stopped;
                    // otherwise the floating request is enabled once, guarded by the previewed
                    // flag.
                    if (activity.prefs.getFlag("PREFS_DO_NOT_ASK_AGAIN")
                        || Settings.canDrawOverlays(activity.overlayInfo.context)) {
                        if (activity.prefs.getFlag("PREFS_REMOVE_ALL_VIEW")
                            && Settings.canDrawOverlays(activity.overlayInfo.context)) {
                            // The service is stopped only when the app is not ready; otherwise the
                            // user is told by toast.
                            if(!activity.isAppReady()) {
                                activity.stopRecordingService()
                            }else {
                                AppUtils.showToastRes(activity,  R.string.record_service_need_to_stop)
                            }
                        }
                    } else {
                        (activity.settingsWrapperLazy.value as AppSettingsWrapper).settingManager.let {
                            if (!it.getFlag("PREFS_RECODING_PREVIEWED")) {
                                it.putBoolean("PREFS_ENABlE_REQUEST_FLOATING", true)
                                it.putBoolean("PREFS_RECODING_PREVIEWED", true)
                            }
                        }
                    }

                    activity.recordingViewModel.apply {
                        // Binding views are touched only when the fragment is attached and its
                        // view ready.
                        if (isFragmentAttached() && isViewReady()) {
                            stopSoundingAnimation()
                            hideView((binding as AbstractScreenBinding).sounding)
                            hideView((binding as AbstractScreenBinding).soundingSecond)
                            showView((binding as AbstractScreenBinding).groupTimeVideo)
                            hideView((binding as AbstractScreenBinding).imgStart)
                            val hostActivity = this.activity as BaseActivity?
                            if (hostActivity != null) {
                                val application = hostActivity.application as ERecordApplication?
                                if (application != null && application.isShowingAd) {
                                    (this.activity as? MainActivity)?.recorderService?.let {
                                        // The record time is refreshed from the service only while
                                        // an ad is showing.
                                        updateRecordTime(it.timeRecordedMs)
                                    }
                                }
                            }
                        }
                    }

                    // isBound is set last, after the UI update, and skipped when no service was
                    // obtained.
                    activity.recorderService.apply {
                        this?.isBound = true
                    }
                }
            }

            else -> {
                val delegate = dispatcher as ConnectionHandler
                delegate.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName)
                val callbackRunner = ServiceConnectedRunnable(this, iBinder)
                delegate.mainHandler().post(callbackRunner)
            }
        }
    }
}
