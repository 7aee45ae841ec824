package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Counts down from 5 once per second and reveals the close button at the last tick
suspend fun countdown(screen: ViewDataBinding) {
    var countDown: Int = 5
    while (countDown > 0) {
        // The number is set on Main before each one-second wait. The close button appears after
        // the fifth wait, about five seconds in.
        withContext(Dispatchers.Main) {
            TextSetterFour(screen, countDown, null).invokeSuspend(Unit)
        }
        // Cancelling the coroutine here ends the loop before the close button is shown.
        delay(1000)
        if (countDown == 1) {
            withContext(Dispatchers.Main) {
                showCloseButton(screen)
            }
        }
        countDown--
    }
}
