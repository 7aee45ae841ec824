package android.support.v4.media.session

import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import app.util5.PurchaseManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Paywall helpers of the purchase screen (an R8-merged holder of static methods; the members are
 * written from their callers: the price tasks and the limited-offer stub).
 */
object PaywallHelpers {
    /** A trial text was saved on [activity]: the paywall's bound views are refreshed to show it. */
    @JvmStatic
    fun Y(activity: PurchaseActivity, binding: ViewDataBinding?) {
        if (!activity.isActivityAlive()) return
        binding?.invalidateAll()
    }

    /** The subscription plan is picked (PurchaseActionHandler2 0 and 2): its row is selected. */
    @JvmStatic
    fun U(activity: PurchaseActivity, binding: ViewDataBinding, isYearly: Boolean) {
        if (!activity.isActivityAlive()) return
        activity.selectPlan(activity.subscriptionPlanId)
        binding.invalidateAll()
    }

    /** The lifetime plan is picked (PurchaseActionHandler2 1 and 3): its row is selected. */
    @JvmStatic
    fun W(activity: PurchaseActivity, binding: ViewDataBinding) {
        if (!activity.isActivityAlive()) return
        activity.selectPlan(activity.lifetimePlanId)
        binding.invalidateAll()
    }

    /** A buy button was tapped (the handlers log their own event first); notes the screen's CTA. */
    @JvmStatic
    fun m(activity: PurchaseActivity, clicked: Boolean, defaultPlan: Boolean) {
        if (clicked) Analytics.logEvent("IAP_Buy_Clicked_${activity.iapScreen}")
    }

    /**
     * Buys [productId] through the store (the trial offer is the launcher's first choice for a
     * subscription, so [withTrial] needs no step of its own here).
     */
    @JvmStatic
    fun j(activity: PurchaseActivity, productId: String, withTrial: Boolean) {
        activity.startPurchase(productId)
    }

    /** The limited-offer layout is the paywall that the price tasks fill from now on. */
    @JvmStatic
    fun v(activity: PurchaseActivity, binding: ViewDataBinding?) {
        activity.paywallBinding = binding
    }

    /** Notes that the limited offer was shown. */
    @JvmStatic
    fun n(activity: PurchaseActivity) {
        Analytics.logEvent("IAP_Show_Limited_Offer_${activity.iapScreen}")
    }

    /** Connects to the store (once) and loads the products, whose prices then fill the paywall. */
    @JvmStatic
    fun s(activity: PurchaseActivity) {
        val manager = activity.purchaseManager ?: PurchaseManager(activity, activity).also {
            activity.purchaseManager = it
        }
        manager.loadProducts()
    }

    /** The videos in the recording folder [path] (all videos for a blank path), newest first. */
    @JvmStatic
    fun a(fragment: androidx.fragment.app.Fragment, projection: Array<String>, path: String?): android.database.Cursor? {
        val resolver = fragment.activity?.contentResolver ?: return null
        val uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        if (path.isNullOrBlank()) return resolver.query(uri, projection, null, null, "date_modified DESC")
        return resolver.query(uri, projection, "_data LIKE ?", arrayOf("$path/%"), "date_modified DESC")
    }
}
