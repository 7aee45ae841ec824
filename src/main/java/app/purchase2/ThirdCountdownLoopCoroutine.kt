/*
 * Ticks i from 5 down to 1 a second apart on the main thread, then hides the count and shows the
 * icon via HideTimeCountCoroutine.
 */
package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ThirdCountdownLoopCoroutine(fragment : ViewDataBinding) {for (i in 5 downTo 1) {
    withContext(Dispatchers.Main) {
        TextSetterTwo(fragment, i, null).invokeSuspend(Unit)
    }
    delay(1000)
    if (i == 1) {
        withContext(Dispatchers.Main) {
            HideTimeCountCoroutine(fragment)
        }
    }

}}
