package app.recorder.ui

import app.purchase.PurchaseHelper
import app.ui.binding.RefreshListBinding

fun listLoadedUpdate(listFragment: VideoListFragment) {
    listFragment.listLoaded = false
    val binding = listFragment.binding as RefreshListBinding
    PurchaseHelper.hideView(binding.layoutLoading)
    binding.refreshLayout.isEnabled = true
    listFragment.videoAdapter?.let { adapter ->
        if (adapter.items.size <= 0) {
            PurchaseHelper.showView(binding.txtNoVideo)
            PurchaseHelper.hideView(binding.rcvListVideo)
            listFragment.showVideoList()
        }
    }
    // Deletion requested while loading was deferred until now. The flag is cleared first so the
    // deferred delete runs only once.
    if (listFragment.loadingPending) {
        listFragment.loadingPending = false
        listFragment.deleteSelectedVideos()
    }
}
