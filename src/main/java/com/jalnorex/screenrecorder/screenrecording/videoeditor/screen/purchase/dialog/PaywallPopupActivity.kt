/*
 * Shows a full-screen subscription offer over a transparent window, loads the chosen product's
 * store pricing and puts that price on the buy button, or shows a retry view if loading fails.
 * setupViews picks the product id, turns the terms and privacy phrases into links, starts the
 * image carousel, wires the clicks and back handling, then calls loadPricing. The PurchaseManager
 * answers through onProductsLoaded, onStateChanged, refresh and onMessage. The flags loadFailed,
 * scrollScheduled and finishedWithResult are shared by the lifecycle callbacks: onResume and
 * onPause start and stop the carousel loop and the button pulse, and finishPurchased closes the
 * screen with RESULT_OK at most once.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog

import app.analytics.Analytics
import app.remoteconfig.BaseActivity
import app.carousel.ImageCarouselAdapter
import databinding.PaywallPopupDialogBinding
import app.remoteconfig.logScreenEvent
import app.extensions.bindClick
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.extensions.hideViewInvisible
import app.extensions.showView
import app.paywall.EmptyTouchListener
import app.paywall.PaywallPopupListener
import app.paywall.purchaseOrLoad
import app.purchase.ui.Refreshable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.android.billingclient.api.ProductDetails
import app.purchase2.UnderlinedLinkSpan
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.util5.ViewCallbacks
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible

import java.time.Period

class PaywallPopupActivity : BaseActivity<PaywallPopupDialogBinding>(), ViewCallbacks, Refreshable {

    /**
     * Created on the first loadPricing call that gets past the network check, then reused on
     * retries; onDestroy detaches it from its billing client.
     */
    var purchaseManager: PurchaseManager? = null
    /**
     * Set by showFailure and cleared when a load starts; ensureRemoteConfig retries only while it
     * is true, and onResume skips the pulse while it is true.
     */
    private var loadFailed = false
    private val pendingFlag = false
    /**
     * Lets finishPurchased run its body once, even when loadPricing and onStateChanged both reach
     * it.
     */
    private var finishedWithResult = false
    /**
     * True while the carousel runnable may keep reposting itself; the runnable checks it first, so
     * clearing it also stops a post that is already queued.
     */
    private var scrollScheduled = false
    /**
     * Kept so stopPulse can cancel the running animation; null when no pulse is active.
     */
    private var pulseAnimator: ObjectAnimator? = null
    override fun getLayoutResId(): Int = R.layout.paywall_popup_dialog
    /**
     * Set once in setupViews; periodText reads it to choose the week, month or year wording.
     */
    var productId = ""
    override fun setupViews() {
        configureWindow(this, true)
        Analytics.logEvent("Btsh1_Show")
        window.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The first non-lifetime product of the "EditUnlockPro" config wins when that config
        // exists.
        val editSubId = if (PaywallConfigs.hasEditConfig(this, "EditUnlockPro")) {
            PaywallConfigs.configs["EditUnlockPro"]
                ?.products?.firstOrNull { !it.isLifetime }?.productId
        } else {
            null
        }
        // Otherwise the "ID_SUB_TESTING" preference is used if it is non-empty, else
        // "id_sub_testing" with its built-in default; the non-null defaults are what the !!
        // operators rely on.
        val preIdSub = editSubId ?: prefs.preferences
            .getString("ID_SUB_TESTING", "")!!
            .takeIf { it.isNotEmpty() }
            ?: prefs.preferences.getString(
                "id_sub_testing",
                "sub_1week_7days_2024"
            )!!
        productId = preIdSub
        // Turn the terms and privacy phrases inside the statement into links.
        val termsText = getString(R.string.terms_of_service)
        val privacyText = getString(R.string.privacy_policy)
        val wholeText = getString(R.string.terms_statement_text).format(termsText, privacyText)
        val startLink = SpannableString(wholeText)
        // indexOf finds the first match; if a phrase does not appear in the formatted sentence,
        // that phrase gets no span, and each span covers exactly the phrase's characters.
        val startIndex = wholeText.indexOf(termsText)
        if (startIndex >= 0) {
            startLink.setSpan(
                UnderlinedLinkSpan(this, "https://policy.example/terms-conditions/app-terms-conditions", 3),
                startIndex,
                startIndex + termsText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val privacyIndex = wholeText.indexOf(privacyText)
        if (privacyIndex >= 0) {
            startLink.setSpan(
                UnderlinedLinkSpan(this, "https://policy.example/privacy-policy/screen-recorder", 3),
                privacyIndex,
                privacyIndex + privacyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.errorSubtitle.run {
            text = startLink
            // Without LinkMovementMethod, taps on the spans are not dispatched, so the links would
            // not react.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.tvTerm.bindClick {
            openUrl("https://policy.example/terms-conditions/app-terms-conditions")
        }
        binding.tvPrivacy.bindClick {
            openUrl("https://policy.example/privacy-policy/screen-recorder")
        }

        // Image carousel that scrolls by itself while the screen is visible.
        val errorImages = listOf(
            R.drawable.placeholder_img_p,
            R.drawable.placeholder_img2_p,
            R.drawable.placeholder_img3_p,
            R.drawable.placeholder_img4_p,
            R.drawable.placeholder_img5_p,
            R.drawable.placeholder_img6_p,
            R.drawable.placeholder_img7_p,
        )
        val imageLayoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this,
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false,
            )
        binding.recyclerView.run {
            layoutManager = imageLayoutManager
            adapter = ImageCarouselAdapter(errorImages)
            itemAnimator = null
            addOnItemTouchListener(EmptyTouchListener())
            // Posted so it runs after the list is attached; it starts at item 0 and then moves one
            // pixel.
            post {
                if (errorImages.isNotEmpty()) {
                    imageLayoutManager.scrollToPosition(0)
                }
                scrollBy(1, 0)
            }

        }

        // The integer tells the shared listener type which view was tapped: the close icon, the
        // failure view or the buy button.
        binding.imgClose.bindClickWithArg(PaywallPopupListener(this, 0))
        binding.layoutFail.bindClickWithArg(PaywallPopupListener(this, 1))
        binding.tvBuy.bindClickWithArg(PaywallPopupListener(this, 2))


        // Back only finishes, and no result is set here, so the caller receives RESULT_CANCELED
        // unless finishPurchased ran first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        loadPricing()
    }


    override fun initData() {
    }

    // Builds the buy button text from the first subscription offer of the loaded product.
    private fun showProductPrice(details: ProductDetails) {
        details.subscriptionOfferDetails?.forEachIndexed { _, offer ->
            val offerToken = offer.offerToken
            offer.pricingPhases.pricingPhaseList.map { phase ->
                "${phase.billingPeriod}|${phase.priceAmountMicros}|${phase.recurrenceMode}"
            }.toString()
        }
        // Only the first offer's pricing phases are read.
        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        // No phases means there is no price to show, so the failure view is shown; the view
        // changes are posted to the UI thread.
        if (phases.isNullOrEmpty()) {
            runOnUiThread {
                showFailure()
            }
            return
        }
        var trialDays = ""
        var price = ""
        for (phase in phases) {
            if (phase.recurrenceMode != 0) {
                // A free phase is the trial; its length is counted in days.
                if (phase.priceAmountMicros == 0L) {
                    val period = phase.billingPeriod
                    trialDays = runCatching {
                        // The day count treats a month as 30 days: "P1W" gives 7, "P1M" gives 30
                        // and "P1Y2M" gives 420. The string table below is used only when parsing
                        // throws.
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
                }
                continue
            }
            price = phase.formattedPrice
        }
        if (price.isEmpty()) {
            // Takes the last phase with a positive amount; last throws if every phase is free.
            price = phases.last { it.priceAmountMicros > 0L }.formattedPrice
        }
        runOnUiThread {
            // The template receives the formatted price and the period word from periodText.
            binding.tvBuy.text = getString(R.string.paywall_price_template).format(price, periodText())
            binding.prLoading.hideView()
            binding.groupContent.showView()
            binding.layoutFail.hideView()
            startPulse()
        }
    }

    /**
     * The content group becomes invisible and keeps its layout space, while the spinner is
     * removed, so the failure view appears without the layout shifting.
     */
    fun showFailure() {
        stopPulse()
        loadFailed = true
        binding.groupContent.hideViewInvisible()
        binding.prLoading.hideView()
        binding.layoutFail.showView()
    }

    /**
     * Resets the screen to the loading state, fails at once when offline, and otherwise asks the
     * manager for product configs; the result comes back through onProductsLoaded. An existing
     * purchase skips all of this and closes the screen.
     */
    fun loadPricing() {
        if (!isPurchased()) {
            stopPulse()
            loadFailed = false
            binding.groupContent.hideViewInvisible()
            binding.layoutFail.hideView()
            binding.prLoading.showView()

            if (!networkHelper.isConnected()) {
                showFailure()
                return
            }

            if (purchaseManager == null) {
                purchaseManager = PurchaseManager(this, this).also { it.pendingCallback = ::onPurchaseCancelled }
            }
            purchaseManager?.loadProductConfigs()
        } else {
            finishPurchased()
        }
    }

    /**
     * Runs the parent's step first, then retries pricing only if the last load ended in failure.
     */
    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        if (loadFailed) {
            loadPricing()
        }
    }

    /**
     * If no app can open the link, an error event is logged and the screen stays open.
     */
    fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logScreenEvent(getString(R.string.paywall_error))
        }
    }

    /**
     * Either flag counts as owned, and both close the screen through the once-only
     * finishPurchased.
     */
    override fun onStateChanged(
        isPurchased: Boolean,
        isOptions: Boolean,
    ) {
        runOnUiThread {
            if (isPurchased || isOptions) {
                finishPurchased()
            }
        }
    }

    fun finishPurchased() {
        if (finishedWithResult) return
        finishedWithResult = true
        logScreenEvent(getString(R.string.restore_purchase_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onPurchaseCancelled() = Unit

    /**
     * Does nothing while a pulse is running. Otherwise the button grows to 1.045 times its size
     * and back over 800 ms, repeating until it is cancelled.
     */
    fun startPulse() {
        val animator = pulseAnimator
        if (animator != null && animator.isRunning) {
            return
        }
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvBuy,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.045f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.045f, 1f),
        ).apply {
            duration = 800L
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    /**
     * Cancelling can leave the button mid-scale, so both scales are set back to 1.
     */
    fun stopPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding.tvBuy.scaleX = 1f
        binding.tvBuy.scaleY = 1f
    }

    /**
     * "week" takes priority, then "month", then "year"; an id with none of them also gets the week
     * wording. Example: "sub_1month_x" gives the month string.
     */
    fun periodText(): String {
        var resId = R.string.conversion_sub_week_period
        if (!productId.contains("week")) {
            if (productId.contains("month")) {
                resId = R.string.conversion_sub_month_period
            } else if (productId.contains("year")) {
                resId = R.string.conversion_sub_year_period
            }
        }
        return getString(resId)
    }
    /**
     * The listener is removed on the billing client's main thread, so the manager gets no
     * callbacks after this screen is gone.
     */
    override fun onDestroy() {
        scrollScheduled = false
        binding.recyclerView.removeCallbacks(scrollRunnable)
        purchaseManager?.let { manager ->
            val client = manager.getBillingClient()
            client.runOnMainThread { client.removeListener(manager) }
        }
        super.onDestroy()
    }

    /**
     * Clearing the flag before removing callbacks also stops any run that is already queued.
     */
    override fun onPause() {
        // Stop autoscroll when activity is not visible to avoid background work.
        scrollScheduled = false
        binding.recyclerView.removeCallbacks(scrollRunnable)
        stopPulse()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Start autoscroll when the activity becomes visible, unless it is already scheduled.
        if (!scrollScheduled) {
            scrollScheduled = true
            // Posted so the first step runs after layout; the runnable then schedules the next
            // step itself.
            binding.recyclerView.post { scrollRunnable.run() }
        }
        // The pulse returns only when the buy button is showing a loaded price.
        if (binding.tvBuy.isVisible && !loadFailed) {
            startPulse()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The buy button shows the plan's price (the price step's name for showProductPrice). */
        @JvmStatic
        fun applyProductDetails(activity: PaywallPopupActivity, details: ProductDetails) = activity.showProductPrice(details)
    }

    /**
     * Example with 7 images: if item 6 is visible, the list slides back to item 0, otherwise it
     * moves 700 px. It then reposts itself every 2000 ms until scrollScheduled is false.
     */
    private val scrollRunnable: Runnable = Runnable {
        if (!scrollScheduled) return@Runnable
        val adapter = binding.recyclerView.adapter ?: return@Runnable
        val count = adapter.itemCount
        if (count <= 0) return@Runnable
        val lastVisible = (binding.recyclerView.layoutManager
            as? androidx.recyclerview.widget.LinearLayoutManager)?.findLastVisibleItemPosition()
            ?: return@Runnable

        if (lastVisible >= count - 1) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            binding.recyclerView.smoothScrollBy(700, 0)
        }
        binding.recyclerView.postDelayed(scrollRunnable, 2000L)
    }

    /** The store's answers are in: the price step reads the cached details (PaywallTask kind 6). */
    override fun onProductsLoaded() {
        // Launched in lifecycleScope, so the work is cancelled if the screen is destroyed.
        lifecycleScope.launch { purchaseOrLoad() }
    }

    /** The listener's names for a reload (PaywallPopupListener kinds 1 and 5). */
    fun showPaywall() = loadPricing()

    fun loadPaywall() = loadPricing()

    /** A flow this sheet launched still waits for the store's answer. */
    val purchaseInProgress: Boolean
        get() = purchaseManager.let { it != null && it.getBillingClient().contextRef?.get() === it }

    /**
     * Billing is not ready once the product load has ended: the store could not be reached, so
     * the failure view offers a retry.
     */
    fun loadProductDetails(activity: PaywallPopupActivity) = activity.showFailure()

    /** The purchase could not start (the store has no such product): the buy button stays. */
    override fun refresh() {
        logScreenEvent(getString(R.string.txt_purchase_failed))
    }

    /**
     * Posted to the UI thread because the manager may call this from another thread.
     */
    override fun onMessage(message: String) {
        runOnUiThread {
            logScreenEvent(message)
        }
    }
}
