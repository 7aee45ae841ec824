/*
 * Chooses the paywall text path for a product. A cached product's offer token goes, with the
 * callback, to ResolutionTextCoroutine on the main dispatcher. An uncached product is queried as
 * "inapp" first, and a failed billing check runs ResolutionUpdateCoroutine on main instead.
 */
package app.resolution

import app.sellazo.ActionDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resolutionPaywallCheck(
    activity: VideoResolutionActivity,
    productId: String,
    callback: (Any) -> Unit,
) {
    if (activity.billingClient!!.checkBillingClient()) {
        val details = activity.billingClient!!.getProductDetails(productId)
        if (details == null) {
            // Details are not cached yet, so query them first
            activity.billingClient!!.queryPurchases(
                productId,
                "inapp",
                ActionDispatcher(3, activity, callback),
            )
        } else {
            // Despite its name, this holds the offer token, with null turned into "".
            val price =
                details.details()?.offerToken.run {
                    if (this.isNullOrEmpty()) "" else this
                }
            withContext(Dispatchers.Main, ResolutionTextCoroutine(activity, callback, price))
        }
    } else {
        withContext(Dispatchers.Main, ResolutionUpdateCoroutine(activity))
    }
}
