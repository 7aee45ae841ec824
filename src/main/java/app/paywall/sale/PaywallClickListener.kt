/*
 * Handles taps on the sale paywall according to an action code. Code 0 logs the claim and starts a
 * subscription query for the current product, with ActionDispatcher code 5 handling the result.
 * Code 1 logs the close and finishes the activity, and any other code reloads the products.
 */
package app.paywall.sale

import android.view.View
import app.sellazo.ActionDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import app.analytics.Analytics

class PaywallClickListener(
    val activity: PaywallSaleActivity,
    val action: Int
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        when (action) {
            0 -> {
                Analytics.logEvent("PSale_Claim_Clicked")
                val productId = activity.currentProductId
                // With no product id or no billing helper, the claim tap is only logged.
                if (!productId.isNullOrEmpty()) {
                    val billingHelper = activity.billingHelper
                    if (billingHelper != null) {
                        billingHelper.querySubscriptions(productId, ActionDispatcher(5, activity, productId))
                    }
                }
            }
            1 -> {
                Analytics.logEvent("PSale_Close_Clicked")
                activity.finish()
            }
            else -> {
                activity.loadProducts()
            }
        }
    }
}
