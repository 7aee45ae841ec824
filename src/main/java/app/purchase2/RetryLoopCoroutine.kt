/*
 * Counts down from 5 to 1, showing each value through TextSetterThree on the main thread for one
 * second, then switches the panel to its icon.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.withContext

class RetryLoopCoroutine(
    val fragment: ViewDataBinding,
) {
    private var count = 0

    suspend fun run() {
        count = 5
        if (count <= 0) return

        withContext(kotlinx.coroutines.Dispatchers.Main) { TextSetterThree(fragment, count, null).invokeSuspend(Unit) }
        kotlinx.coroutines.delay(1000L)

        do {
            // While the value shown is 1, the icon swap happens before count drops to 0 and the
            // loop returns.
            if (count == 1) withContext(kotlinx.coroutines.Dispatchers.Main) { BackVisibilityCoroutine(fragment).run() }
            count--

            if (count <= 0) return

            withContext(kotlinx.coroutines.Dispatchers.Main) { TextSetterThree(fragment, count, null).invokeSuspend(Unit) }
            kotlinx.coroutines.delay(1000L)
        } while (true)
    }
}
