package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.remoteconfig.BaseActivity
import app.analytics.Analytics
import app.purchase.ui.PurchaseListener
import app.purchase.ui.Refreshable
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.util5.ViewCallbacks
import app.purchase2.LifetimeClickAction
import app.purchase2.PurchaseActionHandler2
import app.purchase2.WeeklyClickAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/**
 * The subscription paywall: opened from the start screen and onboarding (request 321,
 * "paywall_onboard"), settings, the editor and the sale notifications. The paywall of the screen
 * named by EXTRA_IAP_SCREEN (new_paywall_config) picks the product, the default being the weekly
 * plan. Continue buys it through Play Billing; closing returns to the caller unpaid.
 */
class PurchaseActivity : BaseActivity<ViewDataBinding>(), PurchaseListener, Refreshable, ViewCallbacks {

    var fromStart = false
    var iapScreen: String = ""
    var paywallPosition: String = ""
    /** The plan the buy button buys (a field: the Java click handlers read it). */
    @JvmField
    var productId: String = "sub_1week_7days_2024"
    /** The two plan rows: the config's subscription and its lifetime plan (the app's ids without one). */
    var subscriptionPlanId: String = "sub_1week_7days_2024"
    var lifetimePlanId: String = "lifetime_2025"
    /** The chosen plan bills yearly (the free-trial switch applies to it). */
    @JvmField
    var isYearly = false
    var hasTrial = false
    var isPurchaseFlowStarted = false
    var purchaseManager: PurchaseManager? = null
    var paywallConfig: NewPwConfig? = null

    lateinit var closeView: View
    lateinit var buyView: View
    lateinit var titleText: TextView
    lateinit var priceText: TextView

    override fun getLayoutResId(): Int = R.layout.activity_purchase

    override fun setupViews() {
        fromStart = intent.getBooleanExtra("EXTRA_FROM_START", false)
        iapScreen = intent.getStringExtra("EXTRA_IAP_SCREEN") ?: ""
        paywallPosition = intent.getStringExtra("paywall") ?: ""
        closeView = findViewById(2131361960)
        buyView = findViewById(2131362090)
        titleText = findViewById(2131362020)
        priceText = findViewById(2131363702)
        if (PaywallConfigs.editConfigs().isEmpty()) PaywallConfigs.loadEditConfigs(this)
        paywallConfig = PaywallConfigs.configs[iapScreen.trim()]
        paywallConfig?.let { productId = it.pickSingle().productId }
        paywallConfig?.products?.let { plans ->
            plans.firstOrNull { !it.isLifetime }?.let { subscriptionPlanId = it.productId }
            plans.firstOrNull { it.isLifetime }?.let { lifetimePlanId = it.productId }
        }
        closeView.setOnClickListener { onViewClicked(it) }
        buyView.setOnClickListener { onViewClicked(it) }
        val weekly = WeeklyClickAction(PurchaseActionHandler2(this, binding, 0), 0)
        val lifetime = LifetimeClickAction(PurchaseActionHandler2(this, binding, 1), 0)
        findViewById<View>(R.id.plan_weekly).setOnClickListener { weekly.invoke() }
        findViewById<View>(R.id.plan_lifetime).setOnClickListener { lifetime.invoke() }
        selectPlan(productId)
    }

    override fun initData() {
        Analytics.logEvent("IAP_Show_$iapScreen")
    }

    fun getProductId(): String = productId

    /** [id] becomes the plan the buy button buys, and its row shows selected. */
    fun selectPlan(id: String) {
        productId = id
        isYearly = paywallConfig?.products?.any { it.productId == id && it.time == "year" } == true
        findViewById<View>(R.id.plan_weekly).isSelected = id == subscriptionPlanId
        findViewById<View>(R.id.plan_lifetime).isSelected = id == lifetimePlanId
    }

    /** The store offers a free trial for the chosen plan. */
    fun isTrialAvailable(): Boolean = hasTrialEligibility()

    /** Close and buy share this entry point, as the view binding of the older screen wires it. */
    fun onViewClicked(view: View) {
        if (view === closeView) {
            closePaywall()
        } else if (view === buyView) {
            Analytics.logEvent("IAP_Buy_Clicked_$iapScreen")
            startPurchase(productId)
        }
    }

