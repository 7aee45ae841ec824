/*
 * Handles the rename dialog's confirm button. It reads the typed name, turns it into a file name
 * and refuses it when a file already exists at the target path. On API 30 and above it renames
 * through a MediaStore display-name update. If that throws, it records the error, stores the
 * pending position and name on the adapter and launches a write request. Below 30 it renames the
 * file directly. After a successful rename the list item's path and title are updated, the new
 * path is scanned and the row is refreshed. The keyboard is hidden in every case.
 */
package app.videolist

import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Build
import android.provider.MediaStore
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import net.TaggedHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.holder.TimeFormat
import app.model.VideoInfo
import java.io.File

class RenameDialogClickListener(
    val dialogBinding: TaggedHandler,
    val videoInfo: VideoInfo,
    val owner: VideoListAdapter,
    val position: Int,
    val inputMethodManager: InputMethodManager
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val text = dialogBinding.target as EditText
        val newName = text.text.toString()
        // A name that differs from the current title only in letter case counts as unchanged, so
        // no rename is tried.
        if (!newName.equals(videoInfo.title, ignoreCase = true)) {
            owner.let { ownerAdapter ->
                val fileUtils = ownerAdapter.fileUtils
                val items = ownerAdapter.items
                val context = ownerAdapter.context

                // Ensure we have a valid file name with extension
                val fileName = if (!fileUtils.isExistingOutputVideo(newName)) {
                    // Example: if isExistingOutputVideo("clip") returns false, the file name
                    // becomes "clip.mp4"; if it returns true, the typed text is used as it is.
                    TimeFormat.concat(newName, ".mp4")
                } else {
                    newName
                }

                val basePath = ownerAdapter.fileHelper.getRecordingPath(context)
                val baseDir = File(basePath)
                // oldFile is built from the stored title, and only the pre-30 branch uses it.
                val oldFile = File(baseDir, videoInfo.title)
                val newFile = File(baseDir, fileName)

                // When a file already exists at the target path, a toast is shown and nothing is
                // renamed.
                if (File("$basePath/$fileName").exists()) {
                    Toast.makeText(context, 2131952120, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            val contentValues = ContentValues()
                            // "_display_name" is the MediaStore DISPLAY_NAME column. When uri is
                            // null the update is skipped, but the code below still runs.
                            contentValues.put("_display_name", fileName)
                            videoInfo.uri?.let { uri ->
                                context.contentResolver.update(uri, contentValues, null, null)
                            }
                            Toast.makeText(context, 2131953148, Toast.LENGTH_SHORT)
                                .show()
                            // The in-memory item takes the new path and title, so the row shows
                            // the rename without reloading the list.
                            val newImagePath = "$basePath/$fileName"
                            (items[position] as VideoInfo).apply {
                                localImagePath = newImagePath
                                title = fileName
                            }
                            fileUtils.scanMediaFile(newImagePath)
                            ownerAdapter.refreshItem(position)
                        } catch (e: Exception) {
                            // Any exception from the update path is recorded to Crashlytics before
                            // the write request is built.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            // Without direct write access, ask the user to grant it and finish the rename afterwards
                            val intent = MediaStore.createWriteRequest(
                                context.contentResolver,
                                listOf(*arrayOf(videoInfo.uri))
                            )
                            val intentSender = intent.intentSender
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                            // These are stored before the launch so they are already set when the
                            // launcherRename result arrives.
                            ownerAdapter.pendingRenamePosition = position
                            ownerAdapter.pendingRenameName = fileName
                            ownerAdapter.launcherRename.launch(intentSenderRequest, null)
                        }
                    } else if (oldFile.renameTo(newFile)) {
                        Toast.makeText(context, 2131953148, Toast.LENGTH_SHORT)
                            .show()
                        val newImagePath2 = "$basePath/$fileName"
                        (items[position] as VideoInfo).apply {
                            localImagePath = newImagePath2
                            title = fileName
                        }
                        fileUtils.scanMediaFile(newImagePath2)
                        ownerAdapter.refreshItem(position)
                    }
                }
            }
        }
        // This runs on every path, including an unchanged name and a name that is already taken.
        inputMethodManager.hideSoftInputFromWindow(text.windowToken, 0)
    }
}

/** The rename dialog's cancel button: hides the keyboard and closes the dialog, renaming nothing. */
class DialogCancelListener(
    val inputMethodManager: InputMethodManager,
    val dialogBinding: TaggedHandler,
    val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        inputMethodManager.hideSoftInputFromWindow((dialogBinding.target as EditText).windowToken, 0)
        dialog.dismiss()
    }
}
