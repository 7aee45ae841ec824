package app.paywall

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallPopupActivity.purchaseOrLoad() {
    val manager = purchaseManager
    // Cached details are applied at once. Otherwise queryPurchases reports back through
    // PaywallPopupListener action 6.
    if (manager != null && manager.checkBillingClient()) {
        // Billing ready: use cached product details or query purchases
        val productDetails = manager.getProductDetails(productId)
        if (productDetails != null) {
            PaywallPopupActivity.applyProductDetails(this@purchaseOrLoad, productDetails)
        } else {
            manager.queryPurchases(productId, "subs",
                PaywallPopupListener(this@purchaseOrLoad, 6))
        }
        return
    }
    // Billing not ready: load product details on the main dispatcher
    withContext(Dispatchers.Main) {
        loadProductDetails(this@purchaseOrLoad)
    }
}
