/*
 * Finishes a list load: hides the loading view, re-enables refresh, shows the empty-state text
 * when the adapter is empty, and runs any deferred deletion.
 */
package app.recorder.ui

import app.extensions.showView
import app.extensions.hideView
import app.ui.binding.RefreshListBinding

fun listLoadedUpdate(listFragment: VideoListFragment) {
    listFragment.listLoaded = false
    val binding = listFragment.binding as RefreshListBinding
    binding.layoutLoading.hideView()
    binding.refreshLayout.isEnabled = true
    listFragment.videoAdapter?.let { adapter ->
        if (adapter.items.size <= 0) {
            binding.txtNoVideo.showView()
            binding.recyclerView.hideView()
            binding.llProgress.hideView()
        }
    }
    if (listFragment.refreshPending) {
        // Cleared before the call so this deferred deletion runs once per set flag.
        listFragment.refreshPending = false
        listFragment.deleteSelectedVideos()
    }
}
