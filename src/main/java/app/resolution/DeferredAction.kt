package app.resolution

import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.audiocapture.AudioEffectsController
import app.audiocapture.AudioRecorder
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
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import app.sellazo.ActionDispatcher
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

// Runs one of several deferred actions, selected by kind, on the three captured values.
class DeferredAction : () -> Any? {
    override fun invoke(): Any? {
        // Each kind casts _owner, _x and _y to fixed types, so a kind paired with the wrong values
        // throws ClassCastException here.
        when (_kind) {
            0 -> {
                val activity = _owner as VideoResolutionActivity
                val layoutLocalization = _x as LinearLayoutCompat
                val animBlink2 = _y as Animation
                // Views are left alone after the activity is gone. A hidden layout, or one whose
                // prices failed to load, has its blink cleared instead of restarted.
                if (activity.isActivityAlive()) {
                    if (layoutLocalization.visibility == View.VISIBLE && !activity.priceLoadFailed) {
                        layoutLocalization.startAnimation(animBlink2)
                    } else {
                        layoutLocalization.clearAnimation()
                    }
                }
            }
            1 -> {
                val activity = _owner as PaywallSaleActivity
                val view = _x as View
                val animation = _y as Animation
                // Returns Unit early, the same value as the final return.
                if (!activity.isActivityAlive()) return Unit
                if (view.visibility == View.VISIBLE && !activity.loadFailed) {
                    view.startAnimation(animation)
                } else {
                    view.clearAnimation()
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
                }
            }
            5 -> {
                val audioRecord = _owner as AudioRecord
                val audioRecordingCallback = _x as AudioManager.AudioRecordingCallback?
                val audioEffectsController = _y as AudioEffectsController?
                if (Build.VERSION.SDK_INT >= 29 && audioRecordingCallback != null) {
                    runCatching {
                        audioRecord.unregisterAudioRecordingCallback(audioRecordingCallback)
                    }
                }
                if (audioEffectsController != null) {
                    runCatching {
                        audioEffectsController.release()
                    }
                }
            }
            6 -> {
                val inputStream = _owner as FileInputStream
                val fileOutputStream = _x as FileOutputStream
                val pick = _y as ParcelFileDescriptor
                // Each close has its own runCatching, so one failure does not skip the remaining
                // closes.
                runCatching {
                    inputStream.close()
                }
                runCatching {
                    fileOutputStream.close()
                }
                runCatching {
                    pick.close()
                }
            }
            7 -> {
                val activity = _owner as PaywallSale2Activity
                val view = _x as View
                val animation = _y as Animation
                if (!activity.isActivityAlive()) return Unit
                // The blink stops once paywallShown is set.
                if (view.visibility == View.VISIBLE && !activity.paywallShown) {
                    view.startAnimation(animation)
                } else {
                    view.clearAnimation()
                }
            }
            else -> {
                val activity = _owner as PurchaseActivity
                val paywallPrimaryCard = _x as View
                val animation = _y as Animation
                if (activity.isActivityAlive()) {
                    if (paywallPrimaryCard.visibility == View.VISIBLE && !activity.isReady) {
                        paywallPrimaryCard.startAnimation(animation)
                    } else {
                        paywallPrimaryCard.clearAnimation()
                    }
                }
            }
        }
        return Unit
    }
    val _kind: Int
    val _owner: Any?
    val _x: Any?
    val _y: Any?
    constructor(kind: Int, owner: Any?, x: Any?, y: Any?) {
        _kind = kind
        _owner = owner
        _x = x
        _y = y
    }
    /**
     * Fixes kind 3, with the manager as _owner, the purchase as _x and the result as _y.
     */
    constructor(manager: BillingManager, purchase: Purchase, result: BillingResult, factory: PageFactory) : this(3, manager, purchase, result)
    /**
     * Fixes kind 5, with the AudioRecord as _owner, the callback as _x and the effects controller
     * as _y.
     */
    constructor(recorder: AudioRecorder, record: AudioRecord, callback: AudioManager.AudioRecordingCallback?, effects: AudioEffectsController?) : this(5, record, callback, effects)
}
