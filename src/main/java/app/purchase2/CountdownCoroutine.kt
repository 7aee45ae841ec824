/*
 * Counts down from 5, updating the progress text on the main thread once per second, then switches
 * to the back screen, also on the main thread.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun countdownCoroutine(binding: ViewDataBinding?) {
    var time = 5
    while (time > 0) {
        withContext(Dispatchers.Main) {
            ProgressTextUpdater(binding, time, null).invokeSuspend(Unit)
        }
        delay(1000L)
        // After the tick showing 1 and its one second delay, the loop ends instead of showing 0,
        // so five values take about five seconds.
        if (time == 1) {
            withContext(Dispatchers.Main) {
                showBackScreenCoroutine(binding)
            }
            break
        } else {
            time--
        }
    }
}
