/*
 * Shows a timed sale paywall and closes it when the countdown ends, when a purchase is detected or
 * when the sale config is switched off. `loadPaywall` asks a `PurchaseManager` for products.
 * `onProductsLoaded` then loads the sale price and, unless the caller passed one, the original
 * price. Each shown price goes through `showPaywall`, which starts the countdown once two have
 * arrived. The remaining seconds are saved to preferences on pause and restored on the next
 * `setupViews`, so leaving and reopening the screen does not reset the timer.
 * `applyProductDetails` turns a subscription's pricing phases into a price label, trial days, a
 * period label and a per-day price for a caller-supplied callback.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog

import app.analytics.Analytics.logEvent
import app.remoteconfig.BaseActivity
import app.remoteconfig.logScreenEvent
import com.android.billingclient.api.ProductDetails
import databinding.PaywallSale2ActivityBinding
import app.extensions.bindClick
import app.extensions.hideView
import app.extensions.hideViewInvisible
import app.extensions.showView
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.util5.ViewCallbacks
import app.paywall.PaywallSale2PriceListener
import app.paywall.loadPaywallPrice
import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.capture.CountdownTimerTask
import app.analytics.Analytics as CommonUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleThemeProvider

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.time.Period
import java.util.Currency

class PaywallSale2Activity : BaseActivity<PaywallSale2ActivityBinding>(),
    ViewCallbacks {
    /**
     * Seconds left on the sale timer, 0 to 120; restored from preferences in `setupViews` and
     * written back in `onPause`.
     */
    @JvmField var countdownSeconds = 120
    /**
     * Set by `showLoadFailed`, so `onNetworkConnected` retries loading only after the failure view
     * has been shown.
     */
    @JvmField var paywallShown = false
    @JvmField var timerRunning = false
    /**
     * Counts calls to `showPaywall` since the last `loadPaywall`; the countdown starts at 2, so
     * normally both the sale and original prices are shown first.
     */
    @JvmField var loadedCount = 0
    /**
     * True while a purchase launched from the continue button is in progress; it stops `onPause`
     * from saving the countdown and is cleared in `onResume` if nothing was bought.
     */
    @JvmField var returnedFromPurchase = false
    @JvmField var presenter: PurchaseManager? = null
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var priceOrigin: String? = null
    @JvmField var productIdOrigin: String = "sub_1week_7days_2024"
    @JvmField var productId: String = ""
    /**
     * Makes sure the dismiss-time event in `startCountdown` is logged at most once per activity.
     */
    @JvmField var timeRecorded = false

    override fun getLayoutResId(): Int = R.layout.paywall_sale_2_activity
    override fun setupViews() {
        configureWindow(this, true)

        // Restore a countdown that was interrupted when the screen was left
        val countdownActive = runCatching {
            // Any failure reading the flag counts as no saved countdown.
            getPrefs().getFlag("prefs_sale_countdown_active")
        }.getOrDefault(false)
        countdownSeconds = if (countdownActive) {
            // The stored value is clamped to 0..120 (300 becomes 120, -5 becomes 0), and a failed
            // read falls back to 120; a restored 0 makes `startCountdown` finish the screen at
            // once.
            runCatching {
                getPrefs().getPreferences().getInt("prefs_sale_countdown_left", 0)
            }.getOrDefault(120).coerceIn(0, 120)
        } else {
            120
        }

        val title = getString(R.string.pw_2_title)
        val subtitle = getString(R.string.pw_sale_text)
        val combined = "$title\n$subtitle"
        val spannable = SpannableString(combined)
        // The span starts after the title and its newline, so only the subtitle is coloured: title
        // "AB" and subtitle "CD" give "AB\nCD", length 5, span 3..5.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#6C2400")),
            title.length + 1,
            combined.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.secondLabel.text = spannable
        loadPaywall()

        binding.btnContinue.bindClick {
            // Set before launching so the pause caused by the billing flow does not store the
            // countdown as an interrupted sale.
            returnedFromPurchase = true
            presenter?.launchPurchase(this, productId)
        }
        binding.close.bindClick { finish() }
        binding.bgReload.bindClick { loadPaywall() }
    }

    override fun initData() {
        logEvent("PSale_Show")
        val prefs = getPrefs()
        // Cleared on every display, so the onboarding sale is not offered again after this screen
        // has appeared.
        prefs.putBoolean("PREFS_CAN_SHOW_PW_SALE_ONB", false)

        priceOrigin = intent.getStringExtra("PRICE_ORIGIN")
        // Without the extra, the original price is loaded for this default product id.
        productIdOrigin = intent.getStringExtra("ID_ORIGIN") ?: "sub_1week_7days_2024"

        binding.iconFirst.setImageResource(R.drawable.feature_icon_1)
        binding.iconFifth.setImageResource(R.drawable.feature_icon_6)
        binding.iconThird.setImageResource(R.drawable.feature_icon_2)
    }

    override fun finish() {
        // The result is set before `super.finish()` so the caller always receives `RESULT_OK`,
        // whether the screen was closed, timed out or a purchase was made.
        setResult(RESULT_OK)
        super.finish()
        overridePendingTransition(R.anim.out_from_bottom, R.anim.out_from_bottom_to_top)
    }

    fun clearCountdownState() {
        runCatching {
            getPrefs().putBoolean("prefs_sale_countdown_active", false)
            // Resets the stored countdown to the full 120 seconds with the flag off, so the next
            // visit starts fresh.
            getPrefs().putInt(120, "prefs_sale_countdown_left")
        }
    }

    fun showPaywall() {
        binding.layoutLoadFailIap.hideView()
        binding.layoutPaywall.showView()
        binding.loading.hideView()
        // Every call counts, including calls from `onStateChanged`; `startCountdown` ignores
        // repeat calls while the timer runs.
        loadedCount++
        if (loadedCount >= 2) {
            startCountdown()
        }
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        if (paywallShown) {
            loadPaywall()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back without a purchase re-enables saving of the countdown on the next pause.
        if (returnedFromPurchase) {
            if (!isPurchased()) {
                returnedFromPurchase = false
            }
        }

        // Restarts a timer that `onPause` cancelled, but only after both prices have been shown.
        if (!isPurchased() && !timerRunning) {
            if (loadedCount >= 2) {
                startCountdown()
            }
        }

        // Pulses the continue button only when the paywall content is actually visible: not
        // loading, online and no failure view.
        if (binding.loading.visibility != View.VISIBLE && networkHelper.isConnected() && !paywallShown) {
            if (binding.layoutLoadFailIap.visibility != View.VISIBLE) {
                binding.btnContinue.also { v-> animateViewIn(v) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the remaining seconds only when the activity is being left, not closed, and no
        // purchase flow is open; the timer is then stopped until `onResume`.
        if (!isFinishing && timerRunning && countdownSeconds > 0 && !returnedFromPurchase) {
            runCatching {
                getPrefs().putBoolean("prefs_sale_countdown_active", true)
                getPrefs().putInt(countdownSeconds, "prefs_sale_countdown_left")
            }
            countDownTimer?.cancel()
            timerRunning = false
        }
    }

    override fun onDestroy() {
        // Stops the timer so it cannot call back into a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onShown() {}

    /**
     * The store's answers are in: the sale price loads, and the original price unless the caller
     * passed it (PaywallTask's sale step). Each shown price counts towards the countdown's start.
     */
    override fun onProductsLoaded() {
        // Store callbacks can arrive after the activity is gone; nothing is drawn then.
        if (isFinishing || isDestroyed) return
        // Index 0 marks the sale price for the listener, and index 1 below marks the original
        // price.
        lifecycleScope.launch { loadPaywallPrice(productId, PaywallSale2PriceListener(this@PaywallSale2Activity, 0)) }
        if (priceOrigin.isNullOrEmpty()) {
            lifecycleScope.launch { loadPaywallPrice(productIdOrigin, PaywallSale2PriceListener(this@PaywallSale2Activity, 1)) }
        } else {
            // A passed-in original price is shown directly and supplies the second of the two
            // counts `showPaywall` waits for.
            showPrice()
        }
    }

    /** The sale price and its per-day price (PriceUiRunnable kind 5); the paywall shows. */
    fun showSalePrice(price: String, periodLabel: String, perDayPrice: String) {
        // With an empty period label, only the price is shown, without the " / " separator.
        binding.firstLabel.text = if (periodLabel.isEmpty()) price else "$price / $periodLabel"
        binding.thirdLabel.text = perDayPrice
        showPaywall()
    }

    /** The original price, struck through beside the sale price; the paywall shows. */
    fun showPrice() {
        binding.titleText.text = priceOrigin
        // OR-ing keeps the view's existing paint flags and adds the strike-through.
        binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        showPaywall()
    }

    /** No purchase manager to ask: the failure view with its reload. */
    fun loadDefaultPrice() = showLoadFailed()

    /** The store could not be reached by the end of the product load: the failure view with its reload. */
    fun loadSubscriptionPrice() = showLoadFailed()

    override fun onStateChanged(isLoaded: Boolean, isError: Boolean) {
        // Posted to the UI thread because the views are touched here; an error wins over a loaded
        // state.
        runOnUiThread {
            if (isError) {
                showLoadFailed()
            } else if (isLoaded) {
                showPaywall()
            }
        }
    }

    override fun onMessage(message: String) {
        runOnUiThread {
            logScreenEvent(message)
        }
    }

    fun showLoadFailed() {
        paywallShown = true
        binding.layoutPaywall.hideViewInvisible()
        binding.layoutLoadFailIap.showView()
        binding.loading.hideView()
        // Failure also stops the countdown, so it cannot finish the screen while the reload view
        // is up.
        countDownTimer?.cancel()
        timerRunning = false
    }

    fun loadPaywall() {
        // An existing purchase ends the screen through the same path as a new one, clearing the
        // saved countdown.
        if (isPurchased()) {
            onPurchaseSuccess()
            return
        }
        val config = PaywallConfigs.paywallSaleConfig
        if (!config.isShow) {
            finish()
            return
        }
        if (presenter == null) {
            // Created once and reused across reloads; cancelling a purchase does nothing here.
            presenter = PurchaseManager(this, this).also { it.pendingCallback = ::onUserCanceled }
        }
        // An empty configured id falls back to a built-in sale product.
        productId = config.productId.ifEmpty { "sub_week_3days_quality_sale_2025" }
        val theme = PaywallSaleThemeProvider.getTheme(config.themeId)
        binding.iconFourth.setImageResource(theme.headlineRes)
        // Each load starts from zero: the timer is stopped and `loadedCount` reset, so the
        // countdown waits for two fresh prices.
        countDownTimer?.cancel()
        timerRunning = false
        loadedCount = 0
        if (networkHelper.isConnected()) {
            binding.loading.showView()
            binding.layoutLoadFailIap.hideView()
            binding.layoutPaywall.hideViewInvisible()
            // The products load asynchronously, and the result arrives in `onProductsLoaded` or
            // `onStateChanged`.
            presenter?.loadProductConfigs()
        } else {
            showLoadFailed()
        }
    }

    fun onPurchaseSuccess() {
        clearCountdownState()
        logEvent("IAP_Purchased_PWsale")
        logScreenEvent(getString(R.string.onboarding_msg_purchased))
        finish()
    }

    fun onUserCanceled() {}

    fun animateViewIn(target: View) {
        // A fully transparent view is made opaque after 1200 ms through `runInBackground`, and the
        // method runs again to start the pulse.
        if (target.alpha == 0f) {
            runInBackground(1200L) {
                target.alpha = 1f
                animateViewIn(target)
            }
            return
        }
        if (target.visibility == View.VISIBLE) {
            target.clearAnimation()
            val anim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim_in)
            target.startAnimation(anim)
            target.alpha = 1f
            // Each time the animation ends it is started again, so the pulse loops until the
            // activity is finishing.
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    if (!isFinishing) {
                        target.startAnimation(anim)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun startCountdown() {
        if (timerRunning) return
        // At zero the sale is over: the saved state is cleared, the event is logged once and the
        // screen closes. With 0 seconds left the value is (120 - 0) clamped to 1..120, which gives
        // "120s".
        if (countdownSeconds <= 0) {
            clearCountdownState()
            if (!timeRecorded) {
                timeRecorded = true
                CommonUtils.logEvent(
                    "time_remaining_at_click",
                    "${(120 - countdownSeconds).coerceIn(1, 120)}s",
                    "paywall_dismiss"
                )
            }
            finish()
            return
        }
        timerRunning = true
        countDownTimer?.cancel()
        // Seconds to milliseconds, capped at two minutes; 45 seconds left gives 45000 ms.
        val duration = (countdownSeconds * 1000L).coerceIn(0L, 120000L)
        countDownTimer = CountdownTimerTask(duration, this).start()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun applyProductDetails(activity: PaywallSale2Activity, productDetails: ProductDetails, priceCallback: (String, String, String, String) -> Unit){
            val offers = productDetails.subscriptionOfferDetails

            if (offers.isNullOrEmpty()) {
                activity.runOnUiThread { activity.showLoadFailed()
                }
                return
            }

            // Prefers the first offer with a base plan id, then the first with offer tags, and
            // otherwise the first offer.
            val selectedOffer = offers.firstOrNull { offer ->
                !offer.basePlanId.isNullOrEmpty() } ?: offers.firstOrNull { offer ->
                offer.offerTags.isNotEmpty() } ?: offers[0]
            val pricingPhases = selectedOffer.pricingPhases.pricingPhaseList

            if (pricingPhases.isEmpty()) {
                activity.runOnUiThread { activity.showLoadFailed()
                }
                return
            }

            var trialDays = ""

            var introPeriodIso = ""
            var introCurrency: String? = null
            var introFormattedPrice = ""
            var introPriceMicros = 0L

            var mainPeriodIso = ""
            var mainCurrency: String? = null
            var mainFormattedPrice = ""
            var mainPriceMicros = 0L

            for (phase in pricingPhases) {
                // A nonzero recurrence mode with a zero price is read as a free trial and with a
                // price as the main phase; mode 0 is the intro phase. When several phases match,
                // the later one wins.
                if (phase.recurrenceMode != 0) {
                    if (phase.priceAmountMicros == 0L) {
                        // A free phase gives the number of trial days
                        val period = phase.billingPeriod
                        trialDays = runCatching {
                            // Months count as 30 days, so "P1M" gives "30" and "P1W" parses to 7
                            // days. The fixed table below is used only if parsing throws.
                            val parsed = Period.parse(period)
                            (parsed.toTotalMonths() * 30 + parsed.days).toString()
                        }.getOrElse {
                            when (period) {
                                "P1D" -> "1"
                                "P1W" -> "7"
                                "P3D" -> "3"
                                else -> ""
                            }
                        }
                    } else {
                        mainFormattedPrice = phase.formattedPrice
                        mainPeriodIso = phase.billingPeriod
                        mainPriceMicros = phase.priceAmountMicros
                        mainCurrency = phase.priceCurrencyCode
                    }
                } else {
                    introFormattedPrice = phase.formattedPrice
                    introPeriodIso = phase.billingPeriod
                    introPriceMicros = phase.priceAmountMicros
                    introCurrency = phase.priceCurrencyCode
                }
            }

            // A single paid phase that matched none of the branches above, in practice the intro
            // branch, still becomes the main price.
            if (mainPriceMicros == 0L && pricingPhases.size == 1) {
                val solePhase = pricingPhases[0]
                mainFormattedPrice = solePhase.formattedPrice
                mainPriceMicros = solePhase.priceAmountMicros
                mainPeriodIso = solePhase.billingPeriod
                mainCurrency = solePhase.priceCurrencyCode
            }

            // The main phase is used whenever it has a nonzero price; otherwise the intro phase's
            // values are used.
            val usingMain = mainPriceMicros > 0L
            val chosenPriceString = if (usingMain) mainFormattedPrice else introFormattedPrice
            val chosenPriceMicros = if (usingMain) mainPriceMicros else introPriceMicros
            val chosenPeriodIso = if (usingMain) mainPeriodIso else introPeriodIso
            val chosenCurrency = if (usingMain) mainCurrency else introCurrency

            val longPeriodLabel: String
            val periodDaysForAvg: Int
            // Checked in the order Y, M, W; for example "P1W" gives the weekly label and 7 days.
            // Anything else gives an empty label and 1 day.
            if (chosenPeriodIso.contains("Y")) {
                longPeriodLabel = activity.getString(R.string.week_per_year)
                periodDaysForAvg = 365
            } else if (chosenPeriodIso.contains("M")) {
                longPeriodLabel = activity.getString(R.string.week_per_month)
                periodDaysForAvg = 30
            } else if (chosenPeriodIso.contains("W")) {
                longPeriodLabel = activity.getString(R.string.week_per_week)
                periodDaysForAvg = 7
            } else {
                longPeriodLabel = ""
                periodDaysForAvg = 1
            }

            // Price per day over the chosen billing period
            var shortPriceStr = ""
            if (chosenPriceMicros > 0L && periodDaysForAvg > 0) {
                try {
                    // Micros to currency units, then truncated per day: 6990000 micros is 6.990000
                    // units, and divided by 7 it becomes 0.99.
                    val units = BigDecimal(chosenPriceMicros).divide(
                        BigDecimal(1000000),
                        6,
                        RoundingMode.DOWN
                    )
                    val perDay = units.divide(BigDecimal(periodDaysForAvg), 2, RoundingMode.DOWN)
                    val nf = NumberFormat.getCurrencyInstance()
                    val ccy = chosenCurrency
                    if (!ccy.isNullOrEmpty()) {
                        // An unknown currency code is ignored, leaving the locale's default
                        // currency.
                        kotlin.runCatching { nf.currency = Currency.getInstance(ccy) }
                    }
                    nf.minimumFractionDigits = 2
                    nf.maximumFractionDigits = 2
                    // Any exception leaves the per-day string empty rather than failing the
                    // callback.
                    shortPriceStr = nf.format(perDay).replace("US$", "$")
                } catch (_: Exception) {
                }
            }

            // Falls back to the intro price label when the chosen label is empty.
            val finalPriceLabel = if (chosenPriceString.isNotEmpty()) chosenPriceString else introFormattedPrice

            priceCallback(
                finalPriceLabel,
                trialDays,
                longPeriodLabel,
                shortPriceStr
            )
        }

    }

}
