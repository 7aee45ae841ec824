/*
 * Handles a purchase result that must be a Boolean. True logs a screen event and marks the product
 * purchased on the activity. False schedules a subscription purchase flow for the same product on
 * the billing client's main thread.
 */
package app.purchase2

import app.util5.PurchaseLauncher
import serialization.json.internal.DispatchLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

class PurchaseResultHandler(
    val activity: PurchaseActivity,
    val productId: String,
    val isBuyProcess: Boolean,
    val purchaseHandler: app.purchase.ui.Refreshable?
) : (Any?) -> Unit {
    override fun invoke(result: Any?): Unit {
        // Casting throws if the result is null or not a Boolean.
        val isPurchased = result as Boolean

        if (isPurchased) {
            activity.logScreenEvent(activity.getString(2131952702))
            activity.handlePurchased(productId)
        } else {
            val purchaseManager = activity.purchaseManager
            // With no purchase manager, a false result does nothing at all.
            if (purchaseManager != null) {
                val billingClient = purchaseManager.getBillingClient()
                val purchaseType = "subs"

                billingClient.runOnMainThread(
                    DispatchLambda(9, billingClient,
                        PurchaseLauncher(purchaseHandler, purchaseManager, productId, activity, isBuyProcess, purchaseType)))
            }
        }
        return Unit
    }
}
