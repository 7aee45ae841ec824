/*
 * Dispatches paywall popup events by an action code fixed at construction, each acting on the
 * shared PaywallPopupActivity. Codes 0 to 4 handle clicks, and the subscribe click starts
 * querySubscriptions with a new listener of code 5. That listener's Boolean result either reloads
 * the paywall or launches the purchase. Any other code, such as the 6 used by purchaseOrLoad,
 * receives product details.
 */
package app.paywall

import app.analytics.Analytics
import android.view.View
import com.android.billingclient.api.ProductDetails
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity

/**
 * Lambda function1 for PaywallPopupActivity
 * Handle various UI interactions
 */
class PaywallPopupListener(
    private val activity: PaywallPopupActivity,
    private val action: Int
) : Function1<Any?, Unit> {

    /**
     * The action code decides both the behaviour and the argument type: 0 to 4 expect a View, 5 a
     * Boolean, and anything else a nullable ProductDetails. A different type throws
     * ClassCastException.
     */
    override fun invoke(view: Any?) {
        when (action) {
            0 -> { // Close
                val view = view as View
                val CLOSE_TYPE = PaywallPopupActivity.DEFAULT_INDEX
                Analytics.logEvent("Btsh1_Close_Clicked")
                activity.finish()
            }

            1 -> { // Show paywall
                val view = view as View
                val UNIT_CLICKED = PaywallPopupActivity.DEFAULT_INDEX
                activity.showPaywall()
            }

            2 -> { // Subscribe
                val view = view as View
                val PAY_CLICK = PaywallPopupActivity.DEFAULT_INDEX
                Analytics.logEvent("Btsh1_CTA_Clicked")
                // Nothing is queried while purchaseInProgress is set or productId is empty, so in
                // those cases the click is only logged.
                if (!activity.purchaseInProgress && activity.productId.length != 0) {
                    // A null purchaseManager makes this a no-op; otherwise the answer comes back
                    // through a code 5 listener on the same activity.
                    activity.purchaseManager?.querySubscriptions(
                        activity.productId,
                        PaywallPopupListener(activity, 5)
                    )
                }
            }

            3 -> { // Terms
                val view = view as View
                val TERMS_CLICK = PaywallPopupActivity.DEFAULT_INDEX
                activity.openUrl("https://policy.example/terms-conditions/erecorder-terms-conditions")
            }

            4 -> { // Privacy policy
                val view = view as View
                val POLICY_CLICK = PaywallPopupActivity.DEFAULT_INDEX
                activity.openUrl("https://policy.example/privacy-policy/screen-recorder")
            }

            5 -> { // Result of querySubscriptions
                // True reloads the paywall; false starts the purchase flow for productId, passing
                // the activity as both the first and the third argument.
                if (view as Boolean) {
                    activity.loadPaywall()
                } else {
                    activity.purchaseManager?.launchPurchase(
                        activity,
                        activity.productId,
                        activity
                    )
                }
            }

            else -> { // Product details from queryPurchases
                // A null value is allowed here: non-null details are applied to the activity,
                // while null posts a UiUpdateRunnable of code 2 to the UI thread instead.
                val productDetails = view as ProductDetails?
                if (productDetails != null) {
                    PaywallPopupActivity.applyProductDetails(activity, productDetails)
                } else {
                    activity.runOnUiThread(UiUpdateRunnable(activity, 2))
                }
            }
        }
    }
}
