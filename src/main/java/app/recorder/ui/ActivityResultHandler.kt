/*
 * Applies the user's answer to a system confirmation to the video list. Mode 0 finishes a delete:
 * when the fragment's pendingDelete flag is set, the whole selection is treated as done, otherwise
 * the adapter's single pending row is removed. Any other mode finishes a rename using the
 * adapter's pending rename name and position. Nothing in the list changes unless the result code
 * is -1, Activity.RESULT_OK.
 */
package app.recorder.ui

import app.model.VideoInfo
import android.content.ContentValues
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

/**
 * Handles the system confirmation results for the video list.
 * Mode 0 handles a delete request, any other mode a rename request.
 */
class ActivityResultHandler(
    val fragment: VideoListFragment,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == -1) {
                    // With pendingDelete set, the host activity is told that videos were deleted
                    // instead of one adapter row being removed.
                    if (fragment.pendingDelete) {
                        // The toast and leaving selection mode need an attached activity, but the
                        // safe cast below still runs and does nothing for other hosts.
                        if (fragment.activity != null) {
                            Toast.makeText(fragment.context, 2131953128, Toast.LENGTH_SHORT).show()
                            fragment.exitSelectionMode()
                        }
                        (fragment.activity as? MainActivity)?.onVideosDeleted()
                    } else {
                        val adapter = fragment.videoAdapter
                        if (adapter != null) {
                            val owner = adapter.repository
                            val items = adapter.items
                            // A stale position is skipped: with 3 items and pendingDeletePosition
                            // 3 nothing is removed and only the empty state is refreshed.
                            if (items.isNotEmpty() && adapter.pendingDeletePosition < items.size) {
                                // The path is read before removeAt, because the item is gone
                                // afterwards and the listener still needs it.
                                val path = (items[adapter.pendingDeletePosition] as VideoInfo).fileName
                                items.removeAt(adapter.pendingDeletePosition)
                                adapter.notifyItemRemoved(adapter.pendingDeletePosition)
                                if (items.isEmpty()) {
                                    owner.updateEmptyState()
                                }
                                Toast.makeText(adapter.context, 2131953128, Toast.LENGTH_SHORT).show()
                                adapter.fileListener.onFileChanged(path)
                            } else {
                                owner.updateEmptyState()
                            }
                        }
                    }
                }
                // The flag is cleared whatever the result, so a cancelled bulk delete cannot make
                // the next single delete take the bulk branch.
                fragment.pendingDelete = false
                return
            }

            else -> {
                if (result.resultCode == -1) {
                    val adapter = fragment.videoAdapter
                    if (adapter != null) {
                        val context = adapter.context
                        // Recordings folder inside DCIM
                        val dir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                            "${context.resources.getString(2131951723)}/" +
                            context.resources.getString(2131953134)
                        // Only the display name column is written through the content resolver;
                        // the file keeps its content URI.
                        val values = ContentValues()
                        values.put("_display_name", adapter.pendingRenameName)
                        val items = adapter.items
                        val uri = (items[adapter.pendingRenamePosition] as VideoInfo).uri
                        if (uri != null) {
                            context.contentResolver.update(uri, values, null, null)
                        }
                        Toast.makeText(context, 2131953148, Toast.LENGTH_SHORT).show()
                        // The new path is built by joining the folder and the new name, so a name
                        // of clip.mp4 gives the folder followed by /clip.mp4.
                        val newPath = dir + "/" + adapter.pendingRenameName
                        // The cached item is updated in place so the row shows the new title
                        // without a rescan.
                        val item = items[adapter.pendingRenamePosition] as VideoInfo
                        item.fileName = newPath
                        item.title = adapter.pendingRenameName
                        adapter.fileListener.onFileChanged(newPath)
                        adapter.notifyItemChanged(adapter.pendingRenamePosition)
                    }
                }
                return
            }
        }
    }
}
