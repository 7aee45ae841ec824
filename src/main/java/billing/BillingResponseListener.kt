package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.json.JSONObject
import serialization.json.internal.DispatchLambda

class BillingResponseListener(
    val manager: BillingManager,
    val listener: Function1<*, *>
) {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        for (productDetails in productDetailsList) {
            // Keyed by product id. A later entry with the same key replaces the earlier one.
            manager.productDetailsMap[productDetails.productId] = productDetails
        }
        // The listener is always notified via the main thread, even when the list is empty.
        manager.runOnMainThread(DispatchLambda(7, listener, productDetailsList))
    }

    fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>) {
        // The kind 2 step of app.sellazo.ForegroundOrFilterTask: a failed query reports null;
        // otherwise pending purchases (state 4 in the purchase JSON) are left out and every kept
        // purchase is acknowledged before the listener receives the list.
        manager.runOnMainThread {
            @Suppress("UNCHECKED_CAST")
            val callback = listener as Function1<Any?, Any?>
            if (billingResult.responseCode != 0) {
                callback(null)
            } else {
                val processed = purchaseList.filter { JSONObject(it.originalJson).optInt("purchaseState", 1) != 4 }
                for (item in processed) BillingManager.acknowledgeIfNeeded(manager, item)
                callback(processed)
            }
        }
    }
}
