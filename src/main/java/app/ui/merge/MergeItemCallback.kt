package app.ui.merge

import A2.A0_2
import A2.H_2
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import h1.y_2
import app.model.VideoInfo

class MergeItemCallback(
    val videos: ArrayList<VideoInfo>,
    val activity: EvveNiaActivity
) : H_2() {

    init {
        a = -1
    }

    var fromPosition: Int = 0
    var toPosition: Int = 0
    /**
     * Returns the same fixed flags for every item.
     */
    override fun f(recyclerView: RecyclerView, viewHolder: A0_2): Int {
        // Packed drag/swipe movement flags
        return 3342387
    }

    override fun e(recyclerView: RecyclerView, viewHolder: A0_2) {
        // Restore elevation
        val itemView = viewHolder.a_3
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
            video.pauseIfPlaying()
            it.b0(0, Int.MAX_VALUE)

            val mediaItems = ArrayList<y_2>()

            // Stops before the last clip. With zero or one clips the range is empty and the player
            // gets no items.
            for (i in 0 until mediaSources.size - 1) {
                // Clips with a null uri are skipped, so player indices can drift from list
                // positions.
                mediaSources[i].uri?.let { uri ->
                    mediaItems.add(y_2.a(uri))
                }
            }

            it.d(mediaItems)
            it.Y()
            video.seekToFirstAudibleVideo()
            video.playWhenReady = true
            video.volume = 1
        }
    }
}
