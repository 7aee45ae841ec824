/*
 * Puts a video at the top of the adapter's list, notifies that insert, and scrolls the list to
 * position 0.
 */
package app.recorder.ui

import app.model.VideoInfo
import app.ui.binding.RefreshListBinding

fun insertVideoJob(listFragment: VideoListFragment, videoInfo: VideoInfo) {
    listFragment.videoAdapter?.let { adapter ->
        (adapter.items as MutableList<Any?>).add(0, videoInfo)
        adapter.notifyItemInserted(0)
    }
    (listFragment.binding as RefreshListBinding).recyclerView.scrollToPosition(0)
}
