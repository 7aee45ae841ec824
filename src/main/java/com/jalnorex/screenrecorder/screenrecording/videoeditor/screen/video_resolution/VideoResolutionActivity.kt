package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import app.model2.ResolutionChangedEvent
import app.remoteconfig.BaseActivity
import app.purchase.ui.Refreshable
import app.resolution.VideoResolutionClickListener
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.util5.ViewCallbacks
import app.resolution.PurchaseSuccessRunnable
import app.resolution.LoadSubtitlesCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import org.greenrobot.eventbus.EventBus

/**
 * The recording quality picker. Qualities above 720p are premium: choosing one without a purchase
 * opens the quality paywall on this screen, whose Continue button buys the quality product
 * (position "resolution" of the paywall config). Lower qualities are saved at once, after the
 * quality sale paywall when the sale config asks for it.
 */
class VideoResolutionActivity : BaseActivity<ViewDataBinding>(), Refreshable, ViewCallbacks {

    var billingClient: PurchaseManager? = null
    var iapConfig: IapConfig? = null
    var productIdOrigin: String? = null
    var priceOrigin: String = ""

    /** The quality chosen on this screen, saved by finishWithQuality. */
    @JvmField
    var videoQuality = 720
    var maxResolution = 1080
    var show720Option = false
    var show1080Option = true
    var show1440Option = false

    var purchaseLaunched = false
    @JvmField
    var paywallShowing = false
    var skipPaywallOnReturn = false
    var priceLoadFailed = false

    lateinit var paywallGroup: View
    lateinit var priceText: TextView

    override fun getLayoutResId(): Int = R.layout.activity_video_resolution

    override fun initData() {
        Analytics.logEvent("PQuality_Show")
    }

    override fun setupViews() {
        val metrics = resources.displayMetrics
        maxResolution = minOf(metrics.widthPixels, metrics.heightPixels)
        show1440Option = maxResolution >= 1440
        paywallGroup = findViewById(R.id.layout_quality_paywall)
        priceText = findViewById(R.id.txt_quality_price)
        findViewById<View>(R.id.btn_quality_1440).visibility = if (show1440Option) View.VISIBLE else View.GONE
        val clicks = mapOf(
            R.id.btn_quality_1440 to 3, R.id.btn_quality_1080 to 4, R.id.btn_quality_720 to 5,
            R.id.btn_quality_480 to 7, R.id.btn_quality_360 to 8, R.id.btn_quality_240 to 9,
            R.id.img_quality_close to 6, R.id.btn_quality_continue to 2
        )
        for ((id, kind) in clicks) {
            val listener = VideoResolutionClickListener(this, kind)
            findViewById<View>(id).setOnClickListener { listener(it) }
        }
        if (PaywallConfigs.getResolutionProducts().isEmpty()) PaywallConfigs.loadPaywallConfigs(this)
        iapConfig = PaywallConfigs.getResolutionProducts().firstOrNull { it.isShow }
        productIdOrigin = iapConfig?.productID
        billingClient = PurchaseManager(this, this)
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** Shows the quality paywall of this screen. */
    fun openPurchase() {
        paywallShowing = true
        paywallGroup.visibility = View.VISIBLE
        billingClient?.loadProductConfigs()
        Analytics.logEvent("PQuality_Paywall_Show")
    }

    /** The sale paywall for the free qualities, shown once per visit. */
    fun shouldShowPaywallSale(): Boolean =
        PaywallConfigs.paywallSaleConfig.isShow && !purchaseLaunched && !isPurchased()

    fun shouldShowPaywallSaleOnReturn(): Boolean = skipPaywallOnReturn && shouldShowPaywallSale()

    fun openPaywallSale() {
        purchaseLaunched = true
        startActivity(Intent().setClassName(this, SALE_PAYWALL))
    }

    /** Buys the quality product; the store's answer arrives through the billing manager. */
    fun startBillingFlow() {
        val productId = productIdOrigin
        if (productId.isNullOrEmpty()) {
            showLoadFailure()
            return
        }
        purchaseLaunched = true
        billingClient?.purchaseSubscription(this, productId, this)
    }

    fun showLoadFailure() {
        priceLoadFailed = true
        logScreenEvent(getString(R.string.purchase_failure))
    }

    /** A purchase that could not start: the user is told, and the paywall stays for another try. */
    override fun refresh() {
        purchaseLaunched = false
        logScreenEvent(getString(R.string.txt_purchase_failed))
    }

    /** The quality product was bought (the billing manager names it): the chosen quality applies. */
    override fun onMessage(str: String?) {
        runOnUiThread(PurchaseSuccessRunnable(this, 0))
    }

    override fun onStateChanged(b: Boolean, b2: Boolean) {
        if (b) runOnUiThread(PurchaseSuccessRunnable(this, 0))
    }

    /** The store's answers are in: the quality product's price goes into the paywall's label. */
    override fun onProductsLoaded() {
        val productId = productIdOrigin ?: return
        val priceListener = VideoResolutionClickListener(this, 11)
        lifecycleScope.launch {
            LoadSubtitlesCoroutine(this@VideoResolutionActivity, productId) { price, _ -> priceListener(price) }.invoke(this)
        }
    }

    fun hideCommonViews() {
        paywallShowing = false
        paywallGroup.visibility = View.GONE
    }

    /** Saves the chosen quality, tells the settings screen and closes. */
    fun finishWithQuality() {
        prefs.putInt(videoQuality, "PREFS_VIDEO_QUALITY_NEW")
        EventBus.getDefault().post(ResolutionChangedEvent())
        finish()
    }

    /** Shows a short message to the user. */
    fun logScreenEvent(message: String) {
        if (isActivityAlive()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun fadeInView(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300L).start()
    }

    fun getPwResolution(): Int = if (maxResolution >= 1440) 2 else 1

    companion object {
        const val SALE_PAYWALL = "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity"

        @JvmField
        val STATE = Any()

        @JvmField
        var initialZero = 0

        /**
         * Hands [callback] the plan's price and its free-trial days (the recurring phase's price
         * and the free phase's period); a plan without pricing phases shows the load failure.
         */
        @JvmStatic
        fun loadPriceInfo(activity: VideoResolutionActivity, productDetails: com.android.billingclient.api.ProductDetails, callback: (String, String) -> Any?) {
            val phases = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            if (phases.isNullOrEmpty()) {
                activity.runOnUiThread { activity.showLoadFailure() }
                return
            }
            val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
            val trialDays = trial?.let { java.time.Period.parse(it.billingPeriod).days.toString() } ?: ""
            callback(phases.last().formattedPrice, trialDays)
        }
    }
}
