package app.resolution

import app.util5.PurchaseLauncher
import serialization.json.internal.DispatchLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity

/**
 * Receives whether productId is already owned. Kind 0 launches the subscription purchase. Any
 * other kind runs an "inapp" PurchaseLauncher once the billing connection is ready. The screen
 * hears back through its refresh when the purchase cannot start.
 */
class PurchaseResultCallback(
    private val activity: VideoResolutionActivity,
    private val productId: String,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val isPurchased = p1 as Boolean
        when (kind) {
            0 -> {
                if (isPurchased) {
                    activity.logScreenEvent(activity.getString(2131952702))
                    activity.hideCommonViews()
                } else {
                    // Set only when the product is not owned, and before the purchase flow starts.
                    activity.skipPaywallOnReturn = true
                    activity.billingClient?.purchaseSubscription(activity, productId, activity)
                }
            }

            else -> {
                if (isPurchased) {
                    activity.logScreenEvent(activity.getString(2131952702))
                    activity.hideCommonViews()
                } else {
                    activity.skipPaywallOnReturn = true
                    activity.billingClient?.let { manager ->
                        val connection = manager.getBillingClient()
                        val task = PurchaseLauncher(activity, manager, productId, activity, true, "inapp")
                        connection.runOnMainThread(DispatchLambda(9, connection, task))
                    }
                }
            }
        }
    }
}
