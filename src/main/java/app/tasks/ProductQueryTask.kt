package app.tasks

import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Kind 4: asks the store for the purchases of one product type ("subs" or "inapp"). The listener
 * gets the list on the main thread, or null when the store answers with an error.
 */
class ProductQueryTask(
    val kind: Int,
    val listener: Function1<*, *>?,
    val productType: String?,
    val manager: BillingManager
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType ?: BillingClient.ProductType.SUBS).build()
        manager.billingClient.queryPurchasesAsync(params) { result, purchases ->
            val list = if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null
            manager.runOnMainThread { (listener as Function1<Any?, Any?>?)?.invoke(list) }
        }
        return Unit
    }
}
