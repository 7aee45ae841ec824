/*
 * Adds one recording to the open list and makes sure the list is on screen. A processing or
 * finished video goes before the first row whose later of start and end time is older, so the
 * newest stays first. Any other video is added at the end. If the list was gone, it is shown and
 * the empty text is hidden.
 */
package app.recorder.ui

import androidx.core.view.isGone
import app.model.VideoInfo
import app.extensions.hideView
import app.extensions.showView

internal fun VideoListFragment.addVideoCoroutine(
    videoInfo: VideoInfo
) {

    if (videoInfo.isProcessing || videoInfo.endTime > 0) {
        // Sắp xếp theo thời gian kết thúc mới nhất trước
        val recyclerView = binding.recyclerView
        // Read before inserting. True means the user has scrolled away from the top, so an insert
        // at 0 must not jump the list back up.
        val isScrolledDown = recyclerView.canScrollVertically(-1)

        videoAdapter?.let { videoAdapter ->
            val position = videoAdapter.items.indexOfFirst { item ->
                item as VideoInfo
                // A row's sort key is the later of its start and end times, so a row with endTime
                // 0 sorts by its startTime. Example: existing keys 900, 500 and a new key 700 give
                // position 1.
                val existingEnd = maxOf(item.startTime, item.endTime)
                val newEnd = maxOf(videoInfo.startTime, videoInfo.endTime)
                existingEnd < newEnd
            }
            // If no row is older, indexOfFirst returns -1 and the video goes after the last row.
            val insertIndex = if (position >= 0) position else videoAdapter.items.size
            (videoAdapter.items as MutableList<Any?>).add(insertIndex, videoInfo)
            videoAdapter.notifyItemInserted(insertIndex)
            // Nếu thêm vào đầu và không cuộn xuống, thì tự động scroll lên top
            if (insertIndex == 0 && !isScrolledDown) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    } else {
        // Thêm vào cuối cùng
        videoAdapter?.let { videoAdapter ->
            (videoAdapter.items as MutableList<Any?>).add(videoInfo)
            videoAdapter.notifyItemInserted(videoAdapter.items.size - 1)
        }
    }

    // Only the first insert into an empty list flips the visibility; later inserts skip this.
    if (binding.recyclerView.isGone) {
        binding.recyclerView.showView()
        showVideoList()
        binding.txtNoVideo.hideView()
    }

}
