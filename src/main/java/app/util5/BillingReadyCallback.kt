package app.util5

import com.android.billingclient.api.BillingClient

/**
 * Kind 0 runs once the billing client is ready and loads the details of every subscription and
 * lifetime product into the cache. Kind 1 receives the restored purchase state and tells the
 * screen's listener (true when paid, false otherwise; null when the store could not be asked).
 */
class BillingReadyCallback(val purchaseManager: PurchaseManager, val kind: Int) : () -> Unit, (Boolean?) -> Unit {
    override fun invoke() {
        val billingManager = purchaseManager.getBillingClient()
        billingManager.queryProducts(purchaseManager.subscriptionIds.distinct(), BillingClient.ProductType.SUBS, null)
        billingManager.queryProducts(purchaseManager.lifetimeIds.distinct(), BillingClient.ProductType.INAPP, null)
    }

    override fun invoke(purchased: Boolean?) {
        if (purchased != null) purchaseManager.eventListener?.onStateChanged(purchased, true)
    }
}
