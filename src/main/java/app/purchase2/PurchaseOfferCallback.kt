/*
 * Takes price details from a purchase callback and posts a PurchaseOfferRunnable to the UI thread
 * with the price, its numeric value, the currency code, both configs and the callback.
 */
package app.purchase2

class PurchaseOfferCallback(
    val activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity,
    val config: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig,
    val trialConfig: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig,
    val callback: (Long?) -> Unit,
) : PurchaseCallbackFunction {
    override fun e(
        price: Any?,
        dayTrial: Any?,
        priceOffer: Any?,
        timeOffer: Any?,
        integer: Int?,
        priceNumber: Long?,
        priceCurrencyCode: Any?,
    ) {
        // Each cast throws if its argument is null or not a String; of these, only price and the
        // currency code are passed on.
        price as String
        dayTrial as String
        priceOffer as String
        timeOffer as String
        // Throws when no numeric price is given.
        val safePriceNumber = priceNumber!!
        priceCurrencyCode as String
        activity.runOnUiThread(
            PurchaseOfferRunnable(
                activity,
                config,
                price,
                safePriceNumber,
                priceCurrencyCode,
                trialConfig,
                callback,
            ),
        )
    }
}
