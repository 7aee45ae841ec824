/*
 * Counts down from 5 to 1, one second per step, passing each number to TextSetterSeven on the main
 * thread.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PromoCountdown(owner: ViewDataBinding) {
    var remaining = 5
    while (remaining > 0) {
        withContext(Dispatchers.Main) {
            TextSetterSeven(owner, remaining, null).invokeSuspend(Unit)
        }
        delay(1000L)
        // ShowBackHideTimerAlt runs only once, after the wait that follows the last number, about
        // five seconds in.
        if (remaining == 1) {
            withContext(Dispatchers.Main) {
                ShowBackHideTimerAlt(owner)
            }
        }
        remaining--
    }
}
