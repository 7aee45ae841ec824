/*
 * Chooses where the sale paywall's price comes from. With no presenter, a default price loads on
 * Main. When billing is ready, cached product details are applied, or purchases are queried with
 * an ActionDispatcher of code 22 that carries the callback. When billing is not ready, the
 * subscription price loads on Main.
 */
package app.paywall

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import app.sellazo.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine: Load paywall price for PaywallSale2Activity
 * Falls back to loading on the main dispatcher when billing is not available
 */
suspend fun PaywallSale2Activity.loadPaywallPrice(productId: String, callback: (String, String, String, String) -> Unit) = coroutineScope {
    val p = presenter
    if (p == null) {
        withContext(Dispatchers.Main) { loadDefaultPrice() }
        return@coroutineScope
    }
    if (p.checkBillingClient()) {
        // Unlike the two fallbacks, these steps run on the caller's dispatcher.
        val productDetails = p.getProductDetails(productId)
        if (productDetails != null) {
            PaywallSale2Activity.applyProductDetails(this@loadPaywallPrice, productDetails, callback)
        } else {
            p.queryPurchases(productId, "subs", ActionDispatcher(22, this@loadPaywallPrice, callback))
        }
    } else {
        withContext(Dispatchers.Main) { loadSubscriptionPrice() }
    }
}
