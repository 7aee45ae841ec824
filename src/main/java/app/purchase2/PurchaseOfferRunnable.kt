package app.purchase2

import app.purchase.ui.PurchaseUpdateTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig

/**
 * Posted to the UI thread by PurchaseOfferCallback once the upgrade's prices are read: fills the
 * price fields as the lifetime upgrade does (PurchaseUpdateTask kind 2), then hands the price in
 * micros to the caller's callback.
 */
class PurchaseOfferRunnable(
    val activity: PurchaseActivity,
    val config: IapConfig,
    val price: String,
    val priceNumber: Long,
    val priceCurrencyCode: String,
    val trialConfig: IapConfig,
    val callback: (Long?) -> Unit,
) : Runnable {
    override fun run() {
        PurchaseUpdateTask(activity, price, 2).run()
        callback(priceNumber)
    }
}
