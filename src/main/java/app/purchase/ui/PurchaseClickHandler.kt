/*
 * Turns purchase-screen events into calls on PurchaseActivity, with one class covering every case:
 * the variant fixed at construction picks the branch each invoke runs. Variants 0–4 take a String
 * and either report the purchase at once or post a PurchaseUpdateTask to the UI thread. Variant 6
 * starts a subscription restore whose Boolean outcome comes back to a new handler of variant 9.
 * The remaining variants log their own analytics event and close the paywall. The caller must pass
 * the argument type that the chosen variant casts to.
 */
package app.purchase.ui

import app.sellazo.ActionDispatcher
import billing.BillingCallbackAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import app.analytics.Analytics

/** Purchase-related click and callback handlers */
internal class PurchaseClickHandler(
    private val variant: Int,
    private val activity: PurchaseActivity,
) : (Any?) -> Unit {
    /**
     * In the branches that cast, the cast comes first, so a null or wrong-typed argument throws
     * before any activity call; the branches that close the paywall never read the argument.
     */
    override fun invoke(objects: Any?) {
            when (variant) {
                0 -> {
                    val it = objects as String
                    activity.onPriceLoaded("")
                    activity.onPurchased(null, it)
                }
                1 -> {
                    val it = objects as String
                    activity.onPriceLoaded("")
                    activity.onPurchased(null, it)
                }
                2 -> {
                    val it = objects as String
                    activity.onPriceLoaded("")
                    activity.onPurchased(null, it)
                }
                3 -> {
                    val it = objects as String
                    // Unlike 0–2, the update is handed to the UI thread, so when invoked off the
                    // main thread it runs after this call returns; variants 3 and 4 differ only in
                    // the last argument, 3 versus 2.
                    activity.runOnUiThread(PurchaseUpdateTask(activity, it, 3))
                }
                4 -> {
                    val it = objects as String
                    activity.runOnUiThread(PurchaseUpdateTask(activity, it, 2))
                }
                5 -> {
                    // Each close variant logs its own event name before calling activity.closePaywall().
                    Analytics.logEvent("PWJp1_Close_Clicked")
                    activity.closePaywall()
                }
                6 -> {
                    Analytics.logEvent("PwOb2_Restore_Clicked")
                    // If purchaseManager is null the restore is skipped and only the event is
                    // logged. The objects are built inside out: the variant-9 handler is wrapped
                    // by dispatcher 15, then by the billing callback action, then by dispatcher
                    // 17, which is what queryProduct receives.
                    activity.purchaseManager?.let { manager ->
                        val callback = PurchaseClickHandler(9, activity)
                        val billingClient = manager.getBillingClient()
                        val dispatcher = ActionDispatcher(15, manager, callback)
                        val callbackAction = BillingCallbackAction(1, billingClient, dispatcher)
                        billingClient.queryProduct(
                            "subs",
                            ActionDispatcher(17, billingClient, callbackAction)
                        )
                    }
                }
                7 -> {
                    Analytics.logEvent("PWJp2_Close_Clicked")
                    activity.closePaywall()
                }
                8 -> {
                    Analytics.logEvent("PW22_Close_Clicked")
                    activity.closePaywall()
                }
                9 -> {
                    // Variant 9 is the end of the restore chain; success logs the localized
                    // success text and hands control to onRestoreSucceeded, while failure only
                    // logs.
                    if (objects as Boolean) {
                        activity.logScreenEvent(activity.getString(R.string.success))
                        activity.onRestoreSucceeded(null)
                    } else {
                        activity.logScreenEvent(activity.getString(R.string.failed))
                    }
                }
                10 -> {
                    Analytics.logEvent("PW23_Close_Clicked")
                    activity.closePaywall()
                }
                11 -> {
                    Analytics.logEvent("PW26_Close_Clicked")
                    activity.closePaywall()
                }
                12 -> {
                    Analytics.logEvent("PwOb18_Close_Clicked")
                    activity.closePaywall()
                }
                13 -> {
                    Analytics.logEvent("PwOb1_Close_Clicked")
                    activity.closePaywall()
                }
                14 -> {
                    Analytics.logEvent("PwOb14_Close_Clicked")
                    activity.closePaywall()
                }
                15 -> {
                    Analytics.logEvent("PwOb15_Close_Clicked")
                    activity.closePaywall()
                }
                16 -> {
                    Analytics.logEvent("PwOb16_Close_Clicked")
                    activity.closePaywall()
                }
                17 -> {
                    Analytics.logEvent("PwOb17_Close_Clicked")
                    activity.closePaywall()
                }
                18 -> {
                    Analytics.logEvent("PwOb20_Close_Clicked")
                    activity.closePaywall()
                }
                else -> {
                    Analytics.logEvent("PW29_Close_Clicked")
                    activity.closePaywall()
                }
            }
        }
}
