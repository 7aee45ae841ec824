/*
 * Shows one page of tracks and turns row taps into calls on the merge editor. A play tap on an
 * idle row clears every playing flag in this list, flags its own row, makes this list the editor's
 * musicListener and asks the editor to play. A tap on a playing row asks the editor to pause and
 * release its player. The editor calls back through MusicListener: onPreviewStopped clears all
 * flags and onTrackPaused redraws one row. Each AudioItem's isPlaying flag is the state both sides
 * share.
 */
package evvenia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AudioItem
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import listeners.MusicListener

/**
 * Rows of one add-music page (item_music_available): play/pause previews the track through the
 * merge editor, "use" makes it the video's music. While one of its tracks previews, the editor's
 * musicListener is this list.
 */
class MusicSelectionHandler(val activity: EvveNiaActivity) :
    RecyclerView.Adapter<MusicSelectionHandler.TrackHolder>(), MusicListener {
    val items = ArrayList<AudioItem>()

    class TrackHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playButton: ImageView = view.findViewById(R.id.img_play)
        val titleText: TextView = view.findViewById(R.id.txt_music_title)
        val useText: TextView = view.findViewById(R.id.txt_use)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackHolder =
        TrackHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_music_available, parent, false))

    override fun onBindViewHolder(holder: TrackHolder, position: Int) {
        val track = items[position]
        holder.titleText.text = track.name
        // The icon depends on isPlaying alone: flagged rows get ic_play and others ic_pause, so
        // redrawing a row after its flag changes updates the icon.
        holder.playButton.setImageResource(if (track.isPlaying) R.drawable.ic_play else R.drawable.ic_pause)
        holder.playButton.setOnClickListener {
            // The position is read at tap time, not bind time, so a row that moved since binding
            // maps to its current item. NO_POSITION, for a row being removed, drops the tap.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[index]
            if (item.isPlaying) {
                // The flag is not cleared here. The row redraws when the editor calls
                // onTrackPaused or onPreviewStopped.
                activity.pauseTrack(item, index)
                activity.releaseTrackPlayer()
            } else {
                // A previous preview in this list is unflagged and redrawn before the new row is
                // flagged.
                onPreviewStopped()
                item.isPlaying = true
                notifyItemChanged(index)
                // Set before playTrack, so the editor's callbacks for this preview reach this
                // list.
                activity.musicListener = this
                activity.playTrack(item, index)
            }
        }
        holder.useText.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Choosing a track does not touch playing flags; a preview keeps its state.
            if (index != RecyclerView.NO_POSITION) activity.setCurrentMusic(items[index])
        }
    }

    override fun onPreviewStopped() {
        for (i in items.indices) {
            if (items[i].isPlaying) {
                items[i].isPlaying = false
                notifyItemChanged(i)
            }
        }
    }

    override fun onTrackPaused(position: Int) {
        // A position outside this list is ignored instead of throwing.
        if (position in items.indices) notifyItemChanged(position)
    }
}
