/*
 * Checks how the PREFS_PURCHASED flag follows what the billing layer reports, with purchases built
 * in the test from JSON rather than fetched from a store. Before each test the Koin context is
 * stopped and the app is started again through LaunchApp.bindRecorderService, so BillingManager
 * and the preferences are fresh; the bound service is destroyed afterwards. One test passes
 * purchase lists straight to the listener that PurchaseManager.ownedPurchaseListener returns. The
 * other test calls BillingManager.onPurchasesUpdated with a response code and a list, then checks
 * the flag, the latest toast and contextRef.
 */
package app.purchase

import android.content.Context
import android.os.Looper
import app.prefs.AppPreferences
import app.util5.PurchaseManager
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentActivity

/** The rules that set PREFS_PURCHASED from what the store reports (purchases made in the test). */
@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored field, so each read builds a new AppPreferences over the same context
     * and sees whatever the code under test has stored by then.
     */
    private val prefs get() = AppPreferences(context)
    /**
     * Set by setUp so that tearDown can destroy the service started for each test.
     */
    private var recorder: ServiceController<*>? = null

    @Before
    fun setUp() {
        // The app's own start (its Koin modules hold the billing manager and the preferences),
        // begun afresh for this test's application.
        stopKoin()
        recorder = LaunchApp.bindRecorderService()
    }

    @After
    fun tearDown() {
        recorder?.destroy()
    }

    /**
     * The purchaseState number is written into the JSON unchanged, and the purchase token is
     * derived from the product id, so purchases of different products never share a token.
     */
    private fun purchase(productId: String, state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"${context.packageName}","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-$productId","acknowledged":true}""",
        "signature"
    )

    /**
     * A result that carries only a response code, which is all that onPurchasesUpdated is given
     * here.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun restoreCountsOnlyAPurchaseOfTheProduct() {
        // PurchaseManager needs a live FragmentActivity, so one is taken through its full setup
        // first.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = PurchaseManager(activity, null)
        val answers = ArrayList<Any?>()
        // Every value the callback receives is appended in order, so the assertions can check both
        // the count and the last answer.
        val listener = manager.ownedPurchaseListener("sub_week_3days_quality_sale_2025") { it: Any? -> answers.add(it) }

        // A null list and a list holding only another product should each answer false, giving
        // [false, false].
        listener(null)
        listener(listOf(purchase("lifetime_2025", 0)))
        // Runs the work posted to the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), answers)
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))

        // The watched product counts even when it sits beside another product, so the last answer
        // turns true and the flag is set.
        listener(listOf(purchase("lifetime_2025", 0), purchase("sub_week_3days_quality_sale_2025", 0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, answers.last())
        assertTrue(prefs.getFlag("PREFS_PURCHASED"))
    }

    @Test
    fun aPendingOrCancelledPurchaseLeavesItUnpaid() {
        // This is the BillingManager from the Koin context that setUp started again.
        val billing = GlobalContext.get().get<BillingManager>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A PurchaseManager behind a weak reference; the final assertion expects it to be cleared
        // after the cancelled update.
        billing.contextRef = java.lang.ref.WeakReference(PurchaseManager(activity, null))

        // An OK response whose only purchase has state 4 must leave the flag off and show the
        // purchase_failure toast.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase("sub_1week_7days_2024", 4)))
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        assertEquals(context.getString(R.string.purchase_failure), ShadowToast.getTextOfLatestToast())
        // A cancel with an empty list must also leave the flag off.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), emptyList())
        assertFalse(prefs.getFlag("PREFS_PURCHASED"))
        assertNull(billing.contextRef)
    }
}
