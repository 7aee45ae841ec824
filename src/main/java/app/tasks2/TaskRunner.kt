/*
 * Runs one of several small actions, chosen by the integer type fixed at construction.
 * Constructors store up to two untyped references in first and second. In run, type 16 drops both
 * references, and type 1 sends a service-timeout billing result with no purchases to the listener
 * in second.
 */
package app.tasks2

import billing.BillingResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

class TaskRunner : Runnable {

    /**
     * Fixes type at 4, with the behavior in second and the view in first; z is not stored.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, z: Boolean) {
        this.type = 4
        this.second = behavior
        this.first = view

    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second

    }

    var second: Any? = null
    var first: Any? = null
    val type: Int

    /**
     * Takes second before first, the reverse of the three-argument constructor; z is not stored.
     */
    constructor(second: Any?, first: Any?, z: Boolean, kind: Int) {
        this.type = kind
        this.second = second
        this.first = first

    }


    /**
     * Type 16 equals TAG_16, so run on such an instance only clears both references.
     */
    constructor() {
        this.type = 16

    }

    companion object {
        private const val TAG_9 = 9
        private const val TAG_2 = 2
        private const val TAG_3 = 3
        private const val TAG_8 = 8
        private const val TAG_10 = 10
        private const val TAG_11 = 11
        private const val TAG_12 = 12
        private const val TAG_13 = 13
        private const val TAG_14 = 14
        private const val TAG_15 = 15
        private const val TAG_16 = 16
        private const val TAG_17 = 17
        private const val TAG_20 = 20
        private const val TAG_21 = 21
        private const val TAG_23 = 23
        private const val MAX_BATCH_SIZE = 16

    }

    override fun run() {
        when (type) {
            TAG_16 -> {
                first = null
                second = null
                return
            }
            1 -> {
                // Type 1 needs second to be a BillingResponseListener, or this cast throws
                // ClassCastException.
                val b = second as BillingResponseListener
                // The purchase query timed out: the listener gets the service-timeout result and
                // no purchases.
                b.onPurchasesUpdated(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build(),
                    emptyList()
                )
                return
            }

        }
    }
    override fun toString(): String{
        // With only an else branch, every instance prints as Object.toString does.
        return when (type) {
        else ->{
            super.toString()
        }
        }
    }


}
