package app.callbacks

import app.model.VideoInfo
import app.videolist.MediaListAdapter
import app.videolist.VideoListAdapter
import io.reactivex.functions.Action
import java.io.File

/**
 * Runs on the main thread once the home screen's delete confirmation has deleted the files
 * (MainDialogClickListener): kind 22 for the screenshot list, kind 24 for the recordings grid.
 */
class ItemsCallback(private val target: Any, private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            22 -> (target as MediaListAdapter).run {
                // The deleted rows already left the list; only the selection ends.
                selectionMode = false
                clearSelection()
                notifyDataSetChanged()
            }
            else -> (target as VideoListAdapter).run {
                // Recordings whose file is gone leave the grid.
                if (allSelected) {
                    clearItems()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (items as MutableList<Any?>).removeAll { it is VideoInfo && !File(it.fileName ?: "").exists() }
                    getSelected().clear()
                    selectMode = false
                    notifyDataSetChanged()
                }
            }
        }
    }
}
