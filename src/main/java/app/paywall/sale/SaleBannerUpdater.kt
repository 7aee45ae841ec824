/*
 * Runnable that applies a loaded price or a purchase result to the sale screen, chosen by an
 * action code. Code 0 hides the failure layout, shows the paywall, price group and animated
 * continue button, and writes the price into the caption. Code 1 sends a purchase analytics event,
 * then calls onPurchaseSuccess. Any other code hands the price to showPrice.
 */
package app.paywall.sale

import app.extensions.showView
import app.extensions.hideView
import android.text.Html
import android.view.View
import app.ui.binding.PlayerBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import app.analytics.Analytics

class SaleBannerUpdater(
    val activity: PaywallSaleActivity,
    val price: String,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                showPaywall()
            }
            1 -> {
                logPurchase()
            }
            else -> showLoadedPrice()
        }
    }

    private fun showPaywall() {
        val binding = activity.binding as PlayerBinding
        binding.layoutLoadFailIap.visibility = View.GONE
        binding.layoutPaywall.showView()
        binding.groupPrice.showView()
        binding.loading.hideView()
        activity.animateButton(binding.btnContinue)

        // Shortens the currency prefix, so "US$4.99" becomes "$4.99", before it is formatted into
        // a string resource and rendered as compact HTML.
        val priceText = price.replace("US$", "$")
        val message = activity.getString(2131953003, priceText)
        binding.captionText.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
    }

    private fun logPurchase() {
        // The event name is the stored app-open count as text, and the value is the price.
        Analytics.logPurchaseEvent(
            name = (activity.prefs.getInt("PREFS_COUNT_OPEN_APP")).toString(),
            bodyName = "1",
            valueString = price ?: activity.currentProductId,
            type = "IAP_Sale"
        )
        // Called only after the purchase event has been logged.
        activity.onPurchaseSuccess()
    }

    private fun showLoadedPrice() {
        activity.showPrice(price)
    }
}
