/*
 * Receives four price strings and hands them to the UI thread: code 0 builds a PriceUiRunnable of
 * type 5 from price, periodLabel and perDayPrice, and any other code passes only price to
 * PriceUiRunnable1.
 */
package app.paywall

import app.runnables.PriceUiRunnable
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

/**
 * Price callback for PaywallSale2Activity price loading
 */
class PaywallSale2PriceListener(
    private val activity: PaywallSale2Activity,
    private val callbackType: Int
) : Function4<String, String, String, String, Unit> {
    override fun invoke(price: String, unused: String, periodLabel: String, perDayPrice: String) {
        when (callbackType) {
            0 -> {
                val DEFAULT_CALLBACK_TYPE = PaywallSale2Activity.DEFAULT_FLAG
                activity.runOnUiThread(PriceUiRunnable(5, activity, price, periodLabel, perDayPrice))
            }
            else -> {
                val DEFAULT_CALLBACK_TYPE = PaywallSale2Activity.DEFAULT_FLAG
                activity.runOnUiThread(PriceUiRunnable1(activity, price))
            }
        }
    }
}
