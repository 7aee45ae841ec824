/*
 * Decides when to show an app-open ad as the app returns to the foreground, and keeps an ad ready
 * for that moment. The constructor registers this instance for per-activity callbacks, which track
 * the foreground activity and any activity implementing AppOpenAdCallback, and for process
 * lifecycle events. On process pause it starts a Google app-open ad load. On process start it
 * checks purchase state, screen type, timing and showing flags, then notifies the activity and
 * posts ShowAppOpenRunnable. No network, or repeated load failures, switch to an EcoAppOpenAd
 * fallback, which showAdIfAvailable launches as EcoAppOpenAdActivity; showing state is kept both
 * in isAdShowing and in AppPreferences.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.google_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.Gson
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.PreviewVideoActivityDark
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import com.yalantis.ucrop.UCropActivity
import adslogging.AdsLogger
import webviewsupport.WebViewChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adlisteners.EcoAdEventListener
import adlisteners.EcoAdPurchaseListener
import org.greenrobot.eventbus.EventBus
import appopenad.EcoAppOpenAd
import appopenad.EcoAppOpenAdListener
import appsettings.AppPreferences
import adtiming.AdTimeChecker
import appopenshow.ShowAppOpenRunnable
import java.util.Date

/**
 * Each constructed instance registers itself for activity and process callbacks, so a second
 * instance would receive every event alongside the first.
 */
class AppOpenManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {


    /**
     * The activity that most recently started, resumed or paused and implements this becomes the
     * target; it is not cleared when that activity is destroyed.
     */
    interface AppOpenAdCallback {
        /**
         * Called just before an app open ad is shown.
         */
        fun onAdWillShow()

        /**
         * Called when the app open ad is closed or could not be shown.
         */
        fun onAdDismissed()
    }

    private var isPaused = false

    /**
     * Codes stored in loadState, where 0 means no load has been requested yet.
     */
    private val STATE_LOADING = 1
    private val STATE_LOADED = 2
    private val STATE_FAILED = 3
    /**
     * Wall-clock time of the latest AppOpenAd.load call, used to log how many whole seconds the
     * request took.
     */
    private var requestStartTime: Long = 0L
    /**
     * Counts consecutive failures and is reset only by onAdLoaded, so once the fallback has been
     * chosen, each later failure goes straight to initEcoAppOpenAd.
     */
    private var loadRetryCount = 0
    private var loadState = 0
    private val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Set only by onAdLoaded and never cleared in this class, so whether it is usable is judged by
     * loadTime in isAdAvailable.
     */
    private var appOpenAd: AppOpenAd? = null

    private var activityCallback: AppOpenAdCallback? = null
    private var loadTime: Long = 0

    /**
     * Null after any activity is destroyed, until another activity starts, resumes or pauses.
     */
    private var currentActivity: Activity? = null
    private val application: ERecordApplication
    /**
     * Created once by initEcoAppOpenAd and kept for the life of this manager.
     */
    private var ecoAppOpenAd: EcoAppOpenAd? = null

    /**
     * onStart will not show an ad while this is true.
     */
    private var isAdShowing:Boolean = false
    private val appSettingManager: AppPreferences

