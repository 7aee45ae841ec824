package app.purchase2

import app.purchase.ui.PurchaseListener

fun reportPurchase(
    productId: String,
    orderId: Any,
    status: Any,
    purchaseToken: Any,
    errorCode: Int,
    payCallback: Long,
    token: Any,
    billingCallback: PurchaseListener,
    reporter: (String, Any, Any, Any, Int, Long, Any) -> Unit
) {
    // An empty productId skips the reporter and dismisses through the listener instead.
    if (productId.isNotEmpty()) {
        reporter(
            productId, orderId, status, purchaseToken, errorCode,
            payCallback, token
        )
    } else {
        billingCallback.onDismiss()
    }
}
