/*
 * Shows an interstitial ad whose data arrives as a sticky EventBus event, not through the intent.
 * onCreate sets the layout, pads the root view by the bottom system-bar and cutout inset,
 * registers with the bus and adds a back-press callback. The sticky handler then attaches a
 * UiAction, shows either the web view or the native container depending on the online extra, and
 * removes the sticky event. onDestroy unregisters. Because the event is sticky, an ad posted
 * before the activity exists is still delivered when it registers.
 */
package com.obrinex.ads.interstitial

import com.obrinex.ads.interstitial.EcoInterstitialAd as InterstitialAd
import ads.interstitial.bridge.InterstitialJsBridge
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.appcompat.app.AppCompatActivity
import app.holder.TimeFormat
import app.login.ads.BackPressCallback as BackPressedCallback
import app.recorder2.UiAction
import com.google.gson.JsonParser
import app.util.WindowUtils
import app.util8.AppUtils
import com.obrinex.ads.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcoInterstitialAdActivity : AppCompatActivity() {
    /**
     * Assigned only in onIntersAdsEvent, so reading it before the event arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webview: WebView
    /**
     * Drives the status-bar colour and its light/dark check in both places it is used.
     */
    private val defaultColorHex = "#FFFFFF"
    private var containerLayout: ConstraintLayout? = null
    /**
     * Keeps the ad from the most recent event so the activity holds on to it after the sticky
     * event is removed.
     */
    private var interstitialAd: InterstitialAd? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_interstitial_ad_activity)
        // Only the bottom inset becomes padding, and top and side padding are reset to 0. The
        // insets are returned unchanged, not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.id_main_activity),
            OnApplyWindowInsetsListener { v, insets ->
                val insetsBottom = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.updatePadding(0, 0, 0, insetsBottom.bottom)
                return@OnApplyWindowInsetsListener insets
            })
        // This runs after setContentView because registering can deliver the sticky event at once,
        // and the handler calls findViewById.
        EventBus.getDefault().register(this)
        // Passing the activity as lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(true)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With MAIN thread mode, the view work below runs on the UI thread even if the ad was posted
     * from another thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onIntersAdsEvent(ecoInterstitialAd: InterstitialAd) {
        //set action ui
        ecoInterstitialAd.uiAction = UiAction(this, ecoInterstitialAd)
        this.interstitialAd = ecoInterstitialAd
        webview = findViewById(R.id.id_webview_interstitial)
        containerLayout = findViewById(R.id.id_layout_interstitial_container)

        window.statusBarColor = Color.parseColor(defaultColorHex)
        // White (#FFFFFF) has luminance 1.0, which is above 0.5, so this is true and the status
        // bar gets dark icons.
        val isNotDarkMode = ColorUtils.calculateLuminance(Color.parseColor(defaultColorHex)) > 0.5
        WindowUtils.setLightStatusBar(this, isNotDarkMode)
        // The online path uses the web view, and any other path falls through to the native
        // container.
        if (intent.getBooleanExtra("EXTRA_IS_ONLINE", false)) {
            // a parsed response never passes the type cast
            if (intent.getStringExtra("data_res") != null
                && JsonParser.parseString(intent.getStringExtra("data_res")) != null
            ) {
                throw ClassCastException()
            }
            window.statusBarColor = Color.parseColor(defaultColorHex)
            WindowUtils.setLightStatusBar(
                this,
                ColorUtils.calculateLuminance(Color.parseColor(defaultColorHex)) > 0.5
                        || false
            )
            // Enabling JavaScript lets the page call the bridge registered below.
            webview.getSettings().setJavaScriptEnabled(true)
            webview.getSettings().setAllowContentAccess(true)
            webview.getSettings().setAllowFileAccess(true)
            // The page sees the bridge as window.android, built from this activity and the current
            // ad.
            webview.addJavascriptInterface(
                InterstitialJsBridge(this, interstitialAd),
                "android"
            )
            containerLayout?.let { WindowUtils.hideView(it) }
            WindowUtils.showView(webview)
        } else {
            // Offline layout: the native container is shown and the web view is hidden.
            containerLayout?.let { WindowUtils.showView(it) }
            WindowUtils.hideView(webview)
            if (intent.getStringExtra("data_offline") != null) {
                JsonParser.parseString(intent.getStringExtra("data_offline"))
                val icon: ImageView =
                    findViewById(R.id.id_offline_app_icon)
                // the offline branch always fails at this point
                throw NullPointerException()
            }
        }
        // Removing the event keeps a later registration, such as a recreated activity, from
        // receiving this ad again.
        EventBus.getDefault().removeStickyEvent(ecoInterstitialAd)
    }
}
