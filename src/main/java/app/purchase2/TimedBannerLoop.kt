package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TimedBannerLoop(val binding: ViewDataBinding) {
    // Counts down once a second from 5 on the main thread; on the last tick the timer gives way to the back button.
    suspend fun run() {
        var counter = 5
        if (counter <= 0) return
        // The text shows 5 at once and then drops by one each second: 5, 4, 3, 2, 1.
        withContext(Dispatchers.Main) {  TextSetterEight(binding, counter, null).invokeSuspend(Unit)
        }
        delay(1_000L)
        do {
            // Once 1 has been shown for a second, the back button replaces the timer and the loop
            // ends without ever showing 0.
            if (counter == 1) {
                withContext(Dispatchers.Main) {  ShowBackHideTimerLegacy(binding)
                }
            }
            counter--
            if (counter <= 0) return
            withContext(Dispatchers.Main) {  TextSetterEight(binding, counter, null).invokeSuspend(Unit)
            }
            delay(1_000L)
        } while (true)
    }
}
