package app.recorder.ui

import app.model.VideoInfo
import app.ui.binding.RefreshListBinding

fun insertVideoJob(listFragment: VideoListFragment, videoInfo: VideoInfo) {
    listFragment.videoAdapter?.let { adapter ->
        adapter.items.add(0, videoInfo)
        adapter.notifyItemInserted(0)
    }
    (listFragment.binding as RefreshListBinding).rcvListVideo.scrollToPosition(0)
}
