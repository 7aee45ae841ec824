/*
 * Runs a paywall screen for removing the watermark. initData picks a plan label from a stored
 * subscription id and reads which paywall opened the screen. initViews then inflates one of two
 * layouts into a view stub, wires its buttons and starts a price load. BillingHelper answers
 * through the listener callbacks, each of which posts view changes with runOnUiThread to whichever
 * binding type was inflated. A purchase found on resume or reported by onBillingResult logs an
 * analytics event and closes the screen with no exit animation.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.watermark

import app.analytics.Analytics

import android.animation.Animator
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.remoteconfig.BaseActivity

import callbacks.ActionCallback
import callbacks.PurchaseListener

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

import databinding.ActivityPurchaseWatermarkBinding
import databinding.LayoutWatermarkOptionsBinding
import databinding.LayoutWatermarkSimpleBinding

import effects.ClickEffect

import utils.BillingHelper
import utils.SafeClick

import app.extensions.hideView
import app.extensions.showView

class PurchaseWatermark : BaseActivity<ActivityPurchaseWatermarkBinding>(), BillingHelper.Listener, PurchaseListener {

    /**
     * Stays null until the stub inflates. Every view update checks its concrete binding type, so
     * an update made while it is null, or while it holds another binding type, changes nothing.
     */
    var layoutBinding: ViewDataBinding? = null
    var billing : BillingHelper? = null
    var isWaiting = false
    var hasConnectionError = false
    /**
     * Used when the intent carries no "paywall" extra. Only this exact value selects layout 1; any
     * other value selects layout 2.
     */
    var paywallSource = "paywall_watermark_dialog"
    /**
     * Only changes the button label through planTitle. Purchases use subscriptionTestId or
     * yearlyProductId directly.
     */
    var selectedPlan = "week"
    var lastPrice = ""
    var dayTrialText = ""
    /**
     * Bought instead of the test id when the switch in the options layout is checked.
     */
    var yearlyProductId = "yearly_2025"

    /** Returns [text] with the first occurrence of [boldPart] shown in bold. */
    fun boldText(text: String, boldPart: String): SpannableString {
        val spannable = SpannableString(text)
        // For example, text "Save 50% now" with boldPart "50%" gives start 5 and end 8, so
        // characters 5 to 7 become bold. If boldPart is missing, start is -1, the guard fails, and
        // the text is returned unstyled.
        val start = text.indexOf(boldPart)
        val end = boldPart.length + start
        if (start >= 0 && end <= text.length) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_watermark
    }

    override fun initData() {
        // Called again at the end of initViews, after the layout has been inflated.
        applyFullScreen(this, true)
        billing = BillingHelper(this, this)
        val subscriptionId = subscriptionTestId()
        // The checks run in order, so an id that contains both "week" and "year" maps to "week".
        // The default id "sub_1week_7days_2024" gives "week". An id with none of the three words
        // gives "lifetime".
        selectedPlan = when {
            subscriptionId.contains("week") -> "week"
            subscriptionId.contains("year") -> "year"
            subscriptionId.contains("month") -> "month"
            else -> "lifetime"
        }
        paywallSource = intent?.getStringExtra("paywall") ?: "paywall_watermark_dialog"
    }

    override fun initViews() {
        // The paywall layout is inflated into the view stub depending on where the screen was opened from
        if (paywallSource == "paywall_watermark_dialog") {
            Analytics.logEvent("PwRemoveWtm1_Show")
            getViewBinding().stubContent.viewStub?.setLayoutResource(R.layout.dialog_purchase_watermark_1)
            // The listener is set before inflate(), so it runs inside inflate(). This sets
            // layoutBinding before bindListeners and updatePriceState read it.
            getViewBinding().stubContent.setOnInflateListener { _, inflated ->
                layoutBinding = DataBindingUtil.bind(inflated)
                bindListeners()
                updatePriceState()
            }
            getViewBinding().stubContent.viewStub?.inflate()
        } else {
            Analytics.logEvent("PwRemoveWtm2_Show")
            getViewBinding().stubContent.viewStub?.setLayoutResource(R.layout.dialog_purchase_watermark_2)
            getViewBinding().stubContent.setOnInflateListener { _, inflated ->
                layoutBinding = DataBindingUtil.bind(inflated)
                bindListeners()
                updatePriceState()
            }
            getViewBinding().stubContent.viewStub?.inflate()
        }
        applyFullScreen(this, true)
    }

    fun subscriptionTestId(): String {
        // Falls back to "sub_1week_7days_2024" when the preference key "id_sub_testing" is unset.
        return getAppPreferences().getString("id_sub_testing", "sub_1week_7days_2024")
    }

    fun planTitle(): String {
        return when (selectedPlan) {
            "week" -> getString(R.string.weekly)
            "year" -> getString(R.string.yearly)
            "month" -> getString(R.string.monthly)
            else -> getString(R.string.lifetime)
        }
    }

    fun bindListeners() {
        val binding = layoutBinding
        // The simple layout's purchase button always buys the stored test id. The options layout's
        // button picks a product from the switch.
        if(binding is LayoutWatermarkSimpleBinding){
            binding.btnReload.apply {
                SafeClick.setOnClick(this) {
                    updatePriceState()
                }
            }
            binding.imgExit.apply {
                ClickEffect.setOnClick(this) {
                    onBackPressed()
                }
            }
            binding.cardCTA.apply {
                SafeClick.setOnClick(this) {
                    billing?.purchase(subscriptionTestId())
                }
            }
        }else if(binding is LayoutWatermarkOptionsBinding){
            binding.btnReload.apply {
                SafeClick.setOnClick(this) {
                    updatePriceState()
                }
            }
            binding.imgExit.apply {
                ClickEffect.setOnClick(this) {
                    onBackPressed()
                }
            }
            binding.cardCTA.apply {
                SafeClick.setOnClick(this) {
                    billing?.purchase(if (binding.switchOption.isChecked) yearlyProductId else subscriptionTestId())
                }
            }
            // The option buttons only flip the switch. The switch listener below then keeps the
            // two buttons' selected states opposite.
            binding.btnOption1.apply {
                SafeClick.setOnClick(this) {
                    binding.switchOption.isChecked = false
                }
            }
            binding.btnOption2.apply {
                SafeClick.setOnClick(this) {
                    binding.switchOption.isChecked = true
                }
            }
            binding.switchOption.apply {
                // This runs only when the checked state changes, so the buttons have no selected
                // state until the first toggle.
                setOnCheckedChangeListener { _, isChecked ->
                    binding.btnOption1.isSelected = !isChecked
                    binding.btnOption2.isSelected = isChecked
                }
            }
        }
    }

    fun updatePriceState() {
        // When online, products are requested and the layout shows a waiting state; onPriceLoaded
        // or onLoadFailed later replace it. When offline, the failure group with the reload button
        // is shown at once and the price text resets to the placeholder string.
        val isConnected = getNetworkChecker().isConnected()
        if (isConnected) {
            hasConnectionError = false
            billing?.loadProducts()
            layoutBinding?.apply {
                if(this is LayoutWatermarkSimpleBinding){
                    // Only the simple layout has a progress bar. The options layout changes just
                    // the price text and the button label.
                    this.prLoading.visibility = View.VISIBLE
                    this.tvContentPrice.hideView()
                    this.cardCTA.text = getString(R.string.please_wait)
                    this.groupViewFail.visibility = View.GONE
                }else if(this is LayoutWatermarkOptionsBinding){
                    this.tvContentPrice.hideView()
                    this.cardCTA.text = getString(R.string.please_wait)
                    this.groupViewFail.visibility = View.GONE
                }
            }
        } else {
            hasConnectionError = true
            showToast(getString(R.string.no_internet))
            layoutBinding?.apply {
                if(this is LayoutWatermarkSimpleBinding){
                    this.cardCTA.clearAnimation()
                    this.tvContentPrice.showView()
                    this.tvContentPrice.setText(R.string.price)
                    this.groupViewFail.showView()
                    this.prLoading.visibility = View.INVISIBLE
                }else if(this is LayoutWatermarkOptionsBinding){
                    this.cardCTA.clearAnimation()
                    this.tvContentPrice.showView()
                    this.tvContentPrice.setText(R.string.price)
                    this.groupViewFail.showView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks existing purchases each time the screen returns to the foreground. An active
        // purchase closes the paywall through sendIapPurchased.
        billing?.checkPurchases { isPurchased ->
            if (isPurchased) {
                sendIapPurchased()
            }
        }
    }

    /**
     * The price argument is ignored; only strPriceOrigin is shown. The button label changes from
     * "please wait" to the plan title.
     */
    override fun onPriceLoaded(price: String?, strPriceOrigin: String) {
        runOnUiThread {
            lastPrice = strPriceOrigin
            layoutBinding?.apply {
                if(this is LayoutWatermarkSimpleBinding){
                    this.prLoading.visibility = View.INVISIBLE
                    this.tvContentPrice.showView()
                    this.tvContentPrice.text = strPriceOrigin
                    this.cardCTA.text = planTitle()
                }else if(this is LayoutWatermarkOptionsBinding){
                    this.tvContentPrice.showView()
                    this.tvContentPrice.text = strPriceOrigin
                    this.cardCTA.text = planTitle()
                }
            }
        }
    }

    /**
     * Stores the trial text only; nothing on screen changes.
     */
    override fun onTrialLoaded(dayTrial: String) {
        runOnUiThread {
            dayTrialText = dayTrial
        }
    }

    override fun onDisconnected() {
        // no-op
    }

    /**
     * Hides the progress bar of the simple layout and shows the failure group, so btnReload can
     * retry through updatePriceState.
     */
    override fun onLoadFailed() {
        runOnUiThread {
            layoutBinding?.apply {
                if(this is LayoutWatermarkSimpleBinding){
                    this.prLoading.visibility = View.INVISIBLE
                    this.groupViewFail.showView()
                }else if(this is LayoutWatermarkOptionsBinding){
                    this.groupViewFail.showView()
                }
            }
        }
    }

    override fun onPurchased(purchaseToken: String?) {
        // no-op
    }

    override fun onCancelled() {
        // no-op
    }

    /**
     * Closes the screen only when both the billing call succeeded and a subscription was
     * completed.
     */
    override fun onBillingResult(ok: Boolean, hasPerformedSubscription: Boolean) {
        runOnUiThread {
            if (ok && hasPerformedSubscription) {
                sendIapPurchased()
            }
        }
    }

    /**
     * Sets RESULT_OK and finishes when the animation ends; the other animation callbacks do
     * nothing.
     */
    class FinishOnAnimationEnd(private val activity: PurchaseWatermark) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Has the same behaviour as FinishOnAnimationEnd.
     */
    class FinishOnAnimationEndAlt(private val activity: PurchaseWatermark) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Shows the purchase-success toast when the action fires.
     */
    class ShowMessageCallback(private val activity: PurchaseWatermark) : ActionCallback {
        override fun onAction() {
            activity.showToast(activity.getString(R.string.purchase_success))
        }
    }

    /**
     * Has the same behaviour as ShowMessageCallback.
     */
    class ShowMessageCallbackAlt(private val activity: PurchaseWatermark) : ActionCallback {
        override fun onAction() {
            activity.showToast(activity.getString(R.string.purchase_success))
        }
    }

    fun sendIapPurchased() {
        // May be null when the intent has no such extra. Bundle.putString stores the null as the
        // value.
        val extraIapScreen = intent.getStringExtra("EXTRA_IAP_SCREEN")
        val bundle = Bundle().apply{
            putString("IAPScreen", extraIapScreen)
        }
        Analytics.logEventWithBundle(bundle, "IAP_Purchased")
        finish()
    }

    /**
     * Every finish in this class goes through here, including the calls from the animation
     * listeners, so the screen always closes with no transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
