/*
 * Gathers the store product ids the app sells, resolves the sale paywall's config, and drives Play
 * Billing through BillingManager to read product details, check owned subscriptions and launch
 * purchase flows. The id lists start with the fixed entries added at construction and grow when
 * loadProducts merges in the PaywallConfigs tables. Store work is handed to executeWhenReady, so
 * it runs once the client is ready rather than at the call. launchBillingFlow keeps its debounce
 * time and a weak reference to this manager on the BillingManager, so that state lives there and
 * not here.
 */
package app.util5

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import android.os.SystemClock
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import com.google.gson.Gson
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwProduct
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import app.prefs.AppPreferences
import app.purchase.ui.Refreshable
import app.resolution.ResolutionActionFunction
import serialization.json.internal.DispatchLambda
import billing.BillingManager

/**
 * activity may be null; loadProducts then loads no configs and skips the sale config, and
 * ownedPurchaseListener never calls back.
 */
class PurchaseManager(
    val activity: Activity?,
    val eventListener: ViewCallbacks?
) {


    /**
     * Both values are resolved from Koin on first read. init reads settingsLazy, so Koin must be
     * started before a PurchaseManager is constructed.
     */
    val billingManagerLazy = lazy { GlobalContext.get().get<BillingManager>() }
    val settingsLazy = lazy { GlobalContext.get().get<AppPreferences>() }
    /**
     * Ids are appended in order and may repeat, since init and the IapConfig loop in loadProducts
     * add without checking. Only the NewPwConfig and sale steps skip ids already present.
     */
    val subscriptionIds: ArrayList<String?> = ArrayList<String?>()
    val lifetimeIds: ArrayList<String?> = ArrayList<String?>()
    var resolutionFunction: ResolutionActionFunction? = null
    /**
     * This is the fallback productId whenever the resolved sale config has none; init also adds it
     * to the fixed subscription ids.
     */
    val defaultSubscriptionId = "sub_week_3days_quality_sale_2025"
    /** What the screen does when the user cancels the store's purchase sheet (set by the screen). */
    var pendingCallback: (() -> Unit)? = null

    init {
        this.subscriptionIds.add("sub_1week_7days_2024")
        this.subscriptionIds.add("sub_noti50off_1week_3days_2024")
        this.subscriptionIds.add("sub_noti70off_1week_3days_2024")
        this.subscriptionIds.add("week_9.99_2025")
        this.subscriptionIds.add("week_trial_9.99_2025")
        this.subscriptionIds.add("yearly_2025")
        this.subscriptionIds.add("sub_week_3days_quality_sale_2025")
        // The eighth id comes from the id_sub_testing preference and defaults to the same id as
        // the first entry.
        this.subscriptionIds.add((settingsLazy.value as AppPreferences).preferences.getString("id_sub_testing", "sub_1week_7days_2024")!!)
        this.lifetimeIds.add("lifetime_2025")

        // Registration only happens when the activity is a LifecycleOwner. When this runs off the
        // main thread the registration is posted, so it completes after the constructor returns.
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner != null) {
            val observer = LifecycleCleanupObserver(this)
            // Observers must be registered on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycleOwner.lifecycle.addObserver(observer)
            } else {
                Handler(Looper.getMainLooper()).post { lifecycleOwner.lifecycle.addObserver(observer) }
            }
        }
    }

    /**
     * The PurchaseLauncher is wrapped in a kind 9 DispatchLambda and runs only once the billing
     * manager is ready, so this returns before any purchase starts.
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

    /** The paywalls' name for [purchaseSubscription]: buys the subscription productId. */
    fun launchPurchase(activity: Activity, productId: String, refreshable: Refreshable? = null) =
        purchaseSubscription(activity, productId, refreshable)

    /** The paywalls' name for [loadProducts]: reads the product configs and queries their prices. */
    fun loadProductConfigs() = loadProducts()

    fun getBillingClient(): BillingManager {
        return billingManagerLazy.value as BillingManager
    }

    /**
     * Reads the manager's productDetailsMap, so it returns null for an id whose details are not
     * stored there.
     */
    fun getProductDetails(id: String): ProductDetails? {
        return getBillingClient().productDetailsMap.get(id)
    }

    /**
     * Despite its name, this asks the store for the product details of one id of productType. The
     * callback is cast unchecked to take Any?, so it must accept a ProductDetails or null.
     */
    fun queryPurchases(id: String, productType: String?, callback: Function1<*, *>?) {
        getBillingClient().queryProductDetails(
            listOf(id),
            productType,
            // The product whose id matches is preferred, then the first product; an empty list
            // passes null (the kind 13 step of app.sellazo.ActionDispatcher).
            { list: List<ProductDetails> ->
                @Suppress("UNCHECKED_CAST")
                (callback as Function1<Any?, Any?>?)?.invoke(list.firstOrNull { it.productId == id } ?: list.firstOrNull())
            }
        )
    }

    /**
     * Config tables load only when they are empty and an activity exists, so repeat calls keep the
     * first load. The ids are then merged, and a BillingReadyCallback is queued for when the
     * client is ready.
     */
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
            val preferencesLazy = lazy { activity.getSharedPreferences("PREFS", Activity.MODE_PRIVATE) }
            // No Remote Config server answers here, so its value is the app's own default.
            var saleConfigJson: String = PaywallConfigs.readLocalConfig(activity, "iap_paywall_sale")
            // The cached prefs copy is read only when the first read gives an empty string; the
            // read after it repeats that same readLocalConfig call.
            if (!(saleConfigJson.length != 0)) {
                saleConfigJson = (preferencesLazy.value as SharedPreferences).getString(
                    "iap_paywall_sale",
                    ""
                )!!
                if (saleConfigJson.length == 0) {
                    saleConfigJson = PaywallConfigs.readLocalConfig(activity, "iap_paywall_sale")
                }
            }
            // Non-empty JSON is cached in prefs before parsing, so text that then fails to parse
            // is stored too. Gson yields null for JSON such as null, which becomes a config
            // holding only the default productId. A parsed config with an empty productId keeps
            // its other fields and gets the default.
            if (!TextUtils.isEmpty(saleConfigJson)) {
                try {
                    val prefs = preferencesLazy.value as SharedPreferences
                    val edit = prefs.edit()
                    edit.putString("iap_paywall_sale", saleConfigJson)
                    edit.apply()
                    var config = Gson().fromJson(saleConfigJson, PaywallSaleConfig::class.java) as PaywallSaleConfig?
                    if (config == null) {
                        config = PaywallSaleConfig(productId = defaultSubscriptionId)
                    } else if (config.productId.length == 0) {
                        config = config.copy(productId = defaultSubscriptionId)
                    }
                    PaywallConfigs.paywallSaleConfig = config
                } catch (e: Exception) {
                    // On a parse failure the previous paywallSaleConfig stays and only gains the
                    // default productId if its own is empty; the else branch below does the same
                    // when no JSON was found.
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

        // component1 is the product id and component3 the type. Only the types sub and lifetime
        // are kept, so other types and null ids are skipped.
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
        // Products of every NewPwConfig go to lifetimeIds or subscriptionIds by isLifetime,
        // skipping ids already listed.
        val products: List<NewPwProduct> = PaywallConfigs.configs.values.flatMap { config: NewPwConfig -> config.products }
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


        // After this the sale product is always in subscriptionIds. For example, an empty
        // productId resolves to defaultSubscriptionId, which init already added.
        var productId = PaywallConfigs.paywallSaleConfig.productId
        if (productId.length == 0) {
            productId = defaultSubscriptionId
        }
        if (productId.length > 0 && !this.subscriptionIds.contains(productId)) {
            this.subscriptionIds.add(productId)
        }

        val billingManager = getBillingClient()
        billingManager.executeWhenReady(DispatchLambda(
            9,
            billingManager,
            BillingReadyCallback(this, 0)
        ))
    }

    // Returns true when the billing client is ready and supports product details.
    fun checkBillingClient(): Boolean {
        // Response code 0 is BillingResponseCode.OK. No connection attempt is made here, and the
        // feature is checked only on a ready client.
        val billingClient = getBillingClient().billingClient
        if (billingClient.isReady) {
            val result = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            if (result.responseCode == 0) {
                return true
            }
        }
        return false
    }
    /**
     * Lists the owned subs purchases and hands them to ownedPurchaseListener, which reports true
     * only if one of them contains id.
     */
    fun querySubscriptions(id: String, callback: Function1<*, *>?) {
        getBillingClient().queryPurchases(
            "subs",
            ownedPurchaseListener(id, callback)
        )
    }

    /**
     * The kind 3 step of app.dispatch3.DispatchCallback: only a purchase of this id sets
     * PREFS_PURCHASED, and the callback hears it on the UI thread while the screen lives.
     */
    fun ownedPurchaseListener(id: String, callback: Function1<*, *>?): (List<Purchase>?) -> Unit = { purchases ->
        val isPurchased = id.isNotEmpty() && purchases != null && purchases.any { it.products.contains(id) }
        if (isPurchased) {
            (settingsLazy.value as AppPreferences).putBoolean("PREFS_PURCHASED", true)
        }
        val activity = activity
        if (activity != null && !activity.isDestroyed) {
            // The callback gets a Boolean through an unchecked cast, including false for an empty
            // id or a null list. It is posted to the UI thread, and isDestroyed is not checked
            // again when it runs.
            @Suppress("UNCHECKED_CAST")
            activity.runOnUiThread { (callback as Function1<Any?, Any?>?)?.invoke(isPurchased) }
        }
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        withTrial: Boolean,
        refreshable: Refreshable?
    ) {
        // One-time products have no subscription offers, so no offer token is set; a null from
        // pickFirstPaid also leaves it unset.
        val offers = productDetails.subscriptionOfferDetails
        val offerToken: String? = when {
            offers == null -> null
            withTrial -> pickFirstWithTrial(offers)
            else -> pickFirstPaid(offers)
        }
        val billingManager = getBillingClient()
        // The kind 1 launch of app.sellazo.TrimOrPurchaseTask: launches repeated within two
        // seconds are ignored, and a launch that fails lets the screen leave its waiting state
        // (the kind 24 step of app.serial.ActionHandler).
        billingManager.executeWhenReady {
            // For example, with a last launch at 10,000 ms, a call at 11,500 ms is dropped without
            // refreshing the screen, while one at 12,000 ms proceeds. elapsedRealtime is
            // monotonic, so wall-clock changes don't alter the gap.
            val now = SystemClock.elapsedRealtime()
            val last = billingManager.lastConnectTime
            if ((last == null || now - last >= 2000L) && !activity.isFinishing && !activity.isDestroyed) {
                billingManager.lastConnectTime = now
                billingManager.contextRef = WeakReference(this)
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                if (offerToken != null) productParams.setOfferToken(offerToken)
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
                val success = billingManager.billingClient.launchBillingFlow(activity, flowParams).responseCode == 0
                // Clearing lastConnectTime and contextRef lets the next tap launch at once instead
                // of waiting out the two-second gap.
                if (!success) {
                    billingManager.lastConnectTime = null
                    billingManager.contextRef = null
                    refreshable?.refresh()
                }
            }
        }
    }

    // First offer having a free phase with a recurrence mode, otherwise the first offer.
    private fun pickFirstWithTrial(offers: List<ProductDetails.SubscriptionOfferDetails>): String? {
        // An empty offer list gives null. For example, [paid base plan, plan with a free first
        // phase] picks the second; with no free phase anywhere, the base plan is picked.
        val found = offers.firstOrNull { offer ->
            offer.pricingPhases.pricingPhaseList.any { phase -> phase.priceAmountMicros == 0L && phase.recurrenceMode != 0 }
        } ?: offers.firstOrNull()
        return found?.offerToken
    }

    // First offer in which no phase is free.
    private fun pickFirstPaid(offers: List<ProductDetails.SubscriptionOfferDetails>): String? {
        // For example, [trial plan, base plan] picks the base plan. The result is null when every
        // offer has a free phase or the list is empty.
        val found = offers.firstOrNull { offer ->
            offer.pricingPhases.pricingPhaseList.none { phase -> phase.priceAmountMicros == 0L }
        }
        return found?.offerToken
    }
}