    constructor(
        myApplication: ERecordApplication,
        appSettingManager: AppPreferences,
    ) {
        this.application = myApplication
        // Starts enabled so the first qualifying onStart is not skipped.
        application.isEnableShowOpenAd=true
        this.appSettingManager = appSettingManager
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    /**
     * Requests a Google ad unless a fresh one is already held; without a connected network it
     * switches to the fallback instead of sending a request.
     */
    fun loadAd() {


        if (isAdAvailable()) {
            return
        }

        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo == null || !networkInfo.isConnected) {
            initEcoAppOpenAd()
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val errorCode = loadAdError.code
                val currentTimeMillis: Long = System.currentTimeMillis()
                // Integer division gives whole seconds: a 2,750 ms request is logged as 2.
                val elapsedTime = (currentTimeMillis - requestStartTime) / 1000
                AdsLogger.log("AdsOpen_" + adUnitId + "_" + errorCode + "_" + elapsedTime)
                loadState = STATE_FAILED
                // The first failure sets the count to 1 and retries; the fourth consecutive
                // failure sets it to 4 and falls back, so one request plus three retries are made.
                loadRetryCount++
                if (loadRetryCount < 4) {
                    // Retries at once with no delay, checking the network again first.
                    loadAd()
                } else {
                    initEcoAppOpenAd()
                }
            }

            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                val currentTimeMillis: Long = System.currentTimeMillis()
                val elapsedTime = (currentTimeMillis - requestStartTime) / 1000
                AdsLogger.log("AdsOpen_" + adUnitId + "_success_" + elapsedTime)
                loadState = STATE_LOADED
                loadRetryCount = 0
                this@AppOpenManager.appOpenAd = appOpenAd
                loadTime = Date().time
            }
        }

        val request = AdRequest.Builder().build()
        // The state and start time are set before the request so both callbacks measure from this
        // point.
        loadState = STATE_LOADING
        requestStartTime = System.currentTimeMillis()
        AppOpenAd.load(
            application, adUnitId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    /**
     * Fresh means loaded less than 4 * 3600 * 1000 = 14,400,000 ms ago: an ad loaded 14,399,999 ms
     * ago is available, and one loaded exactly 14,400,000 ms ago is not.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && Date().time - loadTime < 4 * 3600 * 1000
    }

    /**
     * Only the first call builds the fallback; later calls do nothing. Its listeners read
     * activityCallback and currentActivity when an event fires, not when they are created.
     */
    fun initEcoAppOpenAd() {
        if (ecoAppOpenAd == null) {
            val c = application
            val listener: EcoAppOpenAdListener = DefaultAppOpenAdListener()
            val id = "299"
            val d = EcoAppOpenAd()
            d.context = c
            d.placementId = id
            d.listener = listener
            d.skipButtonColor = "#2597F5"
            d.appNameColor = "#FFFFFF"
            d.textColor = "#92CBFA"
            d.purchaseCallback = null
            ecoAppOpenAd = d

            if (id.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    d.loadAdFromSource()
                }
            } else {
                // Loading runs on the IO dispatcher in a new scope that is not tied to any
                // lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    d.loadEcoAd(c)
                }
            }

            // Each event writes PREFS_ADS_IS_SHOWING so onStart can see a fallback ad on screen;
            // onAdFailed clears the preference but leaves isAdShowing unchanged.
            ecoAppOpenAd?.callback = object : EcoAdEventListener {
                override fun onAdClosed() {
                    activityCallback?.onAdDismissed()
                    isAdShowing = false
                    appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", false)
                }

                override fun onAdFailed(reason: String) {
                    activityCallback?.onAdDismissed()
                    appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", false)
                }

                override fun onAdShown() {
                    isAdShowing = true
                    appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", true)
                }
            }

            // Opens PurchaseActivity from the tracked activity, and does nothing if no activity is
            // tracked.
            ecoAppOpenAd?.purchaseCallback = object : EcoAdPurchaseListener {
                override fun onPurchaseClicked() {
                    currentActivity?.startActivity(
                        Intent(
                            currentActivity,
                            PurchaseActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows the fallback ad, preferring the online ad and using the offline one only when no
     * online ad exists. Without a fallback object or a tracked activity, it sends onAdDismissed so
     * the activity does not keep waiting.
     */
    fun showAdIfAvailable() {


        if (ecoAppOpenAd != null && currentActivity != null) {
            // Show the ad
            val currentActivity = currentActivity ?: return
            if (ecoAppOpenAd?.onlineAd == null) {
                if (ecoAppOpenAd?.offlineAd == null) {
                    // Routing through onAdFailed both notifies the activity and clears the showing
                    // preference.
                    ecoAppOpenAd?.callback?.onAdFailed("No ads to display")
                    return
                }
                // The fallback object is registered on the default EventBus before the ad activity
                // starts, so it receives events posted there while that activity runs.
                EventBus.getDefault().register(ecoAppOpenAd)
                val offlineAd = ecoAppOpenAd?.offlineAd
                val intent = Intent(currentActivity, EcoAppOpenAdActivity::class.java)
                val gson = Gson()
                if (offlineAd != null) {
                    // The offline ad is sent as Gson JSON under data_offline with EXTRA_IS_ONLINE
                    // false; the online path uses data_res with true.
                    intent.putExtra("data_offline", gson.toJson(offlineAd))
                    intent.putExtra("HEX_BG_BUTTON_SKIP_OPEN_APP", ecoAppOpenAd?.skipButtonColor)
                    intent.putExtra("EXTRA_IS_ONLINE", false)
                    intent.putExtra("HEX_BG_NAME_APP_SKIP_OPEN_APP", ecoAppOpenAd?.appNameColor)
                    intent.putExtra("HEX_BG_TV_SKIP_OPEN_APP", ecoAppOpenAd?.textColor)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    currentActivity.startActivity(intent)
                } else {
                    Toast.makeText(currentActivity, "Ads loading not complete ", Toast.LENGTH_SHORT)
                        .show()
                }
                return
            }
            // On the online path no second ad activity is launched over one already in front, and
            // no callback is sent.
            if (currentActivity is EcoAppOpenAdActivity) return
            // The online ad needs WebView; when it is unsupported, the failure goes through
            // onAdFailed.
            if (!WebViewChecker.isSupported(currentActivity)) {
                ecoAppOpenAd?.callback?.onAdFailed("Not support WebView")
                return
            }
            EventBus.getDefault().register(ecoAppOpenAd)
            val onlineAd = ecoAppOpenAd?.onlineAd
            val intent = Intent(currentActivity, EcoAppOpenAdActivity::class.java)
            val gson = Gson()
            if (onlineAd != null) {
                intent.putExtra("data_res", gson.toJson(onlineAd))
                intent.putExtra("HEX_BG_BUTTON_SKIP_OPEN_APP", ecoAppOpenAd?.skipButtonColor)
                intent.putExtra("HEX_BG_NAME_APP_SKIP_OPEN_APP", ecoAppOpenAd?.appNameColor)
                intent.putExtra("HEX_BG_TV_SKIP_OPEN_APP", ecoAppOpenAd?.textColor)
                intent.putExtra("EXTRA_IS_ONLINE", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                currentActivity.startActivity(intent)
            } else {
                Toast.makeText(currentActivity, "Ads loading not complete ", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            activityCallback?.onAdDismissed()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * This clears the field whichever activity is destroyed, so destroying a background activity
     * also drops the foreground one until the next start, resume or pause.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * Tracking on pause keeps currentActivity set to the last activity seen when the app leaves
     * the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
        if (activity is AppOpenAdCallback) {
            this.activityCallback = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        if (activity is AppOpenAdCallback) {
            this.activityCallback = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        if (activity is AppOpenAdCallback) {
            this.activityCallback = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    /**
     * Preloads only for non-purchasers and only when no Google ad object is held; a stale ad that
     * is still held is not replaced here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPaused = true
        if (!appSettingManager.getBoolean("PREFS_PURCHASED")) {
            if (appOpenAd == null) {
                loadAd()
            }
        }
    }

    /**
     * Runs when the process returns to the foreground and passes gates in order: purchase, screen
     * type, timing, ads already showing, then the one-shot skip flag. Only then does it notify the
     * activity and schedule the show.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isPaused = false




        if (appSettingManager.getBoolean("PREFS_PURCHASED")) {
            return
        }

        // Only these screens can trigger the ad; any other foreground activity, including
        // EcoAppOpenAdActivity, skips everything below.
        if (currentActivity is MainActivity || currentActivity is ListVideoToolActivity
            || currentActivity is ShowTouchActivity || currentActivity is AudioSourceSelectActivity
            || currentActivity is EditVideoPreviewActivity || currentActivity is ListVideoActivity
            || currentActivity is TrimVideoActivity || currentActivity is SellaZoVideoActivity
            || currentActivity is ViewVideoPortraitActivity || currentActivity is ViewScreenshotActivity
            || currentActivity is PreviewVideoActivityDark || currentActivity is SavePreviewVideoActivity
            || currentActivity is CompressVideoActivity || currentActivity is EvveNiaActivity
            || currentActivity is FaqActivity || currentActivity is UCropActivity
            || currentActivity is SettingActivity
        ) {

            // When AdTimeChecker rejects the stored PREFS_TIME_SHOW_ADS time against the current
            // time, the method stops without even loading.
            val startTimeShowAds = appSettingManager.getLong("PREFS_TIME_SHOW_ADS")
            if (!AdTimeChecker().check(
                    startTimeShowAds,
                    System.currentTimeMillis(),
                    appSettingManager
                )
            ) {
                return
            }

            // While any ad is showing (this manager's, one flagged by INTER_ADS_SHOW, or the
            // fallback through the preference), it only preloads.
            if (isAdShowing
                || appSettingManager.getBoolean("INTER_ADS_SHOW")
                || appSettingManager.getBoolean("PREFS_ADS_IS_SHOWING")
            ) {
                loadAd()
                return
            }

            // The callback is attached only to a fresh Google ad. Dismissal or a failed show
            // clears isAdShowing and calls loadAd.
            if (isAdAvailable()) {
                val callback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        activityCallback?.onAdDismissed()
                        isAdShowing = false
                        loadAd()
                    }

                    // Unlike dismissal, a failed show does not notify activityCallback.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {

                        isAdShowing = false
                        loadAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        isAdShowing = true
                    }
                }
                appOpenAd!!.fullScreenContentCallback = callback
            }

            // A false flag suppresses exactly one show and is set back to true so a later start
            // can show.
            if (!application.isEnableShowOpenAd) {
                application.isEnableShowOpenAd = true
                return
            }
            if (currentActivity is MainActivity) {
                val mainActivity = currentActivity as MainActivity
            }

            if (appSettingManager.getBoolean("PREFS_PURCHASED")) {
                return
            }

            // The activity is told before the 100 ms delay. Handler() binds to the calling
            // thread's looper, which for ProcessLifecycleOwner events is the main thread.
            activityCallback?.onAdWillShow()
            Handler().postDelayed(ShowAppOpenRunnable(this), 100)
        }
    }
}
