/*
 * Acts as a no-argument function whose opcode, fixed at construction, selects one paywall action
 * on the host PurchaseActivity. Opcode 0 returns the NewPwConfig looked up in PaywallConfigs.
 * Other opcodes open policy pages, close the paywall, finish the screen during loading, or log an
 * analytics event and call PaywallHelpers with the host. Many opcodes, and every unlisted one,
 * make the same single PaywallHelpers.K call.
 */
package app.purchase.ui

import android.support.v4.media.session.PaywallHelpers
import android.view.View

import app.analytics.Analytics
import app.ui.binding.BaseItemBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model.NewPwConfig
import app.util5.PaywallConfigs

class PurchaseActionCallback(val opcode: Int, val host: PurchaseActivity) : () -> Any? {

    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                // Paywall config named by the EXTRA_IAP_SCREEN extra of the latest intent
                val intent = host.newIntent
                // The intent stored in newIntent takes priority; the activity's launch intent is
                // used only when newIntent is null.
                val stringExtra = (intent ?: host.intent).getStringExtra("EXTRA_IAP_SCREEN")
                // The key is trimmed before lookup, so surrounding spaces in the extra still
                // match. A missing extra or an unknown key yields null, and a stored value of
                // another type makes the cast throw.
                return stringExtra?.trim()?.let { PaywallConfigs.configs[it] as NewPwConfig? }
            }
            1 -> host.openUrl("https://policy.vendor.example/terms-conditions/erecorder-terms-conditions")
            2 -> host.openUrl("https://policy.vendor.example/privacy-policy/screen-recorder")
            3 -> {
                // Finishes only while the loading group is visible, logging a screen event first;
                // once loading has ended this branch does nothing.
                if (host.isActivityAlive) {
                    val groupViewLoading: View = (host.binding as BaseItemBinding).groupViewLoading
                    if (groupViewLoading.visibility == View.VISIBLE) {
                        host.logScreenEvent(host.getString(2131951760))
                        host.finish()
                    }
                }
            }
            4 -> {
                // The CTA branches log an event, then call m before j with the host and a product
                // id. Opcodes 10 and 14 pass false as the last argument to m, and 17, 21 and 26
                // read currentProductId() instead of the productId field.
                Analytics.logEvent("PWJp1_CTA_Clicked")
                PaywallHelpers.m(host, true, true)
                PaywallHelpers.j(host, host.productId, true)
            }
            5 -> PaywallHelpers.K(host)
            6 -> {
                Analytics.logEvent("PWJp2_CTA_Clicked")
                PaywallHelpers.m(host, true, true)
                PaywallHelpers.j(host, host.productId, true)
            }
            7 -> {
                Analytics.logEvent("PwOb2_Close_Clicked")
                host.closePaywall()
            }
            8 -> PaywallHelpers.K(host)
            9 -> PaywallHelpers.K(host)
            10 -> {
                Analytics.logEvent("PW22_CTA_Clicked")
                PaywallHelpers.m(host, true, false)
                PaywallHelpers.j(host, host.productId, true)
            }
            11 -> host.closePaywall()
            12 -> {
                Analytics.logEvent("PwOb1_try_limited_Clicked")
                PaywallHelpers.i(host)
            }
            13 -> PaywallHelpers.K(host)
            14 -> {
                Analytics.logEvent("PW23_CTA_Clicked")
                PaywallHelpers.m(host, true, false)
                PaywallHelpers.j(host, host.productId, true)
            }
            15 -> PaywallHelpers.K(host)
            16 -> PaywallHelpers.K(host)
            17 -> {
                Analytics.logEvent("PwOb2_CTA_Clicked")
                PaywallHelpers.m(host, false, true)
                PaywallHelpers.j(host, host.currentProductId(), true)
            }
            18 -> PaywallHelpers.i(host)
            19 -> PaywallHelpers.K(host)
            20 -> host.closePaywall()
            21 -> {
                // Same calls as opcode 17, but with no analytics event.
                PaywallHelpers.m(host, false, true)
                PaywallHelpers.j(host, host.currentProductId(), true)
            }
            22 -> PaywallHelpers.K(host)
            23 -> PaywallHelpers.K(host)
            24 -> PaywallHelpers.K(host)
            25 -> PaywallHelpers.K(host)
            26 -> {
                Analytics.logEvent("PwOb18_CTA_Clicked")
                PaywallHelpers.m(host, true, true)
                PaywallHelpers.j(host, host.currentProductId(), true)
            }
            27 -> PaywallHelpers.K(host)
            28 -> PaywallHelpers.K(host)
            else -> PaywallHelpers.K(host)
        }
        // Reached by every opcode except 0, so only opcode 0 can give the caller a config or null.
        return Unit
    }
}
