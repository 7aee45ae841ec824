package app.sellazo

import app.connection.PurchaseRecord
import app.connection.ResponseInfo
import app.functions.PurchasesListener
import billing.BillingManager

// Not built (listed in build-excludes.txt). The kind of ForegroundOrFilterTask that delivers the
// purchases that are not pending: nothing constructs it (billing.BillingResponseListener does the
// same step with Play Billing's own classes). Moved here unchanged from ForegroundOrFilterTask.kt.
internal class ForegroundOrFilterTaskUnusedRoles(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?) {
    fun invoke(): Unit? {
        val result = first as ResponseInfo
        val listener = second as PurchasesListener
        val purchases = third as List<*>?
        val billingManager = fourth as BillingManager
        // A failed query reports null, not an empty list.
        if (result.responseCode != 0) {
            listener.onPurchases(null)
        } else {
            // Purchase state 4 marks a pending purchase.
            val processed = purchases!!.filter { (it as PurchaseRecord).purchaseJson.optInt("purchaseState", 1) != 4 }
            // Every kept purchase is handled before the listener receives the filtered list.
            for (item in processed) BillingManager.handlePurchase(billingManager, item as PurchaseRecord)
            listener.onPurchases(processed)
        }
        return Unit
    }
}
