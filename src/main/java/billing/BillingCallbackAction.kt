/*
 * A two-argument callback that takes the subscription and in-app purchase lists and updates
 * PREFS_PURCHASED on the BillingManager passed as owner, with kind choosing what else happens.
 * Kind 0 tells target's event listener the product of a found purchase; kind 1 hands its
 * three-valued result to target as a function.
 */
package billing

import com.android.billingclient.api.Purchase
import app.util5.PurchaseManager

class BillingCallbackAction(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = owner as BillingManager
                val subscriptionsUpdatedListener = target as PurchaseManager?
                val first = first as List<Purchase>?
                val second = second as List<Purchase>?
                val subscriptions = first ?: emptyList()
                val inapp = second ?: emptyList()
                // Subscriptions come first, so last() below is the last in-app purchase when there
                // is one; an empty total leaves the preference as it was.
                val purchases = ArrayList(subscriptions).apply { addAll(inapp) }
                if (purchases.isNotEmpty()) {
                    activity.settings.putBoolean("PREFS_PURCHASED", true)
                    if (subscriptionsUpdatedListener != null) {
                        val productId = purchases.last().products.first()
                        subscriptionsUpdatedListener.eventListener?.onMessage(productId)
                    }
                }
                Unit
            }
            1 -> {
                val activity = owner as BillingManager
                val onComplete = target as (Boolean?) -> Unit
                val first = first as List<*>?
                val second = second as List<*>?
                var result: Boolean? = null
                val subsSize = first?.size
                val inappSize = second?.size
                val total = (subsSize ?: 0) + (inappSize ?: 0)
                if (total > 0) {
                    result = true
                } else if (subsSize != null && inappSize != null) {
                    result = false
                }
                if (result != null) {
                    activity.settings.putBoolean("PREFS_PURCHASED", result)
                }
                onComplete(result)
                Unit
            }
            // Kinds 2 and up (a RecorderService's audio-source switch) are in BillingCallbackActionUnusedRoles.kt.
            else -> Unit
        }
    }
}
