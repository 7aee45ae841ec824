package app.recorder.ui

suspend fun VideoListFragment.resetAfterDelay() {
    kotlinx.coroutines.delay(1000)
    reloadJob = null
    (hostActivity)?.showRecordingTab()
    if (binding.refreshLayout.isRefreshing) {
        binding.refreshLayout.setRefreshing(false)
    }
    // Without an activity the list is kept, but reloadJob and the spinner are already reset.
    val ctx = activity ?: return
    videoAdapter?.clearItems()
    binding.refreshLayout.setEnabled(false)
    listLoaded = true
    PaywallUtils.repairMissingFiles(this, adHelper.value.getRecordingPath(ctx))
}
