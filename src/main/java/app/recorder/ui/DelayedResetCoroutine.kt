/*
 * After a one-second pause, clears the reload job, stops the refresh spinner, empties the adapter
 * and starts an IO job that reloads videos from the recording path.
 */
package app.recorder.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun VideoListFragment.resetAfterDelay() {
    kotlinx.coroutines.delay(1000)
    reloadJob = null
    (hostActivity)?.showRecordingTab()
    if (binding.refreshLayout.isRefreshing) {
        binding.refreshLayout.setRefreshing(false)
    }
    // Without an activity it returns before the list is cleared.
    val ctx = activity ?: return
    videoAdapter?.clearItems()
    binding.refreshLayout.setEnabled(false)
    listLoaded = true
    // The recording folder is scanned again into the emptied list.
    val path = adHelper.getRecordingPath(ctx)
    refreshJob = viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { loadVideoInfoJob(ctx, this@resetAfterDelay, path) }
}
