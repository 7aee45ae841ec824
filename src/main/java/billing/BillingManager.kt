package billing

import B3.E_2
import B3.a_2
import B3.b_2
import B3.d_2
import B3.n_2
import B3.p_2
import app.capture2.SwitchingCallback
import app.core.CameraHelper
import app.core.ProductQuery
import app.dispatch.CompressSuccessCallback
import app.onboarding2.PageFactory
import app.prefs.AppPreferences
import app.providers.InvokeRunnable
import app.tasks.ProductQueryTask
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import serialization.json.internal.DispatchLambda

class BillingManager(
    context: Context,
    appSettingManager: AppPreferences
) {
    var lastConnectTime: Long? = null
    var contextRef: WeakReference<Context>? = null
    val settings: AppPreferences = appSettingManager
    var connected = false
    val mainHandler: Handler
    val productDetailsMap: ConcurrentHashMap<String, n_2> = ConcurrentHashMap()

    /**
     * Tokens for which acknowledgement has been requested. add() returning false blocks a
     * duplicate request.
     */
    val pendingTokens: LinkedHashSet<String>
    val pendingCallbacks: ArrayList<(Boolean) -> Unit>

    val billingClient: d_2

    init {
        mainHandler = Handler(Looper.getMainLooper())
        pendingTokens = LinkedHashSet()
        pendingCallbacks = ArrayList()
        val applicationContext = context.applicationContext
        val builder = b_2(applicationContext)
        builder.c = SwitchingCallback(this, 14)
        builder.a = CameraHelper(5)
        builder.d = true
        // Checks run in order (context, purchase listener, then a), and the first one missing
        // throws. builder.a() picks E_2 or d_2.
        if (applicationContext != null) {
            if (builder.c != null) {
                if (builder.a != null) {
                    billingClient = if (builder.c != null) {
                        if (builder.a()) {
                            E_2(
                                builder.a,
                                applicationContext,
                                builder.c,
                                builder
                            )
                        } else {
                            d_2(
                                builder.a,
                                applicationContext,
                                builder.c,
                                builder
                            )
                        }
                    } else if (builder.a()) {
                        E_2(builder.a, applicationContext, builder)
                    } else {
                        d_2(builder.a, applicationContext, builder)
                    }
                } else {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
            } else {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            }
        } else {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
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
        fun acknowledgeIfNeeded(amountProvider: BillingManager, purchase: p_2) {
            val acknowledgeRunnable =
                PageFactory(7)
            // A purchase missing the "acknowledged" field counts as acknowledged and is skipped.
            // Because of short-circuiting, the token is recorded only for unacknowledged
            // purchases.
            if (!purchase.c.optBoolean("acknowledged", true) && amountProvider.pendingTokens
                    .add(purchase.b())
            ) {
                // A null token is added to pendingTokens before this throws, so later null-token
                // purchases are skipped without throwing.
                val token = purchase.b()
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams = a_2()
                acknowledgePurchaseParams.X = token
                amountProvider.billingClient
                    .a(
                        acknowledgePurchaseParams,
                        CompressSuccessCallback(
                            18,
                            amountProvider,
                            purchase,
                            acknowledgeRunnable
                        )
                    )
            }
        }
    }
}
