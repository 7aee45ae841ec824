package app.resolution

import android.widget.Toast
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.onboarding2.PageFactory
import app.purchase.PurchaseHelper
import app.util5.PaywallConfigs
import billing.BillingCallbackAction
import billing.BillingManager
import billing.CancelledState
import billing.ErrorState
import billing.OtherState
import billing.RestoreState
import billing.SuccessState
import com.android.billingclient.api.BillingClient
import app.connection.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import app.sellazo.ActionDispatcher
import java.util.UUID

// Not built (listed in build-excludes.txt). The roles R8 merged into DeferredAction from WorkManager (progress updater), with the purchase-update and acknowledgement roles that BillingManager now runs itself on Play Billing,
// moved here unchanged from DeferredAction.kt. They run inside those libraries; nothing in the app calls them.
internal class DeferredActionLibraryRoles {
                }
            }
            2 -> {
                val progressUpdater = _owner as WorkProgressUpdater
                val progress = _x as UUID
                val data = _y as Data
                val workSpecId = progress.toString()
                val db = progressUpdater.mWorkDatabase
                // The read and the insert share one transaction. endTransaction in finally rolls
                // back when setTransactionSuccessful was not reached.
                db.beginTransaction()
                try {
                    val workSpec = db.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress for work that is not running is dropped with a warning, but the
                    // transaction still commits.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(workSpecId, data)
                        db.workProgressDao().insert(workProgress)
                    } else {
                        Logger.get().warning(WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.")
                    }
                    db.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable)
                    // The error is logged, then rethrown, so callers still see the failure.
                    throw throwable
                } finally {
                    db.endTransaction()
                }
                // This kind returns null, while every other kind returns Unit.
                return null
            }
            3 -> {
                val billingManager = _owner as BillingManager
                val purchase = _x as Purchase
                val billingResult = _y as BillingResult
                // The token leaves pendingTokens whatever the result. A failed acknowledgement is
                // only recorded as a non-fatal exception.
                billingManager.pendingTokens.remove(purchase.purchaseToken)
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalStateException("acknowledgePurchase failed: code=" + billingResult.responseCode)
                    )
                }
            }
            4 -> {
                val billingManager = _owner as BillingManager
                val billingResult = _x as BillingResult
                // A null purchase list is treated as empty, which under OK yields OtherState(OK).
                val purchases = (_y as List<Purchase>?) ?: emptyList()
                val responseCode = billingResult.responseCode
                billingManager.lastConnectTime = null
                val appContext = billingManager.contextRef?.get()
                // Under OK, one PURCHASED item yields SuccessState even if others are pending.
                // Pending items alone yield ErrorState.
                val purchaseHelper: PurchaseHelper = when (responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        val states = purchases.map { it.purchaseState }
                        when {
                            states.contains(Purchase.PurchaseState.PURCHASED) -> SuccessState
                            states.contains(Purchase.PurchaseState.PENDING) -> ErrorState
                            else -> OtherState(responseCode)
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> CancelledState
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> RestoreState
                    else -> OtherState(responseCode)
                }
                // contextRef is kept only for ErrorState. appContext was read beforehand, so the
                // branches below still reach it.
                if (purchaseHelper !is ErrorState) {
                    billingManager.contextRef = null
                }
                when (purchaseHelper) {
                    SuccessState -> {
                        val unacknowledged = purchases.filter {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                        for (purchase in unacknowledged) {
                            BillingManager.acknowledgeIfNeeded(billingManager, purchase)
                        }
                        // The purchased flag is saved and the cached paywall products and sale
                        // config are reset.
                        billingManager.settings.putBoolean("PREFS_PURCHASED", true)
                        PaywallConfigs.callback = null
                        PaywallConfigs.getAllProducts().clear()
                        PaywallConfigs.getResolutionProducts().clear()
                        PaywallConfigs.getTrialProducts().clear()
                        PaywallConfigs.saleConfig = PaywallSaleConfig()
                        appContext?.let { ctx ->
                            val skuOrNull = unacknowledged.firstOrNull()?.let { it.products.firstOrNull() }
                            ctx.eventListener?.onMessage(skuOrNull)
                        }
                    }
                    ErrorState -> {
                        if (appContext != null) {
                            val act = appContext.activity
                            // The failure toast shows only while the activity is neither finishing
                            // nor destroyed.
                            if (act != null && !act.isFinishing && !act.isDestroyed) {
                                Toast.makeText(act, com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.purchase_failure, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    CancelledState -> {
                        appContext?.pendingCallback?.invoke()
                    }
                    RestoreState -> {
                        // An already owned item triggers a subscription product query to restore
                        // it.
                        val callback = BillingCallbackAction(0, billingManager, appContext)
                        billingManager.queryProduct(
                            BillingClient.ProductType.SUBS,
                            ActionDispatcher(17, billingManager, callback)
                        )
                    }
                    is OtherState -> {
                        // Other response codes need no action.
                    }

     * Fixes kind 3, with the manager as _owner, the purchase as _x and the result as _y.
     */
    constructor(manager: BillingManager, purchase: Purchase, result: BillingResult, factory: PageFactory) : this(3, manager, purchase, result)
    /**

}
