/*
 * Builds a product-details query from the non-null ids and sends it asynchronously through the
 * manager's billing client; the answer reaches the listener through a BillingResponseListener.
 */
package app.core

import billing.BillingManager
import billing.BillingResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

/** Asks the store for the details of productIds of one type; the answer goes to the listener. */
class ProductQuery(
    val productIds: List<String?>,
    val listener: Function1<*, *>?,
    val manager: BillingManager,
    val type: String?
) : () -> Any? {
    override fun invoke(): Any? {
        // Null ids are dropped, and a null type falls back to SUBS; for ids ["a", null] and a null
        // type, one SUBS product "a" is queried.
        val products = productIds.filterNotNull().map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(type ?: BillingClient.ProductType.SUBS)
                .build()
        }
        // With no ids left, nothing is queried and the listener is never called.
        if (products.isEmpty()) return Unit
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val responseListener = BillingResponseListener(manager, listener ?: { _: Any? -> Unit })
        manager.billingClient.queryProductDetailsAsync(params) { result, details ->
            responseListener.onProductDetailsResponse(result, details)
        }
        return Unit
    }
}
