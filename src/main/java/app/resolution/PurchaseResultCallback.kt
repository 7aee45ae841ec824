package app.resolution

import billing.LaunchPurchaseTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import decor.DecorViewWrapper
import net.TimerBinding
import tasks.ConnectionTask

/**
 * Receives whether productId is already owned. Kind 0 launches the purchase through
 * launchPurchase. Any other kind runs an "inapp" LaunchPurchaseTask on the billing connection.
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
                    activity.billingClient?.launchPurchase(
                        activity = activity,
                        productId = productId,
                        callback = TimerBinding(activity, 18),
                    )
                }
            }

            else -> {
                if (isPurchased) {
                    activity.logScreenEvent(activity.getString(2131952702))
                    activity.hideCommonViews()
                } else {
                    activity.skipPaywallOnReturn = true
                    activity.billingClient?.let { manager ->
                        val callback = DecorViewWrapper(activity, 18)
                        val connection = manager.connection()
                        val task = LaunchPurchaseTask(callback, manager, productId, activity, true, "inapp")
                        connection.execute(ConnectionTask(9, connection, task))
                    }
                }
            }
        }
    }
}
