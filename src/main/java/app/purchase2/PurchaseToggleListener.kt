/*
 * Reacts to a paywall switch by branching on the constructor variant. Each branch records its own
 * analytics event and then updates the bound layout, casting the generic binding to the type that
 * branch needs. Variant 0 sets a background on the second card and then either selects the first
 * tab or refreshes the layout through PaywallHelpers.b0. Other variants store tomorrow's price on
 * the activity and rewrite the action text from the activity's prices. When checked, they also
 * call PaywallHelpers.Y with the current plan.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import android.support.v4.media.session.PaywallHelpers
import android.widget.CompoundButton
import app.ui.binding.MainContentBinding
import app.ui.binding.SwitchItemBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Paywall toggle listener. Variant 0 drives the tab / best-deal card layout,
 * any other variant updates the trial action and value texts.
 */
class PurchaseToggleListener(
    val activity: PurchaseActivity,
    val holder: ViewDataBinding,
    val variant: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (variant) {
            0 -> {
                Analytics.track("PW22_Toogle_Clicked")
                // An unchecked switch takes the else branch, and so does a checked one while
                // canSwitchTab is false; that branch applies the other background and refreshes.
                if (isChecked && activity.canSwitchTab) {
                    val binding = holder as MainContentBinding
                    val button = binding.secondConstraintLayout
                    binding.tabLayout.let { tl ->
                        button.setBackgroundResource(2131231384)
                        // If tab 0 is already selected, it is not reselected and the layout is
                        // refreshed through PaywallHelpers.b0 directly.
                        if (tl.getSelectedTabPosition() != 0) {
                            val tabr = tl.getTabAt(0)
                            if (tabr != null) {
                                // Selecting tab 0 is the only layout update here; if getTabAt
                                // returns null, only the background change remains.
                                tabr.select()
                            }
                        } else {
                            PaywallHelpers.b0(activity, binding)
                        }
                    }
                } else {
                    // A holder that is not a MainContentBinding makes this cast throw
                    // ClassCastException.
                    val binding = holder as MainContentBinding
                    val button = binding.secondConstraintLayout
                    button.setBackgroundResource(2131231385)
                    PaywallHelpers.b0(activity, binding)
                }
            }
            else -> {
                Analytics.track("PW26_Toogle_Clicked")
                val selectedToday = activity.selectedToday
                val priceNow = activity.priceNow()
                val priceTomorrow = activity.priceTomorrow()
                // Runs before the isChecked test, so pendingPrice changes whether the switch is
                // turned on or off.
                activity.pendingPrice = priceTomorrow

                if (isChecked) {
                    // Falls back to "3" when no trial value is set
                    val price = activity.trialPrice.ifEmpty { "3" }
                    val text = activity.getString(2131952868, price, selectedToday, priceNow)
                    (holder as SwitchItemBinding).actionText.text = text
                    PaywallHelpers.Y(activity, activity.currentPlan)
                } else {
                    val strA = activity.getString(2131953077, selectedToday, priceNow)
                    // Unlike the checked branch, this one also resets valueText, so toggling back
                    // off overwrites both texts.
                    val switchBinding = holder as SwitchItemBinding
                    val strB1 = PurchaseActivity.highlightText(strA, selectedToday, null)
                    switchBinding.actionText.text = strB1
                    val strB2 = activity.getString(2131953095)
                    switchBinding.valueText.text = strB2
                }
            }
        }
    }
}
