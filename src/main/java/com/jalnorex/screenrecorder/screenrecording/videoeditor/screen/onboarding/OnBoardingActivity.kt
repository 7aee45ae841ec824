/*
 * Runs the onboarding screen. setupViews picks one of three layouts for the view stub and inflates
 * it; which one depends on layoutVariant and the is_new_onboarding_tts preference, and
 * OnBoardingViewInflater receives the pager adapter. initListeners attaches pager, title and
 * subtitle handlers for whichever binding type currentFragment holds, each built with this
 * activity so it can call back into goNext, openPurchaseScreen, loadAds and the paywall checks.
 * The paywall opens at most time_pw_onboarding_show times, counted in
 * time_current_show_pw_oboarding. When it returns with request 321, a buyer goes straight to the
 * main screen and anyone else gets the progress timer. Ads load only for non-buyers, and the load
 * is deferred through adPending until consent allows requests.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding

import app.extensions.bindClickWithArg
import androidx.databinding.ViewDataBinding
import android.content.Intent
import androidx.viewbinding.ViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.BackPressedHandler
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener
import app.analytics.Analytics
import app.onboarding.OnBoardingClickHandler
import app.onboarding.OnBoardingLazyInit
import app.onboarding.OnBoardingPageListener
import app.onboarding.OnBoardingViewInflater
import app.onboarding.OnNextClickAction
import app.onboarding2.OnBoardingPagerAdapter
import app.remoteconfig.BaseActivity
import app.ui.binding.ViewModelBindingBase
import app.ui.binding.OnboardingBinding
import app.ui.binding.PagerDotsBinding
import app.ui.binding.PagerHeaderBinding
import app.util.AppUtils
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.remoteconfig.isActivityAlive
import launcher.DelayedCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class OnBoardingActivity : BaseActivity<ViewDataBinding>(), InterstitialListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Both lazies share OnBoardingLazyInit built with this activity, and the second argument
     * selects what it produces. The getters below cast the result, so a value of the wrong type
     * throws ClassCastException on first access.
     */
    val adManagerLazy = lazy(OnBoardingLazyInit(this, 0))
    val layoutVariantLazy = lazy(OnBoardingLazyInit(this, 1))

    val adManager: InterstitialAdManager get() = adManagerLazy.value as InterstitialAdManager
    /**
     * A nonzero value selects the blur-background layout and is also passed to the adapter as a
     * boolean.
     */
    private val layoutVariant get() = (layoutVariantLazy.value as Number).toInt()

    @JvmField
    var pageIndex: Int = 0
    /**
     * Set by loadAds when consent does not yet allow ad requests; ensureRemoteConfig retries the
     * load while it is true.
     */
    var adPending: Boolean = false
    var currentFragment: ViewBinding? = null
    /**
     * isAdShown is set by onAdImpression; isAdFailed is not written anywhere in this class.
     */
    var isAdShown: Boolean = false
    var isAdFailed: Boolean = false

    /** Ticks the loading progress after the last page while the interstitial loads. */
    val progressTimerLazy = lazy { DelayedCallback() }

    fun progressTimer(): DelayedCallback = progressTimerLazy.value

    fun isActive(): Boolean = isActivityAlive()

    fun isPremium(): Boolean = isPurchased()

    /** Onboarding is done: the home screen becomes the only screen of the task. */
    fun goNext() {
        // The timer is cancelled before the restart so that a pending tick cannot run against this
        // activity after it leaves.
        progressTimer().cancel()
        restartToMain()
    }

    fun openMain() {
        goNext()
    }

    override fun getLayoutResId(): Int {
        AppUtils.setImmersiveWindow(this)
        return R.layout.activity_onboarding
    }

    override fun setupViews() {
        Analytics.logEvent("Onboarding_Show")

        configureWindow(this, true)

        val adapter = OnBoardingPagerAdapter(
            this,
            supportFragmentManager,
            prefs.getBoolean2("is_new_onboarding_tts", true),
            layoutVariant != 0
        )

        // layoutVariant takes precedence over the preference. For example, variant 0 with the
        // preference unset reads the default true, which gives the TTS layout with inflater kind
        // 1.
        if (layoutVariant != 0) {
            (binding as ViewModelBindingBase).viewModel.viewStub?.apply {
                layoutResource = R.layout.item_onboarding_blur_background
                setOnInflateListener(
                    OnBoardingViewInflater(this@OnBoardingActivity, adapter, 0)
                )
            }
        } else if (prefs.getBoolean2("is_new_onboarding_tts", true)) {
            (binding as ViewModelBindingBase).viewModel.viewStub?.apply {
                layoutResource = R.layout.item_onboarding_tts
                setOnInflateListener(
                    OnBoardingViewInflater(this@OnBoardingActivity, adapter, 1)
                )
            }
        } else {
            (binding as ViewModelBindingBase).viewModel.viewStub?.apply {
                layoutResource = R.layout.item_onboarding_default
                setOnInflateListener(
                    OnBoardingViewInflater(this@OnBoardingActivity, adapter, 2)
                )
            }
        }

        (binding as ViewModelBindingBase).viewModel.viewStub?.inflate()
    }

    override fun initData() {
        PurchaseManager(this, null).loadProducts()

        // Only an OnboardingBinding gets the margin; a null currentFragment or any other binding
        // type leaves the layout untouched.
        val bar = currentFragment
        when (bar) {
            is OnboardingBinding -> {
                // Push the subtitle below the status bar
                val view = bar.subtitleView
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                val statusBarId = resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
                // For example, a 63 px status bar gives a top margin of 83 px; if the system
                // dimension is not found, the margin is 20 px.
                val statusBarHeight = (if (statusBarId > 0)
                    resources.getDimensionPixelSize(statusBarId) else 0) + 20
                params.setMargins(0, statusBarHeight, 25, 0)
                view.layoutParams = params
            }
        }

    }

    fun shouldShowPaywall(): Boolean {
        if (isPurchased()) return false
        // With the defaults, the limit is 1 and the count is 0, so the paywall shows once; after
        // openPurchaseScreen raises the count to 1, this returns false. Buyers never see it.
        val maxPaywall =  prefs.getIntOr("time_pw_onboarding_show", 1)
        val currentShows = prefs.getInt2("time_current_show_pw_oboarding")
        return currentShows < maxPaywall
    }

    override fun onAdLoaded() {}
    override fun onAdImpression() {
        isAdShown = true
    }

    /** The interstitial shown after the last page was closed: onboarding continues. */
    override fun onAdClosed() {
        goNext()
    }
    override fun onShown() {}
    override fun onHidden() {}

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        // Runs the ad load that loadAds deferred while consent was missing.
        if (adPending) loadAds()
    }

    // --- Initialization ---
