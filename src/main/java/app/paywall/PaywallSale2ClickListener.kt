/*
 * Handles the sale paywall's clicks by a code fixed at construction: 0 is the call to action, 1
 * closes the screen, and any other code reloads the paywall. Codes 0 and 1 both log 120 minus
 * countdownSeconds, clamped to 1..120.
 */
package app.paywall

import app.helpers.ActivityHelpers
import app.sellazo.ActionDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

/**
 * Lambda function1 for PaywallSale2Activity
 */
class PaywallSale2ClickListener(
    private val activity: PaywallSale2Activity,
    private val clickType: Int
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (clickType) {
            0 -> {
                val DEFAULT_CLICK_TYPE = PaywallSale2Activity.DEFAULT_FLAG
                // The value 120 minus countdownSeconds is clamped to 1..120 and
                // logged with an "s" suffix; for example, 30 gives 90 before that call.
                ActivityHelpers.logEvent("time_remaining_at_click", "${(120 - activity.countdownSeconds).coerceIn(1, 120)}s", "paywall_cta_click")
                val pid = activity.productId
                if (pid != null && pid.length != 0) {
                    // Before the query the countdown is stopped: the flag is set, the timer is
                    // cancelled if present, and timerRunning is cleared. A null or empty productId
                    // skips all of this.
                    activity.returnedFromPurchase = true
                    activity.countDownTimer?.cancel()
                    activity.timerRunning = false
                    activity.presenter?.querySubscriptions(pid, ActionDispatcher(21, activity, pid))
                }
            }
            1 -> {
                val DEFAULT_CLOSE_TYPE = PaywallSale2Activity.DEFAULT_FLAG
                // timeRecorded makes the dismiss event log only once while the flag stays set;
                // with countdownSeconds at 130 the raw value is -10, so it logs as 1s.
                if (!activity.timeRecorded) {
                    activity.timeRecorded = true
                    ActivityHelpers.logEvent("time_remaining_at_click", "${(120 - activity.countdownSeconds).coerceIn(1, 120)}s", "paywall_dismiss")
                }
                activity.clearCountdownState()
                activity.finish()
            }
            else -> {
                val DEFAULT_UNIT_CLICK_TYPE = PaywallSale2Activity.DEFAULT_FLAG
                activity.loadPaywall()
            }
        }
    }
}
