package app.paywall

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

/** The sale paywall's original price (PaywallSale2PriceListener 1), kept and shown on its UI thread. */
class PriceUiRunnable1(private val activity: PaywallSale2Activity, private val price: String) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.priceOrigin = price
        activity.showPrice()
    }
}
