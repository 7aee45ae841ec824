package billing

import B3.i_2
import B3.n_2
import B3.p_2
import app.sellazo.ForegroundOrFilterTask
import app.dispatch4.c_2
import serialization.json.internal.DispatchLambda

class BillingResponseListener(
    val manager: BillingManager,
    val listener: Function1<*, *>
) {
    fun onProductDetailsResponse(billingResult: i_2, result: c_2) {
        val productDetailsList = result.Y as List<n_2>
        for (productDetails in productDetailsList) {
            // Keyed by c. A later entry with the same key replaces the earlier one.
            manager.productDetailsMap[productDetails.c] = productDetails
        }
        // The listener is always notified via the main thread, even when the list is empty.
        manager.runOnMainThread(DispatchLambda(7, listener, productDetailsList))
    }

    fun onPurchasesUpdated(billingResult: i_2, purchaseList: List<p_2>) {
        manager.runOnMainThread(ForegroundOrFilterTask(2, billingResult, listener, purchaseList, manager))
    }
}
