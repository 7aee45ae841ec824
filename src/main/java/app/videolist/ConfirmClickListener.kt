package app.videolist

import android.content.DialogInterface
import app.model.VideoInfo
import java.io.File

/**
 * The yes button of the delete dialog shown below API 30: deletes the row's recording, tells the
 * media store and takes the row out of the list.
 */
class ConfirmClickListener(val adapter: VideoListAdapter, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The list may have changed while the dialog was up.
        if (position < 0 || position >= adapter.items.size) return
        val path = (adapter.items[position] as VideoInfo).fileName ?: return
        if (File(path).delete()) {
            adapter.fileUtils.scanMediaFile(path)
        }
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
