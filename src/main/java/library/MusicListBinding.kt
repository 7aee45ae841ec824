package library

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/** Views of one add-music page (fragment_tracks): the track list and the text shown when it is empty. */
class MusicListBinding(val root: View) {
    val musicList: RecyclerView = root.findViewById(R.id.rcv_music_available)
    val progressLayout: View = root.findViewById(R.id.layout_progress)
    val emptyText: TextView = root.findViewById(R.id.txt_no_available_music)
}
