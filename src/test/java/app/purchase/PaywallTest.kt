package app.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.prefs.AppPreferences
import app.util5.PaywallConfigs
import billing.BillingCallbackAction
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.PaywallSaleConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.android.controller.ServiceController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywalls as their callers open them, with the real Play Billing client and no store. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(context)
    private var recorder: ServiceController<*>? = null

    @Before
    fun setUp() {
        // The app's own start (its Koin modules hold the billing manager and the preferences),
        // begun afresh for this test's application.
        stopKoin()
        recorder = LaunchApp.bindRecorderService()
        PaywallConfigs.configs.clear()
        PaywallConfigs.getResolutionProducts().clear()
        PaywallConfigs.paywallSaleConfig = PaywallSaleConfig()
    }

    @After
    fun tearDown() {
        recorder?.destroy()
    }

    private fun onboardingPaywall(): PurchaseActivity {
        // The extras StartActivity.onLoadingFinished passes with request 321.
        val intent = Intent(context, PurchaseActivity::class.java)
            .putExtra("EXTRA_FROM_START", true)
            .putExtra("EXTRA_IAP_SCREEN", "Onboarding")
            .putExtra("paywall", "paywall_onboard")
            .putExtra("CAN_SHOW_ADS", true)
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    @Test
    fun onboardingPaywallShowsItsPlanAndClosesUnpaid() {
        val activity = onboardingPaywall()
        // The onboarding paywall of the app's defaults sells its first product.
        assertEquals("sub_1week_7days_2024", activity.productId)
        activity.findViewById<View>(2131361960).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
    }

    @Test
    fun buyingWithoutAStoreStaysUnpaidAndSaysSo() {
        val activity = onboardingPaywall()
        val buy = activity.findViewById<View>(2131362090)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        assertFalse(activity.isPurchased())
        assertEquals(context.getString(R.string.txt_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(buy.isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theBuyButtonLaunchesTheStoresFlowForThePlanAndNothingIsPaidBeforeItsAnswer() {
        val store = connectStore(emptyList(), listOf(FakePlayStore.weekly("sub_1week_7days_2024")))
        val activity = onboardingPaywall()
        activity.findViewById<View>(2131362090).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, store.flowActivity)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        assertFalse(activity.isFinishing)
        val buy = activity.findViewById<View>(2131362090)
        assertFalse(buy.isEnabled)

        // The user closes the store's sheet: still unpaid, and the buy button works again.
        GlobalContext.get().get<BillingManager>().onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), emptyList()
        )
        assertTrue(buy.isEnabled)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        store.flowActivity = null
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, store.flowActivity)
    }

    @Test
    fun aCompletedPurchaseClosesThePaywallPaid() {
        val activity = onboardingPaywall()
        activity.findViewById<View>(2131362090).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The store's answer to the flow launched for this paywall (a purchase made by the test).
        val billing = GlobalContext.get().get<BillingManager>()
        billing.contextRef = java.lang.ref.WeakReference(activity.purchaseManager)
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"${activity.productId}","purchaseTime":1,"purchaseState":0,"purchaseToken":"t","acknowledged":true}""",
            "signature"
        )
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getFlag("PREFS_PURCHASED"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    private fun qualityScreen(): VideoResolutionActivity =
        Robolectric.buildActivity(VideoResolutionActivity::class.java, Intent()).setup().get()

    @Test
    fun choosing1080pOpensTheQualityPaywallUntilPaid() {
        val activity = qualityScreen()
        activity.findViewById<View>(R.id.btn_quality_1080).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_quality_paywall).visibility)
        // No store to ask for the price: the paywall says the load failed.
        assertTrue(activity.priceLoadFailed)
        assertFalse(activity.isFinishing)
        assertEquals(0, prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0))
        // The quality paywall sells the product of paywall position "resolution".
        assertEquals("sub_week_3days_quality_sale_2025", activity.productIdOrigin)
        // Continue asks the store, which is not there: still unpaid, and the user is told.
        activity.findViewById<View>(R.id.btn_quality_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.txt_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // Paid (set here by the test only), the same choice is saved at once.
        prefs.putBoolean("PREFS_PURCHASED", true)
        val paid = qualityScreen()
        paid.findViewById<View>(R.id.btn_quality_1080).performClick()
        assertTrue(paid.isFinishing)
        assertEquals(1080, prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0))
    }

    @Test
    fun aFreeQualityIsSavedUnlessTheSalePaywallIsDue() {
        val activity = qualityScreen()
        activity.findViewById<View>(R.id.btn_quality_480).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(480, prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0))

        // With the sale paywall switched on, an unpaid user meets it first.
        PaywallConfigs.paywallSaleConfig = PaywallSaleConfig(isShow = true, productId = "sub_week_3days_quality_sale_2025")
        val sale = qualityScreen()
        sale.findViewById<View>(R.id.btn_quality_360).performClick()
        assertFalse(sale.isFinishing)
        val salePaywall = shadowOf(sale).nextStartedActivity
        assertEquals(VideoResolutionActivity.SALE_PAYWALL, salePaywall.component?.className)
        assertNotNull(context.packageManager.resolveActivity(salePaywall, 0))
        assertEquals(480, prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0))

        // Closing the picker applies 720p, paid or not.
        val closed = qualityScreen()
        closed.findViewById<View>(R.id.img_quality_close).performClick()
        assertTrue(closed.isFinishing)
        assertEquals(720, prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0))
    }

    @Test
    fun thePaywallIsTheOneOfTheCallersScreen() {
        // A config saved from remote config wins over the defaults; an invalid paywall is dropped.
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString(
            "new_paywall_config",
            """[{"fromScreen":"Setting","on":true,"positionPaywall":5,"listProduct":[{"productId":"yearly_2025","time":"year"}]},""" +
                """{"fromScreen":"Save","on":true,"positionPaywall":0,"listProduct":[{"productId":"lifetime_2025","time":"lifetime"}]}]"""
        ).commit()
        fun paywallFor(screen: String) = Robolectric.buildActivity(
            PurchaseActivity::class.java,
            Intent(context, PurchaseActivity::class.java).putExtra("EXTRA_IAP_SCREEN", screen)
        ).setup().get()

        assertEquals("yearly_2025", paywallFor("Setting").productId)
        assertEquals("sub_1week_7days_2024", paywallFor("Save").productId)
        assertTrue(PaywallConfigs.hasEditConfig(context, "Setting"))
        assertFalse(PaywallConfigs.hasEditConfig(context, "Save"))
        assertNull(PaywallConfigs.configs["Onboarding"])
    }

    private fun voiceChangerPaywall(): PaywallPopupActivity {
        // The extras and request VoiceChangeClickListener starts the sheet with (5231).
        val intent = Intent(context, PaywallPopupActivity::class.java).putExtra("EXTRA_IAP_SCREEN", "EditUnlockPro")
        return Robolectric.buildActivity(PaywallPopupActivity::class.java, intent).setup().get()
    }

    @Test
    fun theVoiceChangerPaywallSheetOfflineStaysUnpaidAndClosesPaidAtOnce() {
        // Offline: no price can be asked for, so the sheet offers a retry instead of a buy button.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        val sheet = voiceChangerPaywall()
        assertEquals("sub_1week_7days_2024", sheet.productId)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layout_fail).visibility)
        assertEquals(View.INVISIBLE, sheet.findViewById<View>(R.id.group_content).visibility)
        sheet.findViewById<View>(R.id.layout_fail).performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layout_fail).visibility)
        sheet.findViewById<View>(R.id.img_close).performClick()
        assertTrue(sheet.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).resultCode)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // Paid (set here by the test only), the sheet closes at once and tells the caller.
        prefs.putBoolean("PREFS_PURCHASED", true)
        val paid = voiceChangerPaywall()
        assertTrue(paid.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
    }

    /** The billing manager of the app's start, connected to a store that owns [owned] and lists [products]. */
    private fun connectStore(owned: List<Purchase>, products: List<ProductDetails> = emptyList()): FakePlayStore {
        val billing = GlobalContext.get().get<BillingManager>()
        val store = FakePlayStore(owned, products)
        BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billing, store)
        return store
    }

    @Test
    fun theVoiceChangerPaywallSheetOnlineAsksTheStoreWhatIsOwnedAfterThePrices() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // The store owns nothing: the sheet stays open and unpaid.
        connectStore(emptyList())
        val sheet = voiceChangerPaywall()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isFinishing)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // The store holds the plan (a purchase made by the test): the same load ends paid and closed.
        connectStore(listOf(purchase("sub_1week_7days_2024")))
        val owned = voiceChangerPaywall()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getFlag("PREFS_PURCHASED"))
        assertTrue(owned.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(owned).resultCode)
    }

    private fun purchase(productId: String) = Purchase(
        """{"orderId":"GPA.2","productId":"$productId","purchaseTime":1,"purchaseState":0,"purchaseToken":"t-$productId","acknowledged":true}""",
        "signature"
    )

    private fun salePaywall(): PaywallSale2Activity =
        // SavePreviewVideoActivity (PreviewPostAction) opens it without extras.
        Robolectric.buildActivity(PaywallSale2Activity::class.java, Intent(context, PaywallSale2Activity::class.java)).setup().get()

    @Test
    fun buyingOnTheSalePaywallUnlocksItAndItClosesFromThenOn() {
        PaywallConfigs.paywallSaleConfig = PaywallSaleConfig(isShow = true, productId = "sub_week_3days_quality_sale_2025")
        val sale = salePaywall()
        assertFalse(sale.isFinishing)
        assertEquals("sub_week_3days_quality_sale_2025", sale.productId)
        sale.binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // The store's answer to the flow Continue launched: the test buys the sale product.
        val billing = GlobalContext.get().get<BillingManager>()
        billing.contextRef = java.lang.ref.WeakReference(sale.presenter)
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase(sale.productId)))
        assertTrue(prefs.getFlag("PREFS_PURCHASED"))

        // Paid, the sale paywall no longer offers itself: opened again, it thanks and closes.
        val again = salePaywall()
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertEquals(context.getString(R.string.onboarding_msg_purchased), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAlreadyOwnedPlanIsRestoredFromThePurchasesFound() {
        val billing = GlobalContext.get().get<BillingManager>()
        val activity = onboardingPaywall()
        activity.findViewById<View>(2131362090).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The store says the plan is already owned; its purchases cannot be read here: still unpaid.
        billing.contextRef = java.lang.ref.WeakReference(activity.purchaseManager)
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), emptyList()
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        assertFalse(activity.isFinishing)

        // The restore step that gets the store's lists: none found keeps it unpaid; the yearly
        // plan found (subscriptions, then in-app purchases) restores it and the paywall closes.
        val restore = BillingCallbackAction(0, billing, activity.purchaseManager)
        restore(emptyList<Purchase>(), null)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        restore(listOf(purchase("yearly_2025")), emptyList<Purchase>())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getFlag("PREFS_PURCHASED"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    private fun qualitySalePaywall(): PaywallSaleActivity =
        // VideoResolutionActivity starts it by class name, without extras.
        Robolectric.buildActivity(
            PaywallSaleActivity::class.java, Intent().setClassName(context, VideoResolutionActivity.SALE_PAYWALL)
        ).setup().get()

    @Test
    fun theQualitySalePaywallWithoutAStoreOffersARetryAndClosesOncePaid() {
        val sale = qualitySalePaywall()
        // No store to ask for the price: the retry layout instead of the price.
        assertEquals(View.VISIBLE, sale.binding.layoutLoadFailIap.visibility)
        assertEquals(View.GONE, sale.binding.groupPrice.visibility)
        assertFalse(sale.binding.subtitleText.isShown())
        sale.binding.bgReload.performClick()
        assertEquals(View.VISIBLE, sale.binding.layoutLoadFailIap.visibility)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        sale.binding.close.performClick()
        assertTrue(sale.isFinishing)

        // Paid (set here by the test only), it thanks and closes at once.
        prefs.putBoolean("PREFS_PURCHASED", true)
        val paid = qualitySalePaywall()
        assertTrue(paid.isFinishing)
        assertEquals(context.getString(R.string.msg_purchase_success), ShadowToast.getTextOfLatestToast())
    }

    private fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    @Test
    fun withoutAStoreTheSalePaywallAndTheProSheetLeaveTheirLoadingViewForTheFailureView() {
        online()
        PaywallConfigs.paywallSaleConfig = PaywallSaleConfig(isShow = true, productId = "sub_week_3days_quality_sale_2025")
        val sale = salePaywall()
        val sheet = voiceChangerPaywall()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals(View.GONE, sale.binding.loading.visibility)
        assertEquals(View.VISIBLE, sale.binding.layoutLoadFailIap.visibility)
        assertFalse(sale.binding.firstLabel.isShown())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.pr_loading).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layout_fail).visibility)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
    }

    @Test
    fun theSalePaywallShowsItsPricesAndItsLimitedOfferCountsDownAndTheProSheetBuysItsPlan() {
        online()
        val store = connectStore(emptyList(), listOf(
            FakePlayStore.weekly("sub_week_3days_quality_sale_2025"), FakePlayStore.weekly("sub_1week_7days_2024")))
        PaywallConfigs.paywallSaleConfig = PaywallSaleConfig(isShow = true, productId = "sub_week_3days_quality_sale_2025")
        val sale = salePaywall()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, sale.binding.layoutPaywall.visibility)
        assertEquals(View.GONE, sale.binding.loading.visibility)
        assertTrue(sale.binding.firstLabel.text.startsWith("$4.99"))
        assertEquals("$4.99", sale.binding.titleText.text.toString())
        // The pro sheet shows its plan's price, and its buy button launches the store's flow once
        // the store says the plan is not owned yet.
        val sheet = voiceChangerPaywall()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.group_content).visibility)
        assertTrue(sheet.findViewById<android.widget.TextView>(R.id.tv_buy).text.contains("$4.99"))
        sheet.findViewById<View>(R.id.tv_buy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(sheet, store.flowActivity)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // The quality sale paywall shows the sale price and the original one, and Continue works.
        val quality = qualitySalePaywall()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, quality.binding.loading.visibility)
        assertEquals(View.VISIBLE, quality.binding.groupPrice.visibility)
        assertTrue(quality.binding.captionText.text.contains("$4.99"))
        assertTrue(quality.binding.subtitleText.text.contains("$4.99"))
        assertTrue(quality.binding.btnContinue.isEnabled)

        // The recording-quality paywall shows its product's price.
        val resolution = qualityScreen()
        resolution.findViewById<View>(R.id.btn_quality_1080).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(resolution.priceText.text.contains("$4.99"))

        // Both prices shown, the limited offer's two minutes run: each tick of its timer shows the time left.
        val timer = sale.countDownTimer!!
        assertTrue(sale.timerRunning)
        assertEquals(120_000L, shadowOf(timer).millisInFuture)
        shadowOf(timer).invokeTick(117_000L)
        assertEquals(117, sale.countdownSeconds)
        assertEquals(context.getString(R.string.time_left, "01:57s"), sale.binding.seriesLabel.text.toString())
    }

    @Test
    fun pickingAPlanSelectsItAndTheBuyButtonLaunchesTheStoresFlowForThatPlan() {
        // The store sells the lifetime plan only.
        val store = connectStore(emptyList(), listOf(FakePlayStore.weekly("lifetime_2025")))
        val activity = onboardingPaywall()
        val weekly = activity.findViewById<View>(R.id.plan_weekly)
        val lifetime = activity.findViewById<View>(R.id.plan_lifetime)
        val buy = activity.findViewById<View>(2131362090)
        assertTrue(weekly.isSelected)
        assertFalse(lifetime.isSelected)

        lifetime.performClick()
        assertTrue(lifetime.isSelected)
        assertFalse(weekly.isSelected)
        assertEquals("lifetime_2025", activity.productId)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, store.flowActivity)

        // Back on the weekly plan, which this store does not sell: no flow, and the user is told.
        GlobalContext.get().get<BillingManager>().onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), emptyList()
        )
        store.flowActivity = null
        weekly.performClick()
        assertEquals("sub_1week_7days_2024", activity.productId)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.flowActivity)
        assertEquals(context.getString(R.string.txt_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
    }
}
