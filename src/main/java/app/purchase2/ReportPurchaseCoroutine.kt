package app.purchase2

import app.purchase.ui.PurchaseListener

/**
 * Hands the prices of the first offer on (LoadSubscriptionPrices, on the main thread): the listener
 * hears the recurring price, the callback every value.
 */
fun ReportPurchaseCoroutine(
    price: String,
    listener: PurchaseListener,
    callback: PurchaseCallbackFunction,
    trialPrice: String,
    trialFormatted: String,
    trialText: String,
    trialDays: Int,
    priceAmountMicros: Long,
    priceCurrencyCode: String,
) {
    listener.onPriceLoaded(price)
    callback.e(price, trialPrice, trialFormatted, trialText, trialDays, priceAmountMicros, priceCurrencyCode)
}
