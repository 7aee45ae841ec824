/*
 * Runs collectPendingRepairAction while the view lifecycle is at least STARTED. It cancels the
 * collection on stop, restarts it on each new start, and suspends until the view lifecycle is
 * destroyed.
 */
package app.recorder.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RecordAudioFragment.startViewLifecycleCollector() {
    val viewLifecycleOwner = viewLifecycleOwner
    val state = Lifecycle.State.STARTED
    viewLifecycleOwner.repeatOnLifecycle(state) {
        this@startViewLifecycleCollector.collectPendingRepairAction()
    }
}
