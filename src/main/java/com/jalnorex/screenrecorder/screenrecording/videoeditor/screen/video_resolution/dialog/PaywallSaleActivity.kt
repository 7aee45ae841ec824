/*
 * A subscription sale paywall that fetches store prices and shows either the price panel or a
 * load-failure panel with a reload button. initData takes the purchasable product id and an
 * optional preset original price from the intent. loadProducts either finishes at once for a buyer
 * or builds a PurchaseManager and asks it for product configs. onProductsLoaded then launches
 * coroutines, told apart by the 0 or 1 given to PriceCallback, whose offer data goes through
 * extractPrices. A purchase reported through onStateChanged, or a successful Continue flow, logs
 * the event and closes the screen with RESULT_OK.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.analytics.Analytics
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.extensions.showView
import app.extensions.hideViewInvisible
import app.remoteconfig.BaseActivity
import app.remoteconfig.logScreenEvent
import app.resolution.AnimationEndListener
import app.paywall.sale.PriceCallback
import app.paywall.sale.PurchaseFlowCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.binding.PaywallSaleBinding
import app.util5.PurchaseManager
import app.util5.ViewCallbacks
import com.android.billingclient.api.ProductDetails
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import java.time.Period

class PaywallSaleActivity : BaseActivity<PaywallSaleBinding>(), ViewCallbacks {

    companion object {
        const val ZERO_CODE = 0

        /** The price step's name for [extractPrices]. */
        @JvmStatic
        fun fetchPriceDetails(activity: PaywallSaleActivity, productDetails: ProductDetails, onResult: (String, String) -> Unit) =
            activity.extractPrices(productDetails, onResult)
    }

    /**
     * Created on the first loadProducts call and reused on every reload, so retries never build a
     * second manager.
     */
    var billingHelper: PurchaseManager? = null
    /**
     * Refreshed from the manager's default subscription id on each load, with a fallback id when
     * the manager gives none; its price is requested with PriceCallback index 0.
     */
    var currentProductId: String = ""
    /**
     * The product Continue buys; its price is fetched with index 1 only when priceOrigin is null
     * or empty.
     */
    var productId: String = "sub_1week_7days_2024"
    var priceOrigin: String? = null
    /**
     * Set by showLoadFailure; ensureRemoteConfig retries loading while it is true, and onResume
     * skips the button animation.
     */
    var loadFailed = false

    /**
     * Reads the first subscription offer and hands the displayed price
     * (intro price if any, else base price) and the free trial length in days to [onResult].
     */
    fun extractPrices(productDetails: ProductDetails, onResult: (String, String) -> Unit) {
        // Only the first subscription offer is read.
        val offer = productDetails.subscriptionOfferDetails?.get(0)
        if (offer == null) {
            // View changes are posted to the UI thread, and onResult is not called.
            runOnUiThread { showLoadFailure() }
            return
        }
        val phases = offer.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) {
            runOnUiThread { showLoadFailure() }
            return
        }
        var introPrice = ""
        var basePrice = ""
        var trialDays = ""
        for (phase in phases) {
            // A phase with a nonzero cycle count is a trial when it is free and an intro price
            // otherwise; a zero count marks the base price.
            if (phase.billingCycleCount != 0) {
                if (phase.priceAmountMicros == 0L) {
                    val billingPeriod = phase.billingPeriod
                    // Period.parse counts a month as 30 days and keeps the days: "P1M" gives "30"
                    // and "P1W" gives "7".
                    trialDays = runCatching {
                        val period = Period.parse(billingPeriod)
                        (period.toTotalMonths() * 30 + period.days).toString()
                    }.getOrElse {
                        // This table is used only when parsing throws.
                        when (billingPeriod) {
                            "P1D" -> "1"
                            "P1W" -> "7"
                            "P3D" -> "3"
                            else -> ""
                        }
                    }
                    continue
                }
                introPrice = phase.formattedPrice
                continue
            }
            basePrice = phase.formattedPrice
        }
        // For phases [free P3D, intro $0.99, base $4.99] the result is ("$0.99", "3"); with no
        // intro phase the base price is passed. A later phase of the same kind overwrites an
        // earlier one.
        onResult(if (introPrice.isEmpty()) basePrice else introPrice, trialDays)
    }

    override fun getLayoutResId(): Int { return R.layout.activity_paywall_sale }

    override fun setupViews() {
        configureWindow(this, true)
        loadProducts()
        // Continue buys productId, not currentProductId.
        binding.btnContinue.bindClickWithArg { billingHelper?.launchPurchase(this, productId) }
        binding.close.bindClickWithArg { finish() }
        binding.layout.bindClickWithArg { }
        // Reload runs the whole loading path again, including the purchase check.
        binding.bgReload.bindClickWithArg { loadProducts() }
    }

    override fun initData() {
        Analytics.logEvent("PSale_Show")
        priceOrigin = intent.getStringExtra("PRICE_ORIGIN")
        // The default is used when the extra is missing.
        productId = intent.getStringExtra("ID_ORIGIN") ?: "sub_1week_7days_2024"
    }

    override fun finish() {
        setResult(RESULT_OK)
        setResult(RESULT_OK)
        super.finish()
    }

    fun showPrice(price: String) {
        binding.layoutLoadFailIap.isVisible = false
        binding.layoutPaywall.showView()
        binding.groupPrice.showView()
        binding.loading.hideView()
        // "US$4.99" becomes "$4.99" before it is placed into the formatted string.
        val priceText = getString(R.string.string_price, price.replace("US$", "$"))
        binding.subtitleText.text = priceText
    }

    fun showLoadFailure() {
        loadFailed = true
        binding.layoutPaywall.hideViewInvisible()
        binding.groupPrice.isVisible = false
        binding.layoutLoadFailIap.isVisible = true
        binding.loading.isVisible = false
    }

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        // After remote config is refreshed, a load that failed earlier is retried.
        if (loadFailed) loadProducts()
    }

    fun loadProducts() {
        // A user who has already bought goes through the success path and leaves without loading.
        if (isPurchased()) {
            onPurchaseSuccess()
            return
        }

        if (billingHelper == null) {
            billingHelper = PurchaseManager(this, this)
        }

        currentProductId = billingHelper?.defaultSubscriptionId ?: "sub_week_3days_quality_sale_2025"

        // When billing is ready, the screen shows the spinner and disables Continue until
        // onProductsLoaded. Otherwise the failure panel appears right away.
        if (getBillingState().isReady()) {
            binding.loading.visibility = View.VISIBLE
            binding.layoutLoadFailIap.visibility = View.GONE
            binding.layoutPaywall.visibility = View.VISIBLE
            binding.groupPrice.visibility = View.GONE
            binding.btnContinue.isEnabled = false
            billingHelper?.loadProductConfigs()
        } else {
            showLoadFailure()
        }
    }

    override fun onStateChanged(isPurchased: Boolean, isPremium: Boolean) {
        runOnUiThread {
            // Only a true purchase flag acts here; isPremium is ignored.
            if (isPurchased) onPurchaseSuccess()
        }
    }

    fun onPurchaseSuccess() {
        Analytics.logEvent("IAP_Purchased_PWsale")
        logScreenEvent(getString(R.string.msg_purchase_success))
        finish()
    }

    override fun onShown() { }

    /**
     * The store's answers are in: Continue works again, and the sale price and the original price
     * (unless the caller passed it) load (PaywallTask's sale step).
     */
    override fun onProductsLoaded() {
        // The store callback can come after the screen is closing, so no views are touched then.
        if (isFinishing || isDestroyed) return
        binding.btnContinue.isEnabled = true
        lifecycleScope.launch(block = PurchaseFlowCoroutine(this, currentProductId, PriceCallback(this, 0)))
        val origin = priceOrigin
        // A preset original price from the intent replaces the second store request.
        if (origin.isNullOrEmpty()) {
            lifecycleScope.launch(block = PurchaseFlowCoroutine(this, productId, PriceCallback(this, 1)))
        } else {
            showPrice(origin)
        }
    }

    fun animateButton(view: View) {
        // A button that is still fully transparent is checked again after 1200 ms, until it can be
        // seen.
        if (view.alpha == 0f) {
            runInBackground(1200L) { animateButton(view) }
            return
        }
        if (view.visibility == View.VISIBLE) {
            view.clearAnimation()
            val anim = AnimationUtils.loadAnimation(this, R.anim.anim_price_update)
            view.startAnimation(anim)
            // The alpha is set to 1 so the button stays visible once the animation runs.
            view.alpha = 1f
            anim.setAnimationListener(
                AnimationEndListener(
                    this,
                    view,
                    anim,
                    1
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The button animates only when prices are shown: no spinner, billing ready, no failure
        // flag and no failure panel.
        val isLoaded = !binding.loading.isVisible && getBillingState().isReady() && !loadFailed && !binding.layoutLoadFailIap.isVisible
        if (isLoaded) animateButton(binding.btnContinue)
    }

    override fun onHidden() { }

    override fun onMessage(message: String) {
        runOnUiThread { logScreenEvent(message) }
    }
}
