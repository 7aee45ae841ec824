/*
 * Runs the launch splash screen and picks where the user goes next. setupViews resets per-session
 * preferences, may start recovery of unfinished recordings, and waits for remote config. Depending
 * on purchase state, connectivity, the first-launch flag and an onboarding-paywall counter, it
 * then starts loading either an interstitial or an app-open ad. It finishes by starting
 * interstitialManager with a progress handler. Completion flows through onLoadingFinished, which
 * goes home directly, opens PurchaseActivity (request 321, handled in onActivityResult), or
 * animates the remaining progress through nativeManager. goToHome is the shared exit, and
 * isDestroyed, isPaused and isPendingOnBoarding stop navigation from a destroyed or backgrounded
 * activity.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start

import app.extensions.hideViewInvisible
import app.capture.ServiceFactory

import app.start.control.StartActivityInitializer
import app.start.control.ProgressUpdateHandler
import control.ProgressRunnable
import control.ActivityBackCallback

import app.ads.AdVisibilityListener
import app.ads.AppOpenLoadCallback2
import app.ads.AppOpenManager
import app.ads.FullScreenCallback
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener

import launcher.DelayedCallback

import app.util.AppUtils

import app.remoteconfig.BaseActivity

import app.ui.binding.ProgressRowBinding

import android.content.Intent
import android.view.View

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

import app.analytics.Analytics

import app.util5.PaywallConfigs
import app.util5.DayRetentionCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.helpers.ActivityHelpers


import app.repair.RepairManager
import app.repair.RepairRunning
import app.repair.PendingFileRecovery

class StartActivity : BaseActivity<ProgressRowBinding>(),
    InterstitialListener,
    AdVisibilityListener {
    /**
     * Set when openOnBoarding is called while paused; onResume clears it and calls openOnBoarding
     * again, so the navigation waits until the activity is in the foreground.
     */
    @JvmField
    var isPendingOnBoarding: Boolean = false
    @JvmField
    var fromOnBoardingAll: Boolean = false
    /**
     * Set in onDestroy and read by goToHome and isActivityAlive.
     */
    @JvmField
    var isDestroyed: Boolean = false
    /**
     * True until the stored first-opened flag is set; on a first launch setupViews skips both ad
     * loads and schedules initializer 3 instead.
     */
    @JvmField
    var firstTime: Boolean = false
    /**
     * Compares the stored show count with the configured limit. With the default limit of 1 and a
     * count of 0 the result is true; onLoadingFinished then raises the count to 1, so the result
     * is false on the next launch.
     */
    @JvmField
    var isOnBoardingPaywall: Boolean = false
    /**
     * Set when ad loading is skipped because there is no connection, and also by onAdImpression.
     */
    @JvmField
    var isBadAds: Boolean = false
    @JvmField
    var isReady: Boolean = false

    /**
     * Created on first access; the getters below cast the result to DelayedCallback, so the
     * factory has to produce that type or the cast throws.
     */
    @JvmField
    val interstitialManagerLazy = lazy(ServiceFactory(6))
    @JvmField
    val nativeManagerLazy = lazy(ServiceFactory(7))
    /**
     * onDestroy reads .value, which creates this loader even on launches that never used it.
     */
    @JvmField
    val interstitialLoaderLazy = lazy(StartActivityInitializer(this, 1))
    @JvmField
    val appOpenManagerLazy = lazy(StartActivityInitializer(this, 2))

    override fun getLayoutResId(): Int {
        AppUtils.setImmersiveWindow(this@StartActivity)
        return 2131558462
    }

    override fun setupViews() {
        // The back callback is registered before the task-root check. A second instance that is
        // not the task root finishes and returns right away, so none of the setup below runs for
        // it.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this))
        if (!isTaskRoot) {
            finish()
            return
        }
        Analytics.logEvent("SplashScr_Show")
        val appContext = applicationContext
        val application = appContext as ERecordApplication
        // Recover unfinished recordings only while nothing is being recorded
        if (!application.isRecording && application.recordingCount.get() <= 0) {
            val recoveryJob = RepairManager.repairTask
            // A new recovery starts only when no repair job is active and the state flow is not
            // RepairRunning, which keeps two recoveries from overlapping; it runs in
            // RepairManager's scope, not the activity's.
            if ((recoveryJob == null || !recoveryJob.isActive) && RepairManager.repairStateFlow.value !is RepairRunning) {
                RepairManager.scope.launch { PendingFileRecovery(appContext).recover() }
            }
        }
        applyFullScreen(this@StartActivity, true)
        // These writes reset per-launch state on every splash; note that putLong and putInt take
        // the value first and the key second.
        prefs.putBoolean("PREFS_SUCCESS_REMOTE_CONFIG_SPLASH", false)
        prefs.putBoolean("INTER_ADS_SHOW", false)
        prefs.putLong(0, "PREFS_TIME_SHOW_ADS")
        prefs.putBoolean("PREFS_REMOVE_ALL_VIEW", true)
        prefs.putInt(0, "PREFS_VIDEO_VIEW_NUMBER")
        firstTime = !prefs.getFlag("PREFS_FIRST_OPENED_UPDATE_1157")
        // Stores the computed first-launch result so later screens can read it.
        prefs.putBoolean("PREFS_FIRST_OPEN_All_APP", firstTime)
        binding.rootLayout.setBackgroundResource(2131231362)
        if (firstTime) {
            runInBackground(50, StartActivityInitializer(this, 3))
        } else {
            val time = prefs.getIntOr("time_pw_onboarding_show", 1)
            val current = prefs.getInt2("time_current_show_pw_oboarding")
            isOnBoardingPaywall = current < time
        }
        awaitRemoteConfig(ProgressUpdateHandler(this, 1))
        val preferences = prefs
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = DayRetentionCoroutine(preferences, null) as suspend CoroutineScope.() -> Unit)
        prefs.putBoolean("PREFS_SPLASH_SHOW", true)
        runInBackground(200, StartActivityInitializer(this, 4))
        runInBackground(100, StartActivityInitializer(this, 5))

        // Decision trace: purchased means no ad; offline sets isBadAds; a first launch loads
        // nothing; a pending paywall loads an interstitial; otherwise an app-open ad loads. The
        // inner purchase and connectivity checks repeat the outer ones.
        if (!isPurchased()) {
            if (networkHelper.isConnected()) {
                if (!firstTime) {
                    if (isOnBoardingPaywall) {
                        if (!isPurchased()) {
                            if (networkHelper.isConnected()) {
                                (interstitialLoaderLazy.value as InterstitialAdManager).load("ca-app-pub-0000000000000000/0000000001")
                            }else{
                                isBadAds = true
                            }
                        }
                    } else {
                        if (networkHelper.isConnected()) {
                            with(appOpenManagerLazy.value as AppOpenManager) {
                                val callback = AppOpenLoadCallback2(this)
                                val request = AdRequest.Builder().build()
                                // loadState is set before the request goes out, and
                                // AppOpenLoadCallback2 is given this manager to report back to.
                                loadState = 1
                                AppOpenAd.load(
                                    activity,
                                    "ca-app-pub-0000000000000000/0000000002",
                                    request,
                                    callback
                                )
                            }
                        }else{
                            isBadAds = true
                        }
                    }
                }
                // Scheduled on every connected, unpurchased launch, the first one included.
                runInBackground(200, StartActivityInitializer(this, 0))
            }else{
                isBadAds = true
            }
        }
        // Started no matter the purchase or connectivity state, so the progress flow runs on every
        // path that got this far.
        interstitialManager.start(ProgressUpdateHandler(this, 2))
    }

    override fun initData() {
    }

    fun isActivityAlive(): Boolean = !isDestroyed && !isFinishing

    val interstitialManager: DelayedCallback
        get() = interstitialManagerLazy.value as DelayedCallback

    override fun onAdImpression() {
        isBadAds = true
    }

    val nativeManager: DelayedCallback
        get() = nativeManagerLazy.value as DelayedCallback

    /**
     * Stops interstitialManager before leaving so its pending callback cannot fire after this
     * activity finishes.
     */
    fun openOnBoarding() {
        if (isPaused) {
            isPendingOnBoarding = true
        } else {
            interstitialManager.isStopped = false
            interstitialManager.cancel()
            startActivity(
                Intent(
                    this@StartActivity,
                    OnBoardingActivity::class.java
                ),
                null
            )
            finish()
        }
    }

    override fun onAdLoaded() {
    }

    override fun onShown() {
        goToHome()
    }

    /**
     * When paused it simply returns, with no deferral, unlike openOnBoarding. Otherwise the
     * frequency policy compares the last show time with now; setupViews reset that time to 0
     * earlier in this launch.
     */
    fun showAppOpenAd() {
        if (isPaused) {
            return
        } else {
            nativeManager.cancel()
            nativeManager.isStopped = true
            with(appOpenManagerLazy.value as AppOpenManager) {
                val lastShown = prefs.getPreferences().getLong("PREFS_TIME_SHOW_ADS", 0L)
                val frequency = frequencyPolicy
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = prefs
                if (!frequency.canShow(lastShown, currentTimeMillis, preferences)) {
                    goToHome()
                } else {
                    val cb = FullScreenCallback(this, 1)
                    appOpenAd.setFullScreenContentCallback(cb)
                    appOpenAd.show(activity)
                }
            }
            // Runs after either branch, including after goToHome has already started the main
            // screen.
            showLoadingDone()
            binding.seekBarProgress.hideViewInvisible()
            binding.txtLoading.hideViewInvisible()
        }
    }

    fun showLoadingDone() {
        binding.seekBarProgress.setProgressCompat(100, true)
        binding.txtLoading.hideViewInvisible()
    }

    override fun onAdClosed() {
        goToHome()
    }

    /**
     * Hides the progress views first; showLoadingDone then sets the hidden bar to 100, and the
     * paywall callback is cleared only once the main screen has been started.
     */
    fun goToHome() {
        nativeManager.cancel()
        nativeManager.isStopped = false
        binding.seekBarProgress.hideViewInvisible()
        binding.txtLoading.hideViewInvisible()

        if (!isDestroyed) {
            showLoadingDone()
            startMainScreen()
            PaywallConfigs.callback = null
        }
    }

    override fun onHidden() {
    }

    /**
     * Example for the last branch: with the bar at 40, ProgressRunnable gets the duration, a start
     * of 40 and a remaining span of 60.
     */
    fun onLoadingFinished(duration: Long) {
        interstitialManager.isStopped = false
        interstitialManager.cancel()
        if (!networkHelper.isConnected() || isPurchased()) {
            goToHome()
        } else if (isOnBoardingPaywall) {
            binding.seekBarProgress.setProgressCompat(100, true)
            val current = prefs.getPreferences().getInt("time_current_show_pw_oboarding", 0)
            prefs.putInt(current+1,"time_current_show_pw_oboarding")
            val openApp = prefs.getPreferences().getInt("PREFS_TIME_OPEN_APP", 1)
            // The screen tag passed to the paywall is built from the current open count and
            // "Splash"; the count is incremented only after the activity has been started.
            val openIap = ActivityHelpers.concatWithInt(openApp,"Splash")
            val intent: Intent = Intent(
                this@StartActivity,
                PurchaseActivity::class.java
            )
            intent.putExtra("EXTRA_FROM_START", true)
            intent.putExtra("EXTRA_IAP_SCREEN", openIap)
            intent.putExtra("paywall","paywall_onboard")
            intent.putExtra("CAN_SHOW_ADS",true)
            // Request code 321 must match the check in onActivityResult.
            startActivityForResult(intent,321,null)
            prefs.putInt(openApp+1,"PREFS_TIME_OPEN_APP")
        } else {
            val progress: Int = binding.seekBarProgress.progress
            binding.seekBarProgress.visibility = View.VISIBLE
            binding.txtLoading.visibility = View.VISIBLE
            nativeManager.cancel()
            nativeManager.start(ProgressRunnable(this, duration, progress, 100 - progress))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 321){
            if (isPurchased()){
                goToHome()
            }else{
                binding.seekBarProgress.visibility = View.VISIBLE
                binding.txtLoading.visibility = View.VISIBLE
                interstitialManager.start(ProgressUpdateHandler(this, 0))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the flag after super means any later goToHome skips navigation; both delayed
        // callbacks are cancelled so neither fires into a destroyed activity.
        isDestroyed = true
        interstitialManager.cancel()
        nativeManager.cancel()

        (interstitialLoaderLazy.value as InterstitialAdManager).release()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the retry so a second resume does not open onboarding twice.
        if (isPendingOnBoarding) {
            isPendingOnBoarding = false
            openOnBoarding()
        }
    }

    companion object {
        @JvmField
        val STATE_DEFAULT = 0
    }

}
