package app.util5

import android.app.Activity
import app.purchase.ui.Refreshable

/**
 * Starts the purchase of productId once the billing client is ready: with the cached details,
 * or after asking the store for them. When the client could not connect, or the store knows no
 * such product, the screen is asked to refresh, which ends its waiting state.
 */
class PurchaseLauncher(
    val refreshable: Refreshable?,
    val purchaseManager: PurchaseManager,
    val productId: String,
    val activity: Activity,
    val withTrial: Boolean,
    val productType: String
) : () -> Any? {
    override fun invoke(): Any? {
        if (!purchaseManager.getBillingClient().billingClient.isReady) {
            refreshable?.refresh()
            return Unit
        }
        val cached = purchaseManager.getProductDetails(productId)
        if (cached != null) {
            purchaseManager.launchBillingFlow(activity, cached, withTrial, refreshable)
            return Unit
        }
        purchaseManager.getBillingClient().queryProductDetails(listOf(productId), productType, { list: List<*> ->
            val details = purchaseManager.getProductDetails(productId)
            if (details != null) {
                purchaseManager.launchBillingFlow(activity, details, withTrial, refreshable)
            } else {
                refreshable?.refresh()
            }
        })
        return Unit
    }
}
