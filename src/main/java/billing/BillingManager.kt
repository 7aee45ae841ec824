package billing

import app.core.ProductQuery
import app.prefs.AppPreferences
import app.providers.InvokeRunnable
import app.tasks.ProductQueryTask
import android.content.Context
import android.widget.Toast
import app.util5.PaywallConfigs
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.util5.PurchaseManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import serialization.json.internal.DispatchLambda

class BillingManager(
    context: Context,
    appSettingManager: AppPreferences
) {
    /** Time of the last billing flow launch and the manager that launched it, until its result. */
    var lastConnectTime: Long? = null
    var contextRef: WeakReference<PurchaseManager>? = null
    val settings: AppPreferences = appSettingManager
    var connected = false
    val mainHandler: Handler
    val productDetailsMap: ConcurrentHashMap<String, ProductDetails> = ConcurrentHashMap()

    /**
     * Tokens for which acknowledgement has been requested. add() returning false blocks a
     * duplicate request.
     */
    val pendingTokens: LinkedHashSet<String>
    val pendingCallbacks: ArrayList<(Boolean) -> Unit>

    val billingClient: BillingClient

    init {
        mainHandler = Handler(Looper.getMainLooper())
        pendingTokens = LinkedHashSet()
        pendingCallbacks = ArrayList()
        val applicationContext = context.applicationContext
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(PurchasesUpdatedListener { result, purchases ->
                runOnMainThread { onPurchasesUpdated(result, purchases ?: emptyList()) }
            })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Runs action once the client is connected. While it is not, the action waits and one
     * connection is started. When the connection fails the waiting actions still run, and the
     * client answers each of their requests with its error, which is how callers learn of it.
     */
    fun executeWhenReady(action: () -> Any?) {
        if (billingClient.isReady) {
            action.invoke()
            return
        }
        pendingCallbacks.add { action.invoke() }
        if (connected) return
        connected = true
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                runOnMainThread { flushPendingCallbacks(this@BillingManager, result.responseCode == BillingClient.BillingResponseCode.OK) }
            }

            override fun onBillingServiceDisconnected() {
                runOnMainThread { flushPendingCallbacks(this@BillingManager, false) }
            }
        })
    }

    /** Details of productIds go into productDetailsMap, then to listener on the main thread. */
    fun queryProductDetails(productIds: List<String?>, type: String?, listener: Function1<*, *>?) {
        queryProducts(productIds, type, listener)
    }

    /** The purchases of one type ("subs" or "inapp"); listener gets the list, or null on failure. */
    fun queryPurchases(type: String, listener: Function1<*, *>?) {
        queryProduct(type, listener)
    }

    /**
     * Asks the store for the subscriptions, then for the in-app purchases, and hands both lists to
     * handler (a list is null when the store answered with an error). BillingCallbackAction kind 1
     * is the handler that restores PREFS_PURCHASED from them.
     */
    fun checkPurchase(handler: (Any?, Any?) -> Any?) {
        queryProduct(BillingClient.ProductType.SUBS, { subs: List<Purchase>? ->
            queryProduct(BillingClient.ProductType.INAPP, { inapp: List<Purchase>? -> handler(subs, inapp) })
        })
    }

    /**
     * The result of a billing flow (the handler that app.resolution.DeferredAction kind 4 also
     * holds). Only a purchase in state PURCHASED sets PREFS_PURCHASED; a pending one is reported
     * as a failure, an already owned item is restored, a cancel reaches the launching screen's pendingCallback,
     * and other answers change nothing.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        lastConnectTime = null
        val purchaseManager = contextRef?.get()
        val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val pendingOnly = result.responseCode == BillingClient.BillingResponseCode.OK && purchased.isEmpty() &&
            purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING }
        // The launching manager is kept only while a purchase is still pending.
        if (!pendingOnly) contextRef = null
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchased.isNotEmpty()) {
                    for (purchase in purchased) acknowledgeIfNeeded(this, purchase)
                    settings.putBoolean("PREFS_PURCHASED", true)
                    PaywallConfigs.callback = null
                    purchaseManager?.eventListener?.onMessage(purchased.first().products.firstOrNull())
                } else if (pendingOnly) {
                    val activity = purchaseManager?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, R.string.purchase_failure, Toast.LENGTH_LONG).show()
                    }
                }
            }
            // The user closed the store's sheet: the screen that launched the flow is told, so that
            // its buy button works again.
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseManager?.pendingCallback?.invoke()
            // An item the user already owns: the subscriptions and in-app purchases are asked for
            // to restore it (BillingCallbackAction kind 0 sets PREFS_PURCHASED when any is found).
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryProduct(BillingClient.ProductType.SUBS,
                    app.sellazo.ActionDispatcher(17, this, BillingCallbackAction(0, this, purchaseManager)))
            }
        }
    }

    /** The store is connected: prices can be asked for and purchases launched. */
    fun isReady(): Boolean = billingClient.isReady

    /** Ads show unless a purchase is held (PREFS_PURCHASED, which only a store purchase sets). */
    fun isAdsEnabled(): Boolean = !settings.getFlag("PREFS_PURCHASED")

    /** A screen going away: its purchase manager hears no more purchase results. */
    fun removeListener(manager: PurchaseManager) {
        if (contextRef?.get() === manager) contextRef = null
    }

    fun destroy() {
        pendingCallbacks.clear()
        billingClient.endConnection()
    }

    fun queryProduct(productId: String?, listener: Function1<*, *>?) {
        val productQueryCallbackAction = ProductQueryTask(4, listener, productId, this)
        runOnMainThread(DispatchLambda(9, this, productQueryCallbackAction))
    }

    fun queryProducts(
        productIds: List<String?>,
        type: String?,
        listener: Function1<*, *>?
    ) {
        val productQuery = ProductQuery(productIds, listener, this, type)
        runOnMainThread(DispatchLambda(9, this, productQuery))
    }

    fun runOnMainThread(actionProvider: () -> Any?) {
        // On the main thread the action finishes before this returns. From other threads it is
        // only posted, so the caller cannot rely on it having run.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (isMainThread) {
            actionProvider.invoke()
            return
        }
        val actionRunnable = InvokeRunnable(2, actionProvider)
        mainHandler.post(actionRunnable)
    }

    companion object {
        @JvmStatic
        fun flushPendingCallbacks(
            activity: BillingManager,
            success: Boolean
        ) {
            activity.connected = false
            // Snapshot and clear before invoking, so callbacks registered during the loop wait for
            // the next flush and the list is not modified mid-iteration.
            val callbacks = ArrayList(activity.pendingCallbacks).toList()
            activity.pendingCallbacks.clear()
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                iterator.next()(success)
            }
        }

        @JvmStatic
        fun acknowledgeIfNeeded(amountProvider: BillingManager, purchase: Purchase) {
            // Only an unacknowledged purchase whose token is not already pending is acknowledged.
            if (!purchase.isAcknowledged && amountProvider.pendingTokens.add(purchase.purchaseToken)) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                amountProvider.billingClient.acknowledgePurchase(params) { result ->
                    // The token leaves pendingTokens whatever the result.
                    amountProvider.pendingTokens.remove(purchase.purchaseToken)
                }
            }
        }
    }
}
