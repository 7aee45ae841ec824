package app.util5

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.IapConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PayWallConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import org.xmlpull.v1.XmlPullParser

/**
 * The paywall settings of remote config: the products ("iap_config"), the paywalls with their
 * products ("paywall_config", the quality paywall is position "resolution"), the editor paywalls
 * by screen ("new_paywall_config") and the sale paywall ("iap_paywall_sale"). Each key is read
 * from the saved copy first, then from the app's own defaults (res/xml/remote_config_defaults).
 */
object PaywallConfigs {

    /** Weekly plan id, its price and trial days, once the price of the plan has been loaded. */
    @JvmField
    var callback: Triple<String, String, String>? = null

    @JvmField
    var paywallSaleConfig: PaywallSaleConfig = PaywallSaleConfig()

    /** Editor paywalls keyed by the screen that opens them (fromScreen). */
    @JvmField
    val configs: MutableMap<String, NewPwConfig> = LinkedHashMap()

    private val allProducts = ArrayList<IapConfig>()
    private val resolutionProducts = ArrayList<IapConfig>()
    private val trialProducts = ArrayList<IapConfig>()
    private val paywalls = ArrayList<PayWallConfig>()

    @JvmStatic
    fun getAllProducts(): MutableList<IapConfig> = allProducts

    @JvmStatic
    fun getResolutionProducts(): MutableList<IapConfig> = resolutionProducts

    @JvmStatic
    fun getTrialProducts(): MutableList<IapConfig> = trialProducts

    @JvmStatic
    fun iapConfigs(): List<IapConfig> = allProducts

    @JvmStatic
    fun paywallConfigs(): List<PayWallConfig> = paywalls

    @JvmStatic
    fun editConfigs(): Map<String, NewPwConfig> = configs

    @JvmStatic
    fun loadIapConfigs(context: Context) {
        val list: List<IapConfig>? = parse(readConfig(context, "iap_config"), object : TypeToken<List<IapConfig>>() {})
        allProducts.clear()
        list?.let { allProducts.addAll(it) }
    }

    @JvmStatic
    fun loadPaywallConfigs(context: Context) {
        val list: List<PayWallConfig>? = parse(readConfig(context, "paywall_config"), object : TypeToken<List<PayWallConfig>>() {})
        paywalls.clear()
        resolutionProducts.clear()
        trialProducts.clear()
        for (config in list ?: emptyList()) {
            paywalls.add(config)
            when (config.position) {
                "resolution" -> resolutionProducts.addAll(config.products ?: emptyList())
                "trial" -> trialProducts.addAll(config.products ?: emptyList())
            }
        }
    }

    /** Only valid paywalls are kept, so a screen with an invalid one opens none. */
    @JvmStatic
    fun loadEditConfigs(context: Context) {
        val list: List<NewPwConfig>? = parse(readConfig(context, "new_paywall_config"), object : TypeToken<List<NewPwConfig>>() {})
        configs.clear()
        for (config in list ?: emptyList()) {
            if (config.isValid()) configs[config.fromScreen] = config
        }
    }

    /** True when the screen has an editor paywall that is switched on. */
    @JvmStatic
    fun hasEditConfig(context: Context, screen: String): Boolean {
        if (configs.isEmpty()) loadEditConfigs(context)
        return configs[screen]?.isValid() == true
    }

    /** The value of key in the app's remote config defaults, or "" when it has none. */
    @JvmStatic
    fun readLocalConfig(context: Context, key: String): String {
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var currentKey: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> currentKey = parser.text
                    "value" -> if (currentKey == key) return parser.text
                }
            }
        }
        return ""
    }

    private fun readConfig(context: Context, key: String): String {
        val prefs: SharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        val saved = prefs.getString(key, "") ?: ""
        return saved.ifEmpty { readLocalConfig(context, key) }
    }

    private fun <T> parse(json: String, type: TypeToken<T>): T? =
        if (json.isEmpty()) null else runCatching { Gson().fromJson<T>(json, type.type) }.getOrNull()

    /**
     * Asks the store whether a subscription is owned and tells [observer] true or false on the
     * main thread (false also when the store cannot be reached).
     */
    fun registerSubscriptionObserver(activity: app.remoteconfig.BaseActivity<*>, observer: (Any?) -> Unit) {
        activity.getBillingState().queryPurchases(com.android.billingclient.api.BillingClient.ProductType.SUBS) { purchases: List<com.android.billingclient.api.Purchase>? ->
            val owned = purchases?.any { it.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED } == true
            activity.runOnUiThread { if (!activity.isFinishing) observer(owned) }
        }
    }
}
