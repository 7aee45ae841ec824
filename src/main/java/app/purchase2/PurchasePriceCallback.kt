package app.purchase2

import retrofit2.k_2

class PurchasePriceCallback(
    val activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity,
    val config: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig,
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
        // These casts throw if any value is null or not a String, and then the callback never
        // runs.
        price as String
        dayTrial as String
        priceOffer as String
        timeOffer as String
        priceCurrencyCode as String
        // The callback runs on the calling thread. The price update is posted to the UI thread.
        callback(priceNumber)
        activity.runOnUiThread(k_2(3, activity, config, price))
    }
}
