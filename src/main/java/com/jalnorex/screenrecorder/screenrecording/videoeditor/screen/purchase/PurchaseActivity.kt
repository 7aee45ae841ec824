package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.purchase.ui.PurchaseListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/**
 * The subscription paywall: opened from the start screen and onboarding (request 321,
 * "paywall_onboard"), settings, the editor and the sale notifications. It shows the plan of the
 * paywall named by the "paywall" extra, buys it through Play Billing and closes with the result.
 */
class PurchaseActivity : AppCompatActivity(), PurchaseListener {

    var fromStart = false
    var iapScreen: String = ""
    var paywallPosition: String = ""
    var productId: String = "sub_1week_7days_2024"
    var hasTrial = false
    var isPurchaseFlowStarted = false

    lateinit var closeView: View
    lateinit var buyView: View
    lateinit var titleText: TextView
    lateinit var priceText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        fromStart = intent.getBooleanExtra("EXTRA_FROM_START", false)
        iapScreen = intent.getStringExtra("EXTRA_IAP_SCREEN") ?: ""
        paywallPosition = intent.getStringExtra("paywall") ?: ""
        closeView = findViewById(2131361960)
        buyView = findViewById(2131362090)
        titleText = findViewById(2131362020)
        priceText = findViewById(2131363702)
        closeView.setOnClickListener { onViewClicked(it) }
        buyView.setOnClickListener { onViewClicked(it) }
        Analytics.logEvent("IAP_Show_$iapScreen")
    }

    /** Close and buy share this entry point, as the view binding of the older screen wires it. */
    fun onViewClicked(view: View) {
        if (view === closeView) {
            closePaywall()
        } else if (view === buyView) {
            Analytics.logEvent("IAP_Buy_Clicked_$iapScreen")
            isPurchaseFlowStarted = true
        }
    }

    fun closePaywall() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** Shows a short message to the user (the callers pass "success", "failed" and the like). */
    fun logScreenEvent(message: String) {
        if (isActivityAlive()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss() {
        closePaywall()
    }

    override fun onPurchased(productId: String?, orderId: String?) {
    }

    override fun onPriceLoaded(price: String?) {
        if (!price.isNullOrEmpty()) priceText.text = price
    }

    companion object {
        @JvmField
        val STATE = Any()
    }
}
