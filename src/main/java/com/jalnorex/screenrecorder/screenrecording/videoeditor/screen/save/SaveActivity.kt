/*
 * Runs the screen shown while a finished recording is saved. Paywall configs, purchase state and
 * preference counters decide whether a paywall, an interstitial or neither comes first, and the
 * screen then goes on to trim/crop, preview or the main screen. setupViews picks one of three
 * branches (paywall ticker, delayed purchased path, interstitial load); the visible exits go
 * through finishFlow or finishAndReturn. recordSession, captured at setup, is compared with the
 * application's recordingState so that a newer recording session makes the screen simply close.
 * saveDone and purchaseStarted keep the ad and paywall steps from repeating, and both survive
 * recreation through the saved state.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save

import androidx.databinding.ViewDataBinding
import launcher.DelayedCallback as ProgressTicker
import app.analytics.Analytics
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import backpress.BackPressCallback
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import app.ui.binding.ActionRowBindingBase as SaveBindingBase
import app.sellazo.ActionDispatcher
import events.ScreenClosedEvent
import app.purchase2.ComponentFactory as LazyFactory
import feedback.Messages
import app.ads.InterstitialCallback
import app.ads.InterstitialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifier.VideoNotifier
import org.greenrobot.eventbus.Subscribe
import app.util5.PaywallConfigs
import app.save.actions.FirstOpenCounterCoroutine
import app.save.actions.ProgressCompletionHandler
import app.save.actions.SaveActivityClickHandler
import app.save.actions.SaveProgressHandler
import app.save.actions.SaveVideoResolveTask
import app.screen.save.SaveActivityTask
import tasks.InterstitialHost
import app.extensions.hideView
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope

class SaveActivity : BaseActivity<ViewDataBinding>(){

    companion object {
        const val DEFAULT_FLAG = 0

        // Ends the save screen: back to the main screen, or only closing when a newer recording session started
        @JvmStatic
        fun finishAndReturn(activity: SaveActivity, path: String?, name: String?) {
            // finishing is set first so any later finishFlow call returns at once, and the tickers
            // and handler callbacks are cleared so no queued ad or banner step runs on a closing
            // screen.
            activity.finishing = true
            activity.saveAdTicker().cancel()
            activity.inlineAdTicker().cancel()
            (activity.handler.value as Handler).removeCallbacksAndMessages(null)
            Messages.show(activity, 2131952789)
            val application = activity.application as ERecordApplication
            // A mismatch means the application moved on to another recording session after this
            // screen opened; the video is then announced by a notification instead of by returning
            // to the main screen.
            if (application.recordingState != activity.recordSession) {
                if (path != null) {
                    VideoNotifier.showSaved(activity.applicationContext, path, name, "record stop")
                }
                activity.finish()
                return
            }
            if (path != null) {
                // An empty path is stored as null, while the name and time are stored either way.
                // A null path leaves all three values unchanged.
                application.lastSavedPath = if (path.length <= 0) null else path
                application.lastSavedName = name
                application.lastSavedTime = System.currentTimeMillis()
            }
            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task, so the main screen is left alone
            // in the task and back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
    override fun getLayoutResId(): Int = R.layout.activity_save

    @JvmField
    var interstitialManager: InterstitialManager? = null
    /**
     * Set by showInterstitialAd to true only when an ad was actually shown; otherwise it continues
     * the flow itself.
     */
    var interstitialShown = false
    @JvmField
    var shouldShowAds = false
    var videoPath: String? = null
    /**
     * Set on the first loadAndShowInterstitial call so the ad step runs at most once. It is saved
     * under keyAdsShow.
     */
    var saveDone = false
    /**
     * When true, the next onResume runs SaveActivityClickHandler code 0 after 350 ms and clears
     * the flag.
     */
    @JvmField
    var resumeAdPending = false
    /**
     * Set when the banner could not load offline; ensureRemoteConfig retries the banner while this
     * is set.
     */
    var bannerPending = false
    /**
     * Keeps openPurchase to a single run and skips restarting the paywall ticker; it is saved
     * under keyPwShow.
     */
    var purchaseStarted = false

    /**
     * Volatile so that a write is seen across threads, since setupViews also launches IO work on
     * this activity.
     */
    @Volatile
    @JvmField
    var adReady = false

    /**
     * finishFlow moves on only once this is true; until then it stores its argument in
     * pendingFinishAds.
     */
    var previewAfterRecord = false
    /**
     * Null until finishFlow is called before previewAfterRecord is set; after that it holds the
     * showGoPro value it was given.
     */
    var pendingFinishAds: Boolean? = null
    var finishing = false
    var recordSession = 0
    var previewName = ""

    /**
     * Bundle keys used to save and restore saveDone and purchaseStarted.
     */
    val keyAdsShow = "keyAdsShow"
    val keyPwShow = "keyPwShow"
    /**
     * Objects built lazily by LazyFactory and cast where used: handler to Handler, and the three
     * loaders to ProgressTicker.
     */
    val handler = lazy(LazyFactory(18))
    var adState = 1
    val adLoaderA = lazy(LazyFactory(19))
    val adLoaderB = lazy(LazyFactory(20))
    val purchaseAdLoader = lazy(LazyFactory(21))

    override fun setupViews() {
        Analytics.logEvent("LoadingSaveScr_Show")
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 2))
        // Any exception from locking portrait is caught and ignored, so setup continues in the
        // current orientation.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }

        configureWindow(this, false)

        // Ads and the paywall are skipped when either edit config is present. Otherwise they show
        // while the stored limit for the current stage is above the current count; for example,
        // limit 3 with count 2 gives true, and count 3 gives false.
        shouldShowAds =
            if(PaywallConfigs.hasEditConfig(this , "EditUnlockPro")
                ||PaywallConfigs.hasEditConfig(this , "EditSave")){
                 false
            }else{
                // The first-open flag selects which pair of counters, sec1 or sec2, is compared.
                if (prefs.getFlag("PREFS_FIRST_OPEN_All_APP")) {
                    prefs.getPreferences().getInt("time_pw_render_sec1_show", 0) > prefs.getPreferences().getInt("time_current_show_pw_render_sec1", 0)
                } else {
                    prefs.getPreferences().getInt("time_pw_render_sec2_show", 0) > prefs.getPreferences().getInt("time_current_show_pw_render_sec2", 0)
                }
            }
        val settings = prefs
        // One InterstitialManager is shared through its static instance, which is built from these
        // prefs on first use.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(settings)
        }
        interstitialManager = InterstitialManager.instance!!
        recordSession = (application as ERecordApplication).recordingState
        // A missing extra becomes the text "null", which then ends up in videoPath.
        previewName = intent?.getStringExtra("EXTRA_PREVIEW_NAME").toString()
        // The folder comes from two string resources under the public DCIM directory, and
        // videoPath adds the preview name to it.
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" +
                    resources.getString(2131951723) +
                    "/" + resources.getString(2131953134)
        videoPath = "$path/$previewName"
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch { SaveVideoResolveTask(this@SaveActivity).run() }

        // The paywall branch needs ads enabled, no purchase and a connection. Purchased users
        // continue after two seconds through handler code 2. All other cases load the interstitial
        // without showGoPro.
        if (shouldShowAds && !isPurchased && networkState.isConnected()) {
            val livePaywallCfg =
                prefs.getPreferences().getInt("paywall_render", 1)
            if (livePaywallCfg == 1 || livePaywallCfg == 2) {
                if (PaywallConfigs.callback != null) adReady = true 
                else{
                    lifecycleScope.launch(Dispatchers.IO, block = SaveActivityTask(this, null) as suspend CoroutineScope.() -> Unit)
                }
            } else {
                if (PaywallConfigs.callback != null) adReady = true
                else{
                    lifecycleScope.launch(Dispatchers.IO, block = SaveActivityTask(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            // After a recreation with purchaseStarted restored as true, the paywall ticker is not
            // started again.
            if (!purchaseStarted) {
                (purchaseAdLoader.value as ProgressTicker).start(SaveProgressHandler(this, 0))
            }
        } else if (isPurchased) {
            runInBackground(2000L, SaveActivityClickHandler(this, 2))
        } else {
            loadAndShowInterstitial(false)
        }

        // This check is separate from the branches above: inline saving depends on a remote flag,
        // the purchase state and the country.
        if (shouldShowInlineSaving()) {
            val flowAction = SaveActivityClickHandler(this, 3)
            inlineAdTicker().delayMillis = 30L
            inlineAdTicker().start(
                ActionDispatcher(26, this, flowAction)
            )
        }
        (handler.value as Handler).postDelayed(
            Runnable { refreshBannerAd() },
            50L
        )
        (application as ERecordApplication).checkCrossAds()
    }

    override fun initData() {
        val tvAds: View = (binding as SaveBindingBase).tvAds
        // The purchase flag is read, but the ads label always stays hidden
        prefs.getFlag("PREFS_PURCHASED")
        tvAds.visibility = View.GONE
    }

    fun saveAdTicker(): ProgressTicker = adLoaderA.value as ProgressTicker

    fun inlineAdTicker(): ProgressTicker = adLoaderB.value as ProgressTicker

    /**
     * A banner that was deferred while offline is retried once the base remote-config step has
     * run.
     */
    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        if (bannerPending) refreshBannerAd()
    }

    override fun onShown() {
    }

    fun showInterstitialAd() {
        val manager = interstitialManager
        // manager.loading works as a one-shot token: it must be true to try showing, and it is
        // cleared right away, so a second call falls through to finishFlow.
        if (manager == null || !manager.loading) {
            finishFlow(false)
            return
        }
        manager.loading = false
        val callback = this
        val pref = manager.prefs
        interstitialShown = if (manager.interstitialAd != null) {
            val last = pref.getPreferences().getLong("PREFS_TIME_SHOW_ADS", 0L)
            // The manager's lazy helper decides from the last show time, the current time and
            // prefs whether showing is allowed now.
            val allowed = manager.lazy.value
                .canShow(last, System.currentTimeMillis(), manager.prefs)
            if (allowed) {
                // The full-screen callback is attached before show so that InterstitialCallback
                // receives the ad's events.
                manager.interstitialAd!!.fullScreenContentCallback = InterstitialCallback(callback, manager)
                manager.interstitialAd!!.show(this)
                pref.putLong(System.currentTimeMillis(), "PREFS_TIME_SHOW_ADS")
                manager.loading = false
                true
            } else false
        } else false
        (binding as SaveBindingBase).tvAds.hideView()
        // If no ad was shown, the flow continues at once; if one was shown, nothing here continues
        // it.
        if (!interstitialShown) finishFlow(false)
    }

    fun loadAndShowInterstitial(showGoPro: Boolean) {
        // saveDone limits this to one run per screen, and that limit holds after recreation too.
        if (saveDone) return
        saveDone = true
        // With the save interstitial turned off, a call coming back from the paywall (showGoPro
        // true) finishes at once, and other calls continue after two seconds.
        if (prefs.getFlag("is_turn_off_save_inter")) {
            if (showGoPro) finishFlow(false)
            else runInBackground(2000L, SaveActivityClickHandler(this, 1))
            return
        }
        val isConnected = networkState.isConnected()
        // The ticker is cancelled before restarting so only one ProgressCompletionHandler is
        // pending; the connection state is taken now and passed in.
        saveAdTicker().cancel()
        saveAdTicker().start(
            ProgressCompletionHandler(this,isConnected,showGoPro )
        )
    }

    override fun onHidden() {
    }

    /**
     * Needs the remote flag, no purchase, and a countryCode other than the two excluded values.
     */
    fun shouldShowInlineSaving(): Boolean =
        prefs.getFlag("is_show_inline_saving") &&
                !isPurchased &&
                countryCode != "INDO" &&
                countryCode != "THAILAND"

    /**
     * For non-purchasers the action row is shown and the banner load is posted onto it. When
     * offline, bannerPending is set instead so that ensureRemoteConfig can retry later.
     */
    fun refreshBannerAd() {
        if (!isPurchased) {
            (binding as SaveBindingBase).actionRow.visibility = View.VISIBLE
            if (networkState.isConnected()) {
                (binding as SaveBindingBase).actionRow.post(InterstitialHost(this, 6))
            } else {
                bannerPending = true
            }
        } else {
            (binding as SaveBindingBase).actionRow.visibility = View.GONE
        }
    }

    /**
     * Stops the paywall ticker so it cannot fire again, clears INTER_ADS_SHOW, and opens the
     * purchase screen with request code 321, whose result onActivityResult handles.
     */
    fun openPurchase() {
        if (purchaseStarted) return
        purchaseStarted = true
        lifecycleScope.launch(Dispatchers.IO, block = FirstOpenCounterCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        (purchaseAdLoader.value as ProgressTicker).isStopped = true
        (purchaseAdLoader.value as ProgressTicker).cancel()
        prefs.putBoolean("INTER_ADS_SHOW", false)
        val intent = Intent(this, PurchaseActivity::class.java)
        intent.putExtra("EXTRA_IAP_SCREEN", "Save")
        intent.putExtra("paywall", "paywall_render")
        intent.putExtra("CAN_SHOW_ADS", true)
        startActivityForResult(intent, 321, null)
    }

    fun finishFlow(showGoPro: Boolean) {
        if (finishing) return
        // A newer recording session makes this save outdated, so the screen closes with no
        // preview.
        if ((application as ERecordApplication).recordingState != recordSession) {
            super.finish()
            return
        }
        val manager = interstitialManager
        if (manager != null) {
            // Setting loading back to true lets a later showInterstitialAd call try again.
            manager.loading = true
        }
        saveAdTicker().cancel()
        // Before the preview is allowed, only the showGoPro value is kept; the save ticker has
        // already been cancelled at this point.
        if (!previewAfterRecord) {
            pendingFinishAds = showGoPro
            return
        }
        // Counts how often the post-record screen was opened; the first save stores 1.
        val previewCount = prefs.getPreferences().getInt("PREFS_NUMBER_SHOW_PREVIEW_AFTER_RCD", 0)
        prefs.putInt(previewCount + 1, "PREFS_NUMBER_SHOW_PREVIEW_AFTER_RCD")
        // The remote flag chooses between trim/crop, started for a result under 8989, and the
        // preview screen, which is started with task-clearing flags.
        if (prefs.getFlag("is_flow_open_trim_crop")) {
            val intent = Intent(this, SellaZoVideoActivity::class.java)
            intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoPath)
            intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", previewName)
            intent.putExtra("EXTRA_FROM_SAVE", true)
            startActivityForResult(intent, 8989, null)
        } else {
            val intent = Intent(this, SavePreviewVideoActivity::class.java)
            intent.putExtra("EXTRA_PREVIEW_NAME", previewName)
            intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoPath)
            intent.putExtra("EXTRA_ADS_SAVE_SHOWED", showGoPro)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
        }
        // This screen closes right after starting the next one.
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the paywall (321), a purchase ends the flow without ads; otherwise the
        // interstitial path runs with showGoPro true, which returns at once if saveDone is already
        // set.
        if (requestCode == 321) {
            if (isPurchased) finishFlow(false) else loadAndShowInterstitial(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bindEventBus()
        super.onCreate(savedInstanceState)

    }

    /**
     * Any String event posted on the bus closes this screen.
     */
    @Subscribe
    fun onCustomEvent(event: String?) {
        super.finish()
    }

    override fun onDestroy() {
        // Notifies subscribers, clears pending handler work, detaches and drops the shared
        // interstitial so its events no longer reach this activity, and cancels all three tickers.
        EventBus.getDefault().post(ScreenClosedEvent())
        (handler.value as Handler).removeCallbacksAndMessages(null)
        val ads = interstitialManager
        if (ads != null && ads.interstitialAd != null) {
            ads.interstitialAd!!.fullScreenContentCallback = null
            ads.interstitialAd = null
        }
        (purchaseAdLoader.value as ProgressTicker).cancel()
        saveAdTicker().cancel()
        inlineAdTicker().cancel()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restoring these flags keeps the interstitial and the paywall from being offered again
        // after recreation.
        saveDone = savedInstanceState.getBoolean(keyAdsShow)
        purchaseStarted = savedInstanceState.getBoolean(keyPwShow)
    }

    override fun onResume() {
        super.onResume()
        if (resumeAdPending) {
            runInBackground(350L, SaveActivityClickHandler(this, 0))
            resumeAdPending = false
        }
        // The action row is visible only when inline saving is enabled and the user has not
        // purchased.
        if (shouldShowInlineSaving()) {
            (binding as SaveBindingBase).actionRow.visibility =
                if (isPurchased) View.GONE else View.VISIBLE
        } else {
            (binding as SaveBindingBase).actionRow.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(keyAdsShow, saveDone)
        outState.putBoolean(keyPwShow, purchaseStarted)
    }

    /** A recording that resolved to no local file ends the screen as a stop does. */
    fun onRecordStopped(path: String?, uriOrPath: String) = finishAndReturn(this, path, uriOrPath)

    /** False once the screen is finishing or destroyed, as its Java callbacks check. */
    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** The paywall ticker's end (SaveProgressHandler): the paywall opens, as openPurchase does. */
    fun continueAfterProgress() = openPurchase()

    /** The ad helper SaveActivityTask asks whether an interstitial is ready: the screen's interstitial manager. */
    val adHelper: InterstitialManager get() = interstitialManager!!

    /**
     * Returns the manager or null, whereas adHelper asserts that it is non-null.
     */
    fun getInterstitialManager(): InterstitialManager? = interstitialManager
}
