/*
 * Receives a loaded price and posts a SaleBannerUpdater to the UI thread: mode 0 shows the full
 * paywall with that price, and any other mode only shows the price.
 */
package app.paywall.sale

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity

class PriceCallback(
    val activity: PaywallSaleActivity,
    val action: Int
) : Function2<String, String, Unit> {
    override operator fun invoke(price: String, discount: String) {
        when (action) {
            0 -> activity.runOnUiThread(SaleBannerUpdater(activity, price, 0))
            else -> activity.runOnUiThread(SaleBannerUpdater(activity, price, 2))
        }
    }
}
