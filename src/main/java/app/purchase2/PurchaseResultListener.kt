package app.purchase2

import android.support.v4.media.session.PaywallHelpers
import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import app.result.PurchaseResult
import app.result.ResultCallback
import app.ui.binding.MainContentBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Action 0 logs which plan was clicked and then calls PaywallHelpers.b0. Any other action calls PaywallHelpers.b0
 * directly. The binding must be a MainContentBinding.
 */
class PurchaseResultListener(private val activity: PurchaseActivity, private val binding: ViewDataBinding, private val action: Int) : ResultCallback {
    override fun onResult(result: PurchaseResult?) {
        when (action) {
            0 -> {
                val type = activity.planConfigs?.first?.type
                val time = activity.planConfigs?.first?.time
                // Position 0 is logged from the second plan's time and position 1 from the first
                // plan. A null result or any other position logs nothing but still reaches PaywallHelpers.b0.
                when (result?.position) {
                    0 -> {
                        val time = activity.planConfigs?.second?.time
                        if (time == "week") {
                            Analytics.logEvent("PW22_Weekly_Clicked")
                        } else if (time == "year") {
                            Analytics.logEvent("PW22_Yearly_Clicked")
                        }
                    }
                    1 -> {
                        // The lifetime check comes first, so a lifetime plan never logs as yearly
                        // or weekly.
                        if (type == "lifetime") {
                            Analytics.logEvent("PW22_Lifetime_Clicked")
                        } else if (time == "year") {
                            Analytics.logEvent("PW22_Yearly_Clicked")
                        } else if (time == "week") {
                            Analytics.logEvent("PW22_Weekly_Clicked")
                        }
                    }
                }
                PaywallHelpers.b0(activity, binding as MainContentBinding)
            }
            else -> PaywallHelpers.b0(activity, binding as MainContentBinding)
        }
    }
}
