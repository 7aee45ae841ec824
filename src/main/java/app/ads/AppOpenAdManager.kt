/*
 * Keeps one app-open ad cached for the application and tracks which activity is in front. The
 * constructor registers the instance for two kinds of callback: per-activity callbacks, which
 * record currentActivity and adHost, and process lifecycle callbacks, whose onStart and onPause
 * fire as the whole app enters or leaves the foreground. loadAd requests a new ad only when no
 * fresh one is cached and the device reports a connected network; otherwise it falls back to
 * loadConsentForm. AppOpenLoadCallback and FullScreenCallback kind 0 write their results back into
 * the public fields. Shared preference flags coordinate this class with the interstitial and
 * rewarded managers.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.capture.ServiceFactory
import app.util3.MiscHelper
import app.dispatch.ActionRunnable
import app.dispatch3.MainActivityAction
import app.login.ads.LoginManager
import app.prefs.AppPreferences
import app.ui.binding.AbstractScreenBinding
import callbacks.NavigationTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.AdFrequencyPolicy
import java.util.Date

class AppOpenAdManager(
    application: ERecordApplication,
    appSettingManager: AppPreferences
) :
    DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    val app: ERecordApplication = application
    val appSettingManager: AppPreferences = appSettingManager
    /**
     * Set by AppOpenLoadCallback.onAdLoaded and nulled by FullScreenCallback on dismissal; it must
     * be null again before loadAd will fetch a replacement.
     */
    var ad: AppOpenAd? = null
    /**
     * True from the moment the ad's content shows until it is dismissed; onStart checks it so a
     * second ad is not started over a visible one.
     */
    @JvmField
    var isShowingAd = false
    var loadTime: Long = 0L
    /**
     * Created once by loadConsentForm; while it is non-null, further calls to that method do
     * nothing.
     */
    var currentConsentHelper: LoginManager? = null
    /**
     * Counts consecutive failed loads and is reset to 0 on success. Failures one to three each
     * trigger a retry, and the fourth (count 4) switches to loadConsentForm, so one chain makes at
     * most four requests.
     */
    var loadAttempts = 0
    var isPaused = false

    // 1 while loading, 2 once loaded, 3 after a failed load
    var loadStatus = 0
    /**
     * The callbacks subtract it to log whole elapsed seconds: a load that completes 2,700 ms after
     * the request logs 2.
     */
    var loadRequestTime: Long = 0L

    /**
     * Set on start, resume and pause. It is cleared when any activity is destroyed, even one that
     * was not current, so it can be null while another activity is on screen.
     */
    var currentActivity: Activity? = null

    /**
     * Built on the first .value access; onStart casts the result to AdFrequencyPolicy, so the
     * factory must produce that type.
     */
    val lazyFrequencyPolicy = lazy(ServiceFactory(12))
    val adUnitId: String = "YOUR_AD_UNIT_ID"
    /**
     * The last started, resumed or paused activity that implements AdVisibilityListener.
     * FullScreenCallback calls onHidden on it when the ad shows and onShown when the ad is
     * dismissed.
     */
    @JvmField
    var adHost: AdVisibilityListener? = null

    /**
     * shouldShowAds is set before registration so the first process onStart sees it true. Every
     * instance registers itself, so a second instance would receive every callback twice.
     */
    init {
        application.shouldShowAds = true
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(){
        // Do not load an ad while a fresh one is still cached.
        if (isAdAvailable()) {
            return
        }

        val request = AdRequest.Builder().build()
        val context = app
        // A null active network (none available) is handled the same as one that is not connected:
        // no request is made and the code falls back to loadConsentForm.
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            loadConsentForm()
            return
        }
        val loadCallback = AppOpenLoadCallback(this)
        // loadRequestTime must be set before AppOpenAd.load because both load callbacks and the
        // impression log subtract it.
        loadStatus = 1
        loadRequestTime = System.currentTimeMillis()
        AppOpenAd.load(context, adUnitId, request, loadCallback)
    }

    fun isAdAvailable(): Boolean {
        // 14,400,000 ms is four hours. An ad loaded at time T is reported available until just
        // before T + 4 h and expired from T + 4 h on.
        return ad != null && Date().time - loadTime < 14400000
    }

    fun loadConsentForm() {
        if (currentConsentHelper == null) {
            val consentListener = MiscHelper(14)
            val token: String = "299"

            val loginManager = LoginManager()

            loginManager.context = app
            val application = app
            loginManager.token = token
            loginManager.logger = consentListener
            loginManager.repository = null
            currentConsentHelper = loginManager

            if (token.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch { loginManager.validateAdId("token is empty") }
            } else {
                // The coroutine is launched without waiting, so the two callbacks assigned below
                // are set on this thread whether or not login has started.
                CoroutineScope(Dispatchers.IO).launch { loginManager.login(application, token, true) }
            }

            currentConsentHelper?.preferences = AdsDismissTask(this)
            currentConsentHelper?.repository = NavigationTask(this, 3)
        }
    }

    /**
     * Used when the ad fails to show. With both a helper and a current activity, adHost is
     * notified and PREFS_ADS_IS_SHOWING cleared through the helper's dismiss callback, and nothing
     * happens if that callback is null. If either is missing, only adHost.onShown runs.
     */
    fun showPendingForm() {
        val helper = currentConsentHelper
        val activity = currentActivity
        if (helper != null && activity != null) {
            // The consent helper reports the dismissal through its callback.
            val dismissCallback = helper.preferences
            if (dismissCallback != null) {
                val manager = dismissCallback.manager
                manager.adHost?.onShown()
                manager.appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", false)
            }
        } else {
            adHost?.onShown()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
        if (activity is AdVisibilityListener) {
            adHost = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        if (activity is AdVisibilityListener) {
            adHost = activity
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle,
    ) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        if (activity is AdVisibilityListener) {
            adHost = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {
        isPaused = true
        appSettingManager.getFlag("PREFS_PURCHASED")
        if (1 == 0 && ad == null) {
            loadAd()
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Fires when the app as a whole returns to the foreground, not once per activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        isPaused = false
        appSettingManager.getFlag("PREFS_PURCHASED")
        if (1 == 0) {
            val activity = currentActivity
            // currentActivity may be null after any destroy, and null matches none of the listed
            // screens. A rewarded ad flagged by REWARD_ADS_SHOW also stops the flow here.
            if ((activity is MainActivity || activity is ListVideoToolActivity2 || activity is ShowTouchActivity || activity is AudioSourceSelectActivity || activity is EditVideoPreviewActivity || activity is ListVideoActivity || activity is TrimVideoActivity || activity is SellaZoVideoActivity || activity is ViewVideoPortraitActivity || activity is ViewScreenshotActivity || activity is SavePreviewVideoActivity || activity is CompressVideoActivity || activity is EvveNiaActivity || activity is FaqActivity || activity is UCropActivity || activity is SettingActivity) && !appSettingManager.getPreferences().getBoolean("REWARD_ADS_SHOW", false)) {
                val lastShowTime = appSettingManager.getPreferences().getLong("PREFS_TIME_SHOW_ADS", 0)
                val currentTimeMillis = System.currentTimeMillis()
                val frequencyPolicy = lazyFrequencyPolicy.value as AdFrequencyPolicy
                // canShow receives the last show time stamped by FullScreenCallback and the
                // current time; a false result returns before any other check.
                val equals = frequencyPolicy.canShow(lastShowTime, currentTimeMillis, appSettingManager)
                if (!equals) {
                    return
                }
                // All three showing flags must be clear; if any is set, the else branch only
                // preloads an ad.
                if (!isShowingAd && !appSettingManager.getFlag("INTER_ADS_SHOW") && !appSettingManager.getFlag("PREFS_ADS_IS_SHOWING")) {
                    if (isAdAvailable()) {
                        val fullScreenContentCallback: FullScreenContentCallback =
                            FullScreenCallback(this, 0)
                        ad?.setFullScreenContentCallback(fullScreenContentCallback)
                    }

                    if (app.shouldShowAds) {
                        val mainActivity: MainActivity? = currentActivity as? MainActivity
                        if (!appSettingManager.getFlag("PREFS_PURCHASED")) {
                            // On MainActivity with its recording view added, icon8 is disabled and
                            // an action is scheduled 250 ms later. The manager's own action is
                            // posted 100 ms later on the main looper.
                            if (mainActivity != null && mainActivity.recordingViewModel.isAdded()) {
                                val binding = mainActivity.recordingViewModel.getBinding() as AbstractScreenBinding
                                binding.icon8.setEnabled(false)
                                mainActivity.runInBackground(250, MainActivityAction(mainActivity, 7))
                            }

                            Handler(Looper.getMainLooper())
                                .postDelayed(ActionRunnable(this, 11), 100)
                        }
                        return
                    } else {
                        // Declining this one start resets the flag, so the next return to the
                        // foreground is considered again.
                        app.shouldShowAds = true
                        return
                    }
                } else {
                    loadAd()
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

}
