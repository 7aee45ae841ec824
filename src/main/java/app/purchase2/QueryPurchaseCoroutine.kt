/*
 * Looks up a product's one-time price and reports it. When billing is unavailable or no price is
 * found, the listener is dismissed instead.
 */
package app.purchase2

import app.purchase.ui.PurchaseListener
import app.sellazo.ActionDispatcher
import app.util5.PurchaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryPurchase(
    purchaseManager: PurchaseManager,
    productId: String,
    billingCallback: PurchaseListener,
    reporter: (String?) -> Unit
) {
    // Without a ready billing client nothing is queried.
    if (purchaseManager.checkBillingClient()) {
        val productDetail = purchaseManager.getProductDetails(productId)
        if (productDetail != null) {
            val price = productDetail.oneTimePurchaseOfferDetails?.formattedPrice
            withContext(Dispatchers.Main) {
                // Switches to the main thread before touching the listener or the reporter.
                textOrFallback(price, billingCallback, reporter)
            }
        } else {
            // When there are no product details, the lookup falls back to a purchases query of
            // type "inapp".
            purchaseManager.queryPurchases(
                productId, "inapp",
                ActionDispatcher(24, billingCallback, reporter)
            )
        }
    } else {
        billingCallback.onDismiss()
    }
}

/** The same rule as the "inapp" fallback (ActionDispatcher 24): no price dismisses the listener. */
private fun textOrFallback(price: String?, billingCallback: PurchaseListener, reporter: (String?) -> Unit) {
    // A null or empty formatted price counts as no price.
    if (price.isNullOrEmpty()) {
        billingCallback.onDismiss()
    } else {
        reporter(price)
    }
}