    /**
     * Starts the billing flow once the store is connected; nothing is paid before it answers. The
     * purchase manager (and with it the billing client) is set up on the first purchase.
     */
    fun startPurchase(productId: String) {
        val manager = purchaseManager ?: PurchaseManager(this, this).also {
            purchaseManager = it
            it.pendingCallback = { onPurchaseCancelled() }
            it.loadProducts()
        }
        isPurchaseFlowStarted = true
        buyView.isEnabled = false
        manager.purchaseSubscription(this, productId, this)
    }

    /** The purchase could not start (no such product in the store): Continue works again. */
    override fun refresh() {
        isPurchaseFlowStarted = false
        buyView.isEnabled = true
        logScreenEvent(getString(R.string.txt_purchase_failed))
    }

    /** The user closed the store's sheet: nothing was bought, and Continue works again. */
    fun onPurchaseCancelled() {
        isPurchaseFlowStarted = false
        buyView.isEnabled = true
    }

    /** The billing manager names the product just bought: the paywall is done. */
    override fun onMessage(str: String?) {
        runOnUiThread { handlePurchased(str ?: productId) }
    }

    override fun onStateChanged(b: Boolean, b2: Boolean) {
        if (b) runOnUiThread { handlePurchased(productId) }
    }

    /** Thanks the user and returns RESULT_OK to the caller (request 321 goes on home). */
    fun handlePurchased(productId: String) {
        if (!isActivityAlive()) return
        Analytics.logEvent("IAP_Purchased_$iapScreen")
        logScreenEvent(getString(R.string.success_message))
        setResult(RESULT_OK)
        finish()
    }

    /** A restore found an owned subscription: the paywall ends as after a purchase. */
    fun onRestoreSucceeded(productId: String?) = handlePurchased(productId ?: this.productId)

    fun closePaywall() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** Shows a short message to the user (the callers pass "success", "failed" and the like). */
    fun logScreenEvent(message: String) {
        if (isActivityAlive()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss() {
        closePaywall()
    }

    override fun onPurchased(productId: String?, orderId: String?) {
    }

    override fun onPriceLoaded(price: String?) {
        if (!price.isNullOrEmpty()) priceText.text = price
    }

    /** Opens the privacy policy or the terms (PolicyLinkSpan) in the browser. */
    fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logScreenEvent(getString(R.string.paywall_error))
        }
    }

    companion object {
        @JvmField
        val STATE = Any()
    }

    /** The paywall list's auto-scroll, kept so that it can be taken off the Choreographer again. */
    lateinit var autoScrollCallback: android.view.Choreographer.FrameCallback

    /** The paywall's plans: trial, hero and offer configs, as PurchaseHelper reads them. */
    var configHolder: Triple<com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig,
        com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig,
        com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig>? = null
    var cachedPriceText: String = ""
    var trialDays: String = ""

    fun isYearlySelected(): Boolean =
        configHolder?.toList()?.any { it.productID == productId && it.time == "year" } == true

    /** The binding of the paywall layout this screen shows (null until one is bound). */
    var paywallBinding: ViewDataBinding? = null
    /** The paywall inflaters set the same binding under this name. */
    var contentBinding: ViewDataBinding?
        get() = paywallBinding
        set(value) {
            paywallBinding = value
        }
    /** The trial text last shown on the paywall; the price rows are built from it. */
    var savedText: String = ""
    /** The trial price the store reported for the trial product. */
    var trialPrice: String = ""

    /** A trial length came with the product from the store: the plan cards carry the trial. */
    fun hasTrialEligibility(): Boolean = trialDays.isNotEmpty()

    /** Keeps the price stripped of currency sign and separators for the per-month texts. */
    fun setNormalizedPrice(price: String) {
        normalizedPriceText = price
    }
    var normalizedPriceText: String = ""

    /** The limited-offer paywall's binding, inflated from its ViewStub. */
    var limitedOfferBinding: ViewDataBinding? = null
    /** The sale notification that opened the paywall (FROM_NOTIFY: "NOTIFY_50", "NOTIFY_70"), if any. */
    val offerSource: String?
        get() = intent.getStringExtra("FROM_NOTIFY")

    /** A user who already owns the app leaves the paywall as after a purchase. */
    fun navigateNext() {
        setResult(RESULT_OK)
        finish()
    }
    /** The free-trial switch row is offered when the store reported a trial (hasTrial). */
    val showFreeTrialOption: Boolean
        get() = hasTrial
}
