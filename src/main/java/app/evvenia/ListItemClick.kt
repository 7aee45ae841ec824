package app.evvenia

import android.view.View
import app.model.VideoInfo
import app.ui.ListAdapter
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity

/**
 * A tap on a merge editor timeline row (action 0) or on its icon (action 1, shown on rows that are
 * not selected): the row's clip becomes the selected one and the player and seek bar move to it.
 */
class ListItemClick(
    private val adapter: ListAdapter,
    private val holder: EvveNiaHolder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == -1) return
        val activity = adapter.clickListener as EvveNiaActivity
        val videos = adapter.items as ArrayList<*>
        for (i in videos.indices) {
            val video = videos[i] as VideoInfo
            if (video.isSelected && i != position) {
                video.isSelected = false
                adapter.notifyItemChanged(i)
            }
        }
        val video = videos[position] as VideoInfo
        video.isSelected = true
        activity.firstVideo = video
        adapter.notifyItemChanged(position)
        activity.seekPlayerTo(position)
        activity.seekToVideo(position)
    }
}
