package app.recorder.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.W_2

internal suspend fun RecordAudioFragment.startViewLifecycleCollector() {
    val viewLifecycleOwner = viewLifecycleOwner
    val state = Lifecycle.State.DESTROYED
    // Passes the view lifecycle owner, not the fragment, with the block that collects pending
    // repair actions.
    W_2.h(viewLifecycleOwner) {
        this@startViewLifecycleCollector.collectPendingRepairAction()
    }
}