// @ Register Observers
    fun registerObservers() {
        PaywallConfigs.registerSubscriptionObserver(this, OnBoardingClickHandler(this, 2))
        awaitRemoteConfig(OnBoardingClickHandler(this, 3))
    }

    // --- Logic & Ads ---
    fun initListeners() {
        // Bind Page Change Listeners
        currentFragment?.let {
            when (it) {
                is OnboardingBinding -> {
                    it.pager.addOnPageChangeListener(OnBoardingPageListener(this, it, 0))
                    AppUtils.setTextTouchAction(it.titleView, OnNextClickAction(this, it, 2))
                    it.subtitleView.bindClickWithArg(OnBoardingClickHandler(this, 1))
                }
                is PagerHeaderBinding -> {
                    it.viewPager.addOnPageChangeListener(OnBoardingPageListener(this, it, 1))
                    AppUtils.setTextTouchAction(it.titleText, OnNextClickAction(this, it, 0))
                }
                is PagerDotsBinding -> {
                    it.viewPager.addOnPageChangeListener(OnBoardingPageListener(this, it, 2))
                    AppUtils.setTextTouchAction(it.titleText, OnNextClickAction(this, it, 1))
                }
            }
        }

        // Back Press Handling
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 9))
    }

    fun loadAds() {
        if (isPurchased()) return
        if (consentManager.canRequestAds()) {
            adManager.load("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        } else {
            adPending = true
        }
    }

    fun openPurchaseScreen() {
        val currentShows = prefs.getInt2("time_current_show_pw_oboarding")
        // The count rises before the paywall starts, so a show counts toward the limit even if the
        // user just backs out of it.
        prefs.putInt(currentShows + 1, "time_current_show_pw_oboarding")
        val intent = Intent(this, PurchaseActivity::class.java).apply {
            putExtra("EXTRA_FROM_START", true)
            putExtra("EXTRA_IAP_SCREEN", "Onboarding")
            putExtra("CAN_SHOW_ADS", true)
            putExtra("paywall", "paywall_onboard")
        }
        // Request code 321 is the one onActivityResult checks.
        startActivityForResult(intent, 321, null)
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
    }

    /**
     * Shows the loading progress; each tick (OnBoardingClickHandler kind 0) shows the interstitial
     * once it is loaded, or moves on when it failed or the progress is full.
     */
    fun checkPurchaseState() {
        progressTimer().start(OnBoardingClickHandler(this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A purchase made on the paywall skips the interstitial; without one, the progress timer
        // takes over.
        if (requestCode == 321) {
            if (isPurchased()) restartToMain() else checkPurchaseState()
        }
    }

    /**
     * The onboarding's remote switches. No Remote Config client runs in this build (see
     * awaitRemoteConfig), so each switch keeps its default: the survey page stays off.
     */
    fun remoteConfig(): OnBoardingActivity = this

    fun isSurveyEnabled(): Boolean = false

    /** The survey is the pager's last page (3): it is offered until the user has reached it. */
    fun canShowSurvey(): Boolean = pageIndex < 3

    /** Moves the onboarding pager (2131364026, inflated from the stub) to the survey page. */
    fun openSurvey() {
        findViewById<androidx.viewpager.widget.ViewPager>(2131364026)?.currentItem = 3
    }

    /** The switch OnNextClickAction reads before the onboarding paywall; like remoteConfig(), it keeps its default: on. */
    fun getRemoteConfig(): OnBoardingActivity = this

    fun isEnabled(): Boolean = true
}
