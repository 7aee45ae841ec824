package app.ui.merge

import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import app.model.VideoInfo

class MergeItemCallback(
    val videos: ArrayList<VideoInfo>,
    val activity: EvveNiaActivity
) : ItemTouchHelper.Callback() {

    var fromPosition: Int = 0
    var toPosition: Int = 0
    /**
     * Returns the same fixed flags for every item.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Packed drag/swipe movement flags
        return 3342387
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Restore elevation
        val itemView = viewHolder.itemView
        // Elevation saved under this tag is restored only if it is a Float.
        val oldElevation = itemView.getTag(2131362797)
        if (oldElevation is Float) {
            itemView.elevation = oldElevation
        }
        // Clearing the tag means the next drag starts without a stale elevation.
        itemView.setTag(2131362797, null)

        // Reset translation
        itemView.translationX = 0f
        itemView.translationY = 0f

        // Don't reload player when dragging last item
        if (fromPosition == videos.size - 1 || toPosition == videos.size - 1) {
            return
        }

        val video = activity

        // Activity's clip list; the last entry is left out of the player
        val mediaSources = video.videos

        // Rebuild the player playlist
        val player = video.player
        player?.let {
            // Pause before the playlist is rebuilt.
            video.pauseAudio()
            it.removeMediaItems(0, Int.MAX_VALUE)

            val mediaItems = ArrayList<MediaItem>()

            // Stops before the last clip. With zero or one clips the range is empty and the player
            // gets no items.
            for (i in 0 until mediaSources.size - 1) {
                // Clips with a null uri are skipped, so player indices can drift from list
                // positions.
                mediaSources[i].uri?.let { uri ->
                    mediaItems.add(MediaItem.fromUri(uri))
                }
            }

            it.addMediaItems(mediaItems)
            it.prepare()
            video.seekToSelectedVideo()
            it.playWhenReady = true
            it.volume = 1f
        }
    }

    /**
     * Drags swap neighbouring clips; the last entry (the add tile, left out of the player) neither
     * moves nor takes another clip's place. The positions are kept for clearView.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        fromPosition = viewHolder.bindingAdapterPosition
        toPosition = target.bindingAdapterPosition
        if (fromPosition < 0 || toPosition < 0 || fromPosition == videos.size - 1 || toPosition == videos.size - 1) {
            return false
        }
        java.util.Collections.swap(videos, fromPosition, toPosition)
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /** The movement flags allow no swipe, so nothing is swiped away. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
