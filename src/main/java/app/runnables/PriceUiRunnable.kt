package app.runnables

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

/**
 * A loaded price put on a paywall's views, posted to its UI thread. Kind 5 (PaywallSale2PriceListener
 * 0): the sale paywall's sale price with its period and its price per day.
 */
class PriceUiRunnable(
    private val kind: Int,
    private val activity: PaywallSale2Activity,
    private val price: String,
    private val periodLabel: String,
    private val perDayPrice: String
) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.showSalePrice(price, periodLabel, perDayPrice)
    }
}
