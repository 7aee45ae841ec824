/*
 * A full-screen app-open ad that shows either a web page or a native layout with a skip countdown,
 * depending on the boolean intent extra EXTRA_IS_ONLINE. The ad object arrives as a sticky
 * EventBus event, delivered while onCreate registers the activity. The handler keeps it, marks the
 * ad as showing and clears the sticky copy. The online branch hands that object to a JavaScript
 * bridge named "android". The offline branch runs runCountdown in lifecycleScope. The pause/resume
 * pair uses wasPaused so the resume check runs only after a real pause, and the click methods
 * either open the store link, close the ad or show a dialog, finishing the activity when asked.
 */
package com.obrinex.ads.appopen

import app.analytics.CallbackAdapter
import app.compress.dialog.ClickDispatcher
import com.google.gson.JsonParser
import app.holder.TimeFormat
import androidx.appcompat.app.AppCompatActivity
import app.login.ads.AppOpenJsBridge
import app.login.ads.BackPressCallback
import app.login.ads.LoginManager
import app.util8.AppUtils
import androidx.core.view.ViewCompat
import app.extensions.hideView as hide
import app.extensions.showView as show
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class EcoAppOpenAdActivity : AppCompatActivity() {
    var ecoAppOpenAd: LoginManager? = null
    var countdownSeconds: Int = 0
    var onlineProgress: ProgressBar? = null
    var offlineProgress: ProgressBar? = null
    var countdownText: TextView? = null
    var skipIcon: ImageView? = null
    var timerJob: Job? = null
    var wasPaused = false
    var contentLayout: ConstraintLayout? = null
    lateinit var webview: WebView
    var hasLoaded = false


    /**
     * Sticky MAIN delivery means an event posted before this activity existed still reaches it
     * when register is called.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAppOpenAdsEvent(ecoAppOpenAd: LoginManager) {
        this.ecoAppOpenAd = ecoAppOpenAd
        // If preferences or controller is null, the whole block is skipped and nothing is marked
        // as showing.
        ecoAppOpenAd.preferences?.controller?.apply {
            adHost?.onHidden()
            isShowingAd = true
            appSettingManager.putBoolean("PREFS_ADS_IS_SHOWING", true)
        }
        // Removing the sticky copy stops a later registration from receiving the same ad again.
        EventBus.getDefault().removeStickyEvent(ecoAppOpenAd)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eco_app_open_ad_activity_ad_base)
        findViewById<View>(R.id.clFullDialog).apply {
            val clickListener = CallbackAdapter(22)
            ViewCompat.setOnApplyWindowInsetsListener(this, clickListener)
        }
        // Registering here, before the bridge is built, lets the sticky handler fill ecoAppOpenAd
        // first, since MAIN delivery on the main thread runs during register.
        EventBus.getDefault().register(this)
        contentLayout = findViewById(R.id.contentLayout)
        webview = findViewById(R.id.wvAppOpen)

        // The extra defaults to false, so an intent without it takes the offline branch.
        if (intent.getBooleanExtra("EXTRA_IS_ONLINE", false)) {
            contentLayout?.hide()
            webview.show()
            intent.getStringExtra("data_res")
                ?.let { JsonParser.parseString(it) }

            // JavaScript must be enabled for the page to reach the bridge added next.
            webview.settings.apply {
                javaScriptEnabled = true
                allowContentAccess = true
                allowFileAccess = true
            }
            webview.addJavascriptInterface(AppOpenJsBridge(this, ecoAppOpenAd), "android")
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to a browser.
            webview.webViewClient = WebViewClient()
        } else {
            contentLayout?.show()
            webview.hide()
            findViewById<View>(R.id.progressBarOffline).show()

            val dataOffline = intent.getStringExtra("data_offline")
            dataOffline
                ?.let {
                    JsonParser.parseString(it)
                    val imageObjectAd = findViewById<ImageView>(R.id.ivAppOpenObject)
                }
            // The countdown is tied to the activity lifecycle and is cancelled when the activity
            // is destroyed.
            lifecycleScope.launch {
                runCountdown()
            }
            findViewById<View>(R.id.progressBarOnline).hide()
            // The skip icon stays hidden until runCountdown reveals it.
            findViewById<View>(R.id.ivSkip).hide()
        }

        val ivIconAppOpen = findViewById<ImageView>(R.id.ivIconAppOpen)
        val btnOpenApp = findViewById<CardView>(R.id.btnOpenApp)
        val btnSkipContainer = findViewById<ConstraintLayout>(R.id.tvSkip)
        offlineProgress = findViewById(R.id.progressBarOffline)
        onlineProgress = findViewById(R.id.progressBarOnline)
        countdownText = findViewById(R.id.tvSkipTimer)
        skipIcon = findViewById(R.id.ivSkip)
        val btnBg = findViewById<CardView>(R.id.cvOpenApp)
        val btnTextSkip = findViewById<TextView>(R.id.tvBtnSkipOpenApp)
        val tvNameApp = findViewById<TextView>(R.id.tvNameApp)
        // A NameNotFoundException for this package hides the open-app button and leaves the icon
        // and name unset.
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            val icon = packageManager.getApplicationIcon(packageName)
            // DiskCacheStrategy.NONE keeps the drawable out of Glide's disk cache.
            Glide.with(this)
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivIconAppOpen)
            val applicationName =
                packageManager.getApplicationLabel(appInfo).toString()
            tvNameApp.text = applicationName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            btnOpenApp.hide()
        }

        intent.getStringExtra("HEX_BG_BUTTON_SKIP_OPEN_APP")?.let {
            // A missing '#' is added, so "1A73E8" and "#1A73E8" both parse to the same colour.
            val hexColor = if (it.startsWith("#")) it else "#$it"
            // SRC_IN tints the existing background drawable and keeps its shape and transparency.
            btnSkipContainer.background.colorFilter =
                PorterDuffColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_IN)
            btnOpenApp.setBackgroundColor(Color.parseColor(hexColor))

        }
        // Unlike the button colour, these two values get no '#' added and must already carry it.
        intent.getStringExtra("HEX_BG_NAME_APP_SKIP_OPEN_APP")?.let {
            tvNameApp.setTextColor(Color.parseColor(it))
        }
        intent.getStringExtra("HEX_BG_TV_SKIP_OPEN_APP")?.let {

            btnTextSkip.setTextColor(Color.parseColor(it))
        }

        btnSkipContainer.setOnClickListener(ClickDispatcher(this, 19))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 0))


    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad reference is dropped and the activity is unregistered, so neither EventBus nor
        // this field keeps them alive after destroy.
        timerJob?.cancel()
        ecoAppOpenAd = null
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        timerJob?.cancel()
        timerJob = null
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The flag prevents this from running on the first resume after onCreate.
        if (wasPaused) {
            wasPaused = false
            timerJob?.cancel()
            timerJob = lifecycleScope.launch {
                // The job finishes the activity only when countdownSeconds is below INITIAL_STATE.
                if (countdownSeconds < INITIAL_STATE) {
                    finish()
                }
            }
        }
    }


    /** The ad's install button: its store page opens; [finish] also closes the ad. */
    fun onInstallButtonClick(googlePlayLink: String, finish: Boolean) {
        try {
            // If no app can handle the link, the exception is caught so the finish flag is still
            // honoured.
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(googlePlayLink)))
        } catch (e: android.content.ActivityNotFoundException) {
            e.printStackTrace()
        }
        if (finish) finish()
    }

    /** The ad's close button. */
    fun onCloseButtonClick(finish: Boolean) {
        if (finish) finish()
    }

    /** "Remove ads" and "about this ad" open the in-house ads dialog. */
    fun showRemoveModal(finish: Boolean) {
        ads.policy.PopupDialog(this).show()
        if (finish) finish()
    }


    companion object {
        /**
         * Floor for the countdown: counting stops when countdownSeconds reaches this value.
         */
        const val INITIAL_STATE = 0

        // Shows the remaining seconds once per second, then reveals the skip icon.
        suspend fun EcoAppOpenAdActivity.runCountdown() {
            // Example with countdownSeconds = 3: wait 1 s, show "skip 3", wait, "skip 2", wait,
            // "skip 1", reach 0. Then wait 1 s more and swap the text for the skip icon, about 4 s
            // in all.
            if (countdownSeconds > INITIAL_STATE) {
                delay(1000L)
            }
            while (countdownSeconds > INITIAL_STATE) {
                countdownText?.text = "${getString(R.string.skip)} $countdownSeconds"
                countdownText?.show()
                countdownSeconds--
                if (countdownSeconds > INITIAL_STATE) {
                    delay(1000L)
                }
            }
            // Starting at 0 skips the loop, so the icon appears after a single one-second wait.
            if (countdownSeconds == INITIAL_STATE) {
                delay(1000L)
                skipIcon?.show()
                countdownText?.hide()
            }
        }

    }
}
