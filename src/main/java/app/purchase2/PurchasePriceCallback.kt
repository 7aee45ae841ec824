package app.purchase2

import app.purchase.ui.PurchaseUpdateTask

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
        // The callback runs on the calling thread. The price update is posted to the UI thread,
        // as the lifetime purchase posts it (PurchaseClickHandler kind 3).
        callback(priceNumber)
        activity.runOnUiThread(PurchaseUpdateTask(activity, price, 3))
    }
}
