package app.purchase2

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Counts down from 5, one step per second, updating the UI on the main thread.
internal suspend fun FirstCountdownLoopCoroutine(fragment : ViewDataBinding) { for (countdownValue in 5 downTo 1){
        // Only the text update moves to Main. The one-second delay runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            TextSetterOne(fragment, countdownValue, null).invokeSuspend(Unit)
        }
        delay(1000)
        // The back image appears after the delay that follows value 1, about 5 s after the start.
        // Cancelling during any delay throws there, so it never appears.
        if (countdownValue == 1) {
            withContext(Dispatchers.Main) {
                ShowBackImageCoroutine(fragment)
            }
        }

    }}
