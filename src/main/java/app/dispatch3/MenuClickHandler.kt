/*
 * Handles the main toolbar's select-all and delete items for the video tab (index 2) and the
 * screenshot tab (index 3). Select-all first flips the adapter's selection flag. If the fragment
 * is visible, it then either marks every eligible item and shows the cancel icon, or clears the
 * selection and restores the select icon. Delete asks for confirmation in an AlertDialog below API
 * 30, passing tag 1 for videos and 0 for screenshots. From API 30 on, video deletion goes to the
 * fragment and screenshot deletion to a MediaStore delete request. Every path returns false.
 */
package app.dispatch3

import android.app.AlertDialog
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.MenuItem
import androidx.activity.result.IntentSenderRequest
import app.analytics.Analytics
import app.util.AppUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.io.File
import java.util.Locale
import androidx.appcompat.widget.Toolbar

class MenuClickHandler(val activity: MainActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(activity) {
            // The select and delete checks are separate ifs, but an item has only one id, so at
            // most one of them runs per click.
            if (item.itemId == R.id.action_select) {
                when (selectedTabIndex) {
                    2 -> {
                        videoListFragment.apply {
                            // The mode is flipped before the visibility check, so each tap
                            // alternates between select-all and unselect-all even when the
                            // fragment is hidden and nothing else changes.
                            videoAdapter?.run {
                                if (selectMode) selectMode = false
                                else selectMode = true
                            }
                            if (isVisible) {
                                // A null adapter counts as not selecting: the unselect branch
                                // runs, the icon returns to select-all and no items change.
                                if (videoAdapter?.selectMode == true) {
                                    Analytics.logEvent("VideoScrSelect_All_Clicked")
                                    item.setIcon(
                                        R.drawable.ic_cancel_all
                                    )
                                    videoAdapter?.run {
                                        @Suppress("UNCHECKED_CAST")
                                        val videos = items as List<app.model.VideoInfo>
                                        selectMode =
                                            true
                                        // The selection list is cleared first so a repeated
                                        // select-all does not add the same video twice.
                                        getSelected()
                                            .clear()
                                        // For example, 5 videos where one is processing and one
                                        // has a null fileName end with 3 selected.
                                        for (vd in videos) {
                                            // Videos still being processed cannot be selected
                                            if (vd.fileName != null && !vd.isProcessing) {
                                                vd.isSelected =
                                                    true
                                                getSelected()
                                                    .add(vd)
                                            }
                                        }
                                        // The count passed is the size of the whole list, not the
                                        // number just selected.
                                        selectionChanged(
                                            videos.size
                                        )
                                    }
                                } else {
                                    Analytics.logEvent("VideoScrUnSelect_All_Clicked")
                                    item.setIcon(
                                        R.drawable.ic_select_all
                                    )
                                    videoAdapter?.run {
                                        selectMode = false
                                        // Each item must be a VideoInfo; the cast throws
                                        // otherwise.
                                        for (vd in items) {
                                            (vd as app.model.VideoInfo).isSelected = false
                                        }
                                        getSelected().clear()
                                        selectionChanged(
                                            items.size
                                        )
                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        screenshotListFragment.apply {
                            adapter?.run {
                                // The screenshot adapter uses allSelected as its toggle, read back
                                // just below in the same way as the video tab.
                                if (allSelected) allSelected = false else allSelected = true
                            }
                            if (isVisible) {
                                if (adapter?.allSelected == true) {
                                    item.setIcon(
                                        R.drawable.ic_cancel_all
                                    )
                                    adapter?.run {
                                        allSelected = true
                                        val selected = selectedItems
                                        selected.clear()
                                        // Selection walks resultScreenshotList and skips entries
                                        // without a path, then rebinds every row in items.
                                        for (screenshotItem in resultScreenshotList) {
                                            if (screenshotItem.path != null) {
                                                screenshotItem.isSelected = true
                                                selected.add(screenshotItem)
                                            }
                                        }
                                        notifyItemRangeChanged(0, items.size)
                                    }
                                } else {
                                    item.setIcon(
                                        R.drawable.ic_select_all
                                    )
                                    // Deselection runs on the activity's UI thread; if the
                                    // fragment is detached, getActivity() is null and nothing is
                                    // cleared.
                                    getActivity()?.runOnUiThread { adapter?.run { clearSelection(); notifyDataSetChanged() } }
                                }
                            }
                        }
                    }
                }
            }
            if (item.itemId == R.id.action_delete) {
                Analytics.logEvent("VideoScrSelect_Delete_Clicked")
                // Delete acts only when the current tab's fragment is visible; otherwise the click
                // falls through to the final return with no message.
                if (selectedTabIndex == 2 && videoListFragment.isVisible) {
                    val mSelected = videoListFragment.videoAdapter?.getSelected()
                    val selectedsize = mSelected?.size ?: 0
                    if (selectedsize > 0) {
                        // From API 30 on, the video fragment handles deletion and its own
                        // confirmation, so no dialog is built here.
                        if (Build.VERSION.SDK_INT >= 30) {
                            videoListFragment.deleteSelectedVideos()
                            return false
                        }

                        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        val mSelected = videoListFragment.videoAdapter?.getSelected()
                        val selectedsize = mSelected?.size ?: 0
                        // One selected video gets the singular title and message; 2 or more get
                        // the plural texts.
                        if (selectedsize > 1) {
                            builder.setTitle(R.string.delete_videos_title)
                            builder.setMessage(
                                (R.string.delete_videos_confirmation)
                            )
                        } else {
                            builder.setTitle(R.string.delete_video_title)
                            builder.setMessage(
                                (R.string.delete_video_ornot)
                            )
                        }
                        builder.setIcon(android.R.drawable.ic_dialog_alert)

                        // Tag 1 marks the video case for both buttons; the screenshot dialog
                        // passes 0.
                        builder.setPositiveButton(
                            R.string.yes,  // "Yes" button text
                            MainDialogClickListener(
                                this,
                                1
                            )
                        )

                        builder.setNegativeButton(
                            R.string.no,  // "No" button text
                            DialogDismissListener(
                                1
                            )
                        )

                        val deleteDialog = builder.create()
                        deleteDialog.show()
                        return false
                    } else {
                        AppUtils.showToastRes(this, R.string.please_select_videos)
                        return false
                    }
                } else if (selectedTabIndex == 3 && screenshotListFragment.isVisible) {
                    val mSelected = screenshotListFragment.adapter?.selectedItems
                    val selectedsize = mSelected?.size ?: 0
                    if (selectedsize > 0) {
                        // Below API 30 the screenshot dialog follows the video one, but its button
                        // labels are upper-cased in the default locale.
                        if (Build.VERSION.SDK_INT < 30) {
                            val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                            val selectedItems = screenshotListFragment.adapter?.selectedItems
                            val selectedsize = selectedItems?.size ?: 0
                            if (selectedsize > 1) {
                                builder.setTitle(R.string.delete_images_title)
                                builder.setMessage(
                                    (R.string.delete_images_confirmation)
                                )
                            } else {
                                builder.setTitle(R.string.delete_mg_title)
                                builder.setMessage(
                                    (R.string.delete_img_ornot)
                                )
                            }
                            builder.setIcon(android.R.drawable.ic_dialog_alert)

                            builder.setPositiveButton(
                                getString(R.string.yes).uppercase(Locale.getDefault()),
                                (MainDialogClickListener(this, 0))
                            )

                            builder.setNegativeButton(
                                getString(R.string.no).uppercase(Locale.getDefault()),
                                (DialogDismissListener(0))
                            )

                            val deleteDialog = builder.create()
                            deleteDialog.show()
                            return false
                        } else {
                            screenshotListFragment.apply {
                                if (getActivity() != null) {
                                    adapter?.run {
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            val contentResolver = this.context.contentResolver
                                            val uriList = ArrayList<Uri>()
                                            // Only selected screenshots whose file still exists
                                            // and that have a uri are sent; for example, 3
                                            // selected with one file already gone yields 2 URIs.
                                            for (screenshot in resultScreenshotList) {
                                                if (screenshot.path != null && screenshot.isSelected) {
                                                    val fileToDelete = File(screenshot.path!!)
                                                    if (fileToDelete.exists()) {
                                                        val pathUri = screenshot.uri
                                                        if (pathUri != null) {
                                                            uriList.add(pathUri)
                                                        }
                                                    }
                                                }
                                            }
                                            // With no URIs no request is launched, but isLoading
                                            // is still set below.
                                            if (!uriList.isEmpty()) {
                                                // The system asks the user to confirm the deletion
                                                val deleteRequest =
                                                    MediaStore.createDeleteRequest(
                                                        contentResolver,
                                                        uriList
                                                    )
                                                val intentSenderRequest =
                                                    IntentSenderRequest.Builder(
                                                        deleteRequest.intentSender
                                                    ).build()
                                                // The fragment's launcher is cast unchecked to take
                                                // an IntentSenderRequest; the deletion result comes
                                                // back through that launcher's callback.
                                                @Suppress("UNCHECKED_CAST")
                                                (launcher as androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>).launch(intentSenderRequest, null)
                                            }
                                        }
                                    }

                                    // isLoading is set only when the fragment is attached to an
                                    // activity.
                                    isLoading = true
                                }
                            }
                            return false
                        }
                    } else {
                        // With nothing selected on the screenshot tab, the same please-select
                        // toast as for videos is shown.
                        AppUtils.showToastRes(this, R.string.please_select_videos)
                    }
                }
            }

            // Reached when neither item applies or no visible tab matched; the handler never
            // reports the click as consumed.
            return false
        }
    }
}
