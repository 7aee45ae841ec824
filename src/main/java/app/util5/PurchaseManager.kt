package app.util5

import B3.F_2
import B3.H_2
import B3.i_2
import B3.m
import B3.n_2
import X6.b_2
import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjj
import com.google.android.gms.internal.play_billing.zzjl
import com.google.android.gms.internal.play_billing.zzjn
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjq
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.internal.play_billing.zzju
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkk
import com.google.android.gms.internal.play_billing.zzkn
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwProduct
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import app.dispatch3.DispatchCallback
import app.permission.DependencyFactory
import app.prefs.AppPreferences
import app.serial.ActionHandler
import app.purchase.ui.Refreshable
import app.sellazo.ActionDispatcher
import app.sellazo.TrimOrPurchaseTask
import app.resolution.ResolutionActionFunction
import serialization.json.internal.DispatchLambda
import app.providers.ProviderFactory
import app.purchase.CollectionUtils2
import billing.BillingManager
import json.d_2

/**
 * Collects the subscription and lifetime product ids from fixed values, saved preferences and
 * loaded paywall configs, then starts billing work once the client is ready.
 */
class PurchaseManager(
    val activity: Activity?,
    val eventListener: ViewCallbacks?
) {


    /**
     * Lazy, so the billing manager is only created on first use through getBillingClient.
     */
    val billingManagerLazy = lazy(DependencyFactory(14))
    val settingsLazy = lazy(DependencyFactory(15))
    val subscriptionIds: ArrayList<String?> = ArrayList<String?>()
    val lifetimeIds: ArrayList<String?> = ArrayList<String?>()
    var resolutionFunction: ResolutionActionFunction? = null
    val defaultSubscriptionId = "sub_week_3days_quality_sale_2025"

    init {
        this.subscriptionIds.add("sub_1week_7days_2024")
        this.subscriptionIds.add("sub_noti50off_1week_3days_2024")
        this.subscriptionIds.add("sub_noti70off_1week_3days_2024")
        this.subscriptionIds.add("week_9.99_2025")
        this.subscriptionIds.add("week_trial_9.99_2025")
        this.subscriptionIds.add("yearly_2025")
        this.subscriptionIds.add("sub_week_3days_quality_sale_2025")
        // Reading the preference here forces the settings object at construction; when the key is
        // absent the first fixed id is added a second time.
        this.subscriptionIds.add((settingsLazy.value as AppPreferences).getPreferences().getString("id_sub_testing", "sub_1week_7days_2024")!!)
        this.lifetimeIds.add("lifetime_2025")

        // The cleanup observer is only attached when the activity is a LifecycleOwner; a null or
        // plain activity gets none.
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner != null) {
            val observer = LifecycleCleanupObserver(this)
            // Observers must be registered on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycleOwner.lifecycle.addObserver(observer)
            } else {
                // Off the main thread the observer is attached later, once the posted task runs,
                // not before the constructor returns.
                Handler(Looper.getMainLooper()).post { lifecycleOwner.lifecycle.addObserver(observer) }
            }
        }
    }

    /**
     * The launch waits until the billing client is ready, and always uses the "subs" product type,
     * even for an id held in lifetimeIds.
     */
    fun purchaseSubscription(activity: Activity, id: String, refreshable: Refreshable?) {
        val billingManager = getBillingClient()
        billingManager.executeWhenReady(DispatchLambda(
            9,
            billingManager,
            PurchaseLauncher(
                refreshable,
                this,
                id,
                activity,
                true,
                "subs"
            )
        ))
    }

    fun getBillingClient(): BillingManager {
        return billingManagerLazy.value as BillingManager
    }

    /**
     * Null until details for this id have been loaded into the map.
     */
    fun getProductDetails(id: String): n_2? {
        return getBillingClient().productDetailsMap.get(id) as n_2?
    }

    /**
     * Queries details for this single id; productType is passed through as given and may be null.
     */
    fun queryPurchases(id: String, productType: String?, callback: Function1<*, *>?) {
        getBillingClient().queryProductDetails(
            CollectionUtils2.w(
                id
            ),
            productType,
            ActionDispatcher(13, callback, id)
        )
    }

    fun loadProducts() {
        val activity = this.activity
        if (PaywallConfigs.iapConfigs().isEmpty() && activity != null) {
            PaywallConfigs.loadIapConfigs(activity)
        }
        if (PaywallConfigs.editConfigs().isEmpty() && activity != null) {
            PaywallConfigs.loadEditConfigs(activity)
        }
        if (PaywallConfigs.paywallConfigs().isEmpty() && activity != null) {
            PaywallConfigs.loadPaywallConfigs(activity)
        }
        if (activity != null) {
            // Sale config: remote value first, then the cached value, then the bundled default.
            val preferencesLazy = lazy(ProviderFactory(activity, 8))
            var saleConfigJson: String = b_2.b().d("iap_paywall_sale")
            if (!(saleConfigJson.length != 0)) {
                saleConfigJson = (preferencesLazy.value as SharedPreferences).getString(
                    "iap_paywall_sale",
                    ""
                )!!
                if (saleConfigJson.length == 0) {
                    saleConfigJson = PaywallConfigs.readLocalConfig(activity, "iap_paywall_sale")
                }
            }
            // The chosen JSON is written back to the cache even when it came from the bundled
            // file, so later launches find it there.
            if (!TextUtils.isEmpty(saleConfigJson)) {
                try {
                    val prefs = preferencesLazy.value as SharedPreferences
                    val edit = prefs.edit()
                    edit.putString("iap_paywall_sale", saleConfigJson)
                    edit.apply()
                    // A null parse result or an empty productId is replaced with
                    // defaultSubscriptionId, so the sale config always names a product.
                    var config = d_2().b(PaywallSaleConfig::class.java, saleConfigJson) as PaywallSaleConfig?
                    if (config == null) {
                        config = PaywallSaleConfig(productId = defaultSubscriptionId)
                    } else if (config.productId.length == 0) {
                        config = config.copy(productId = defaultSubscriptionId)
                    }
                    PaywallConfigs.paywallSaleConfig = config
                } catch (e: Exception) {
                    Log.e("PaywallSaleRC", "parse FAILED: ${e.message}")
                    if (PaywallConfigs.paywallSaleConfig.productId.length == 0) {
                        PaywallConfigs.paywallSaleConfig = PaywallConfigs.paywallSaleConfig.copy(
                            productId = defaultSubscriptionId
                        )
                    }
                }
            } else {
                if (PaywallConfigs.paywallSaleConfig.productId.length == 0) {
                    PaywallConfigs.paywallSaleConfig = PaywallConfigs.paywallSaleConfig.copy(
                        productId = defaultSubscriptionId
                    )
                }
            }
        }

        // Only types "sub" and "lifetime" are kept; other types and null product ids are skipped,
        // and ids here are added without a duplicate check.
        for (config: IapConfig in PaywallConfigs.getAllProducts()) {
            val productId = config.component1()
            val type = config.component3()
            if (productId != null) {
                if (type == "sub") {
                    this.subscriptionIds.add(productId)
                } else if (type == "lifetime") {
                    this.lifetimeIds.add(productId)
                }
            }
        }
        // Edit-config products are added only if not already present; any product not marked
        // lifetime counts as a subscription.
        val products: List<NewPwProduct> = PaywallConfigs.editConfigMap.values.flatMap { config: NewPwConfig -> config.products }
        for (product in products) {
            if (product.isLifetime) {
                if (!this.lifetimeIds.contains(product.productId)) {
                    this.lifetimeIds.add(product.productId)
                }
            } else {
                if (!this.subscriptionIds.contains(product.productId)) {
                    this.subscriptionIds.add(product.productId)
                }
            }
        }


        // This makes sure the sale product is always among the subscription ids, even when no
        // config lists it.
        var productId = PaywallConfigs.paywallSaleConfig.productId
        if (productId.length == 0) {
            productId = defaultSubscriptionId
        }
        if (productId.length > 0 && !this.subscriptionIds.contains(productId)) {
            this.subscriptionIds.add(productId)
        }

        // Scheduled only after every id source above has been merged into the lists.
        val billingManager = getBillingClient()
        billingManager.executeWhenReady(DispatchLambda(
            9,
            billingManager,
            BillingReadyCallback(this, 0)
        ))
    }

    // Returns true when the billing client is ready and supports product details; the outcome is logged.
    fun checkBillingClient(): Boolean {
        val billingClient = getBillingClient().billingClient
        if (billingClient.z || billingClient.F()) {
            val result: i_2
            // When D(c_2.a_3) is false, the result is fixed to H_2.j and is logged as
            // SERVICE_CONNECTION_NOT_READY.
            if (!billingClient.D(c_2.a_3)) {
                result = H_2.j
                val logResponseCode = zzjs.SERVICE_CONNECTION_NOT_READY
                if (result.a != 0) {
                    billingClient.s(5, result, logResponseCode)
                } else {
                    try {
                        billingClient.y(F_2.c(5, zzjz.BROADCAST_ACTION_UNSPECIFIED))
                    } catch (e: Throwable) {
                        zzc.zzo("BillingClient", "Unable to log.", e)
                    }
                }
            } else {
                result = if (billingClient.r) {
                    H_2.i
                } else {
                    H_2.p
                }
                val logResponseCode = zzjs.PRODUCT_DETAILS_NOT_SUPPORTED
                // If a logging payload fails to build, it is passed on as null; logging errors
                // never change the returned value.
                if (result.a != 0) {
                    var failurePayload: zzjl? = null
                    try {
                        val failureBuilder: zzjj = zzjl.zza()
                        val resultBuilder: zzjq = zzju.zza()
                        resultBuilder.zzp(result.a)
                        resultBuilder.zzb(result.c)
                        resultBuilder.zze(logResponseCode)
                        failureBuilder.zzb(resultBuilder)
                        failureBuilder.zzp(5)
                        val detailsBuilder: zzkk = zzkn.zza()
                        detailsBuilder.zza(10)
                        failureBuilder.zzc(detailsBuilder.zzi() as zzkn)
                        failurePayload = failureBuilder.zzi() as zzjl
                    } catch (exception: Exception) {
                        zzc.zzo("BillingLogger", "Unable to create logging payload", exception)
                    }
                    billingClient.x(failurePayload)
                } else {
                    var successPayload: zzjp? = null
                    try {
                        val successBuilder: zzjn = zzjp.zza()
                        successBuilder.zze(5)
                        val detailsBuilder: zzkk = zzkn.zza()
                        detailsBuilder.zza(10)
                        successBuilder.zzb(detailsBuilder.zzi() as zzkn)
                        successPayload = successBuilder.zzi() as zzjp
                    } catch (exception: Exception) {
                        zzc.zzo("BillingLogger", "Unable to create logging payload", exception)
                    }
                    billingClient.y(successPayload)
                }
            }
            // Only a zero response code counts as success; every other path returns false.
            if (result.a == 0) {
                return true
            }
        }
        return false
    }
    fun querySubscriptions(id: String, callback: Function1<*, *>?) {
        getBillingClient().queryPurchases(
            "subs",
            DispatchCallback(
                3,
                this,
                callback,
                id,
            )
        )
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: n_2,
        withTrial: Boolean,
        refreshable: Refreshable?
    ) {
        // With no offers the token stays null and is passed on as null.
        val offers = productDetails.h
        val offerToken: String? = when {
            offers == null -> null
            // With a trial requested, the first offer is used as a fallback even if it has no free
            // phase.
            withTrial -> pickFirstWithTrial(offers)
            else -> pickFirstPaid(offers)
        }
        val billingManager = getBillingClient()
        val handler = ActionHandler(refreshable, 24)
        billingManager.executeWhenReady(
            TrimOrPurchaseTask(
                billingManager, activity, this, productDetails,
                handler, offerToken
            )
        )
    }

    // First offer having a phase with b == 0L and e != 0, otherwise the first offer.
    private fun pickFirstWithTrial(offers: List<m>): String? {
        val found = offers.firstOrNull { offer ->
            offer.d.a.any { phase -> phase.b == 0L && phase.e != 0 }
        } ?: offers.firstOrNull()
        return found?.c
    }

    // First offer in which no phase has b == 0L.
    private fun pickFirstPaid(offers: List<m>): String? {
        val found = offers.firstOrNull { offer ->
            offer.d.a.none { phase -> phase.b == 0L }
        }
        return found?.c
    }
}
