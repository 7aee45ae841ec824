/*
 * Coroutine body that loads the price for one product. When a billing helper exists and its client
 * check passes, found product details go to fetchPriceDetails together with onPriceLoaded. Missing
 * details fall back to a purchase query. When there is no helper, or the check fails, it switches
 * to the main thread, shows the load-failure layout and hides the spinner.
 */
package app.paywall.sale

import app.extensions.hideView
import android.view.View
import app.sellazo.ActionDispatcher
import app.ui.binding.PlayerBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseFlowCoroutine(
    private val activity: PaywallSaleActivity,
    private val productId: String,
    private val onPriceLoaded: (String, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val billingHelper = activity.billingHelper
        if (billingHelper != null) {
            if (billingHelper.checkBillingClient()) {
                val details = billingHelper.getProductDetails(productId)
                if (details != null) {
                    PaywallSaleActivity.fetchPriceDetails(activity, details, onPriceLoaded)
                } else {
                    // Falls back to querying purchases of type "subs", routing the result through
                    // ActionDispatcher code 6 with the same callback.
                    billingHelper.queryPurchases(productId, "subs", ActionDispatcher(6, activity, onPriceLoaded))
                }
            } else {
                // The binding's views are changed inside the Main dispatcher, because Android
                // views may only be touched on the main thread.
                withContext(Dispatchers.Main) {
                    val binding = activity.binding as PlayerBinding
                    binding.layoutLoadFailIap.visibility = View.VISIBLE
                    binding.loading.hideView()
                }
            }
        } else {
            // Without a billing helper the user gets the same failure screen as when the client
            // check fails.
            withContext(Dispatchers.Main) {
                val binding = activity.binding as PlayerBinding
                binding.layoutLoadFailIap.visibility = View.VISIBLE
                binding.loading.hideView()
            }
        }
    }
}
