/*
 * Collects repair states only while the view is STARTED, restarting after each stop.
 */
package app.recorder.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun VideoListFragment.collectWithViewLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettings()
    }
}
