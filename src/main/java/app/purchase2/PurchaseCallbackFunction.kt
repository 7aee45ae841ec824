package app.purchase2

/**
 * Receives the prices read from a subscription's first offer (LoadSubscriptionPrices): the
 * recurring price, the free trial in days, the intro price with its period and cycle count, the
 * recurring price in micros and its currency code.
 */
interface PurchaseCallbackFunction {
    fun e(
        price: Any?,
        dayTrial: Any?,
        priceOffer: Any?,
        timeOffer: Any?,
        integer: Int?,
        priceNumber: Long?,
        priceCurrencyCode: Any?,
    )
}
