package app.util5

import app.sellazo.ActionDispatcher
import com.android.billingclient.api.BillingClient
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Ref

/**
 * Kind 0 runs once the billing client is ready and loads the details of every subscription and
 * lifetime product into the cache; both answers go to ActionDispatcher kind 14, which asks for the
 * owned purchases after the second. Kind 1 receives the restored purchase state and tells the
 * screen's listener in its first flag (true when paid, false otherwise; null when the store could
 * not be asked, and then nothing); the second flag stays false, as the pop-up paywall counts
 * either flag as owned.
 */
class BillingReadyCallback(val purchaseManager: PurchaseManager, val kind: Int) : () -> Unit, (Boolean?) -> Unit, FunctionBase<Unit> {
    // Casts to a function type check this count: kind 0 is the no-argument action, kind 1 the one-argument callback.
    override val arity: Int get() = if (kind == 0) 0 else 1

    override fun invoke() {
        val billingManager = purchaseManager.getBillingClient()
        val answersDue = Ref.IntRef().apply { element = 2 }
        val listener = ActionDispatcher(14, answersDue, purchaseManager)
        billingManager.queryProducts(purchaseManager.subscriptionIds.distinct(), BillingClient.ProductType.SUBS, listener)
        billingManager.queryProducts(purchaseManager.lifetimeIds.distinct(), BillingClient.ProductType.INAPP, listener)
    }

    override fun invoke(purchased: Boolean?) {
        if (purchased != null) purchaseManager.eventListener?.onStateChanged(purchased, false)
    }
}
