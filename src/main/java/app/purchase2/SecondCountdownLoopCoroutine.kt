/*
 * Shows a five-second countdown on the binding, then switches to the back layout. Each tick
 * updates the text on the main thread and then suspends one second.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SecondCountdownLoopCoroutine(fragment: ViewDataBinding) { for (countdownValue in 5 downTo 1) {
    withContext(Dispatchers.Main) {
        CounterTextUpdater(fragment, countdownValue, null).invokeSuspend(Unit)
    }
        delay(1000)
        if (countdownValue == 1) {
            withContext(Dispatchers.Main) {
                showBackLayoutCoroutine(fragment)
            }
        }
    }}
