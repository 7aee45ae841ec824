package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TimedButtonLoop(val binding: ViewDataBinding) {
    // Counts down once a second from 5 on the main thread; on the last tick the back button is shown.
    suspend fun run() {
        var counter = 5
        if (counter <= 0) return
        withContext(Dispatchers.Main) {
            // The first value, 5, is shown before any delay, so the whole countdown takes about
            // five seconds.
            TextSetterNine(binding, counter, null).invokeSuspend(Unit)
        }
        delay(1_000L)
        do {
            // After 1 has been shown for a second the back button appears and the loop returns at
            // 0 without showing it.
            if (counter == 1) {
                withContext(Dispatchers.Main) {
                    ShowBackButton(binding).run()
                }
            }
            counter--
            if (counter <= 0) return
            withContext(Dispatchers.Main) {
                TextSetterNine(binding, counter, null).invokeSuspend(Unit)
            }
            delay(1_000L)
        } while (true)
    }
}
