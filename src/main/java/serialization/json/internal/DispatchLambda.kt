package serialization.json.internal

import billing.BillingManager
import app.util5.PurchaseManager

/**
 * Deferred billing step chosen by kind: 7 hands value to the listener, 8 forgets the purchase
 * manager whose screen is gone, 9 runs the action once the billing client is ready.
 */
class DispatchLambda(val kind: Int, val owner: Any?, val value: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            7 -> (owner as Function1<Any?, Any?>?)?.invoke(value)
            8 -> {
                val manager = owner as BillingManager
                // Only the manager that launched the running flow is forgotten.
                if (manager.contextRef?.get() === value as PurchaseManager) {
                    manager.contextRef = null
                    manager.lastConnectTime = null
                }
            }
            else -> (owner as BillingManager).executeWhenReady(value as () -> Any?)
        }
        return Unit
    }
}
