/*
 * Serves as one click listener for several screens, choosing the behaviour by kind and casting
 * target and extra to what that kind needs, so a wrong pair fails with ClassCastException only
 * when clicked. Kind 0 opens a FAQ answer fragment. Kind 1 switches the merge library to another
 * folder, keeping its title, empty view and selection marks in step with ListVideoActivity's
 * folderList and selectedVideos. Kind 2 passes a row position to the adapter's callback. Kind 3
 * finishes the export flow on the preview screen by logging analytics, updating the title and
 * starting background work.
 */
package app.ui

import app.extensions.showView
import app.extensions.hideView
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.actions.DialogActionHandler
import app.listvideo.listener.ListVideoClickAction
import app.listvideo.MergeListAdapter
import app.model.ItemFolderGallery
import app.merge.preview.extractFrameCoroutine
import app.merge.preview.logPreviewMetricsCoroutine
import app.remoteconfig.getAppStateHolder
import app.ui.binding.PreviewBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqAdapter
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqDetailFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.io.File

class ClickHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            0 -> { // FAQ question: open its answer
                // target must be the FAQ row holder and extra the question it shows; the fragment
                // comes from the row's bound FaqAdapter.
                val holder      = target as FaqAdapter.QuestionViewHolder
                val faqContent  = extra as model.FaqQuestion
                val fragment: Fragment = (holder.bindingAdapter as FaqAdapter).fragment

                val question = faqContent.question
                val answer   = faqContent.answer
                // A fragment no longer attached to an activity ignores the click.
                if (fragment.activity != null) {
                    val activity = fragment.activity as FaqActivity

                    val args = Bundle()
                    val answerFragment: Fragment = FaqDetailFragment()
                    args.putString("Question", question)
                    args.putString("Answer",   answer)
                    answerFragment.arguments = args

                    // Replaces the container's content with the answer fragment and adds it to the
                    // back stack, so Back returns to the question list.
                    activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            2130772035,
                            2130772037,
                            2130772036,
                            2130772038
                        )
                        .replace(
                            2131362356,
                            answerFragment,
                            FaqDetailFragment::class.java.simpleName
                        )
                        .addToBackStack(null)
                        .commit()

                    // Set right after commit, which is asynchronous, so the flag can be true
                    // before the fragment is actually on screen.
                    activity.isFragmentShown = true
                }
            }

            1 -> {   // click on a folder
                val mergeAdapter = target as MergeListAdapter
                val holder       = extra as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val listActivity = mergeAdapter.callback as ListVideoActivity

                // The row's position indexes folderList, so the folder rows must be in the same
                // order as that list.
                val position = holder.bindingAdapterPosition

                /* analytics */
                if (listActivity.isValsaZo) {
                    Analytics.logEvent("ExtractLibraryScr_OptLibrary_Clicked")
                } else {
                    Analytics.logEvent("LibraryScr_Folder_Clicked")
                }

                /* set folder title */
                listActivity.toggleFolderList(null)
                val titleView: TextView = listActivity.binding.titleView
                titleView.text = (listActivity.folderList!![position] as ItemFolderGallery).nameFolder

                /* show or hide empty layout */
                val videos = (listActivity.folderList!![position] as ItemFolderGallery).listVideo
                // An empty folder shows the no-video layout; its empty list still replaces the
                // grid below.
                if (videos.isEmpty()) {
                    val noVideoLayout: ConstraintLayout = listActivity.binding.clNoVideo
                    noVideoLayout.showView()
                } else {
                    val noVideoLayout: ConstraintLayout = listActivity.binding.clNoVideo
                    noVideoLayout.hideView()
                }

                /* update selection status */
                for (selected in videos) {
                    // Marks each folder video against the running selection by file name. A match
                    // sets isSelected and a 1-based count, e.g. a video matching the second
                    // selected entry gets count 2, and each earlier non-match clears isSelected
                    // first. A null file name never matches, and with nothing selected the inner
                    // loop never runs and old flags stay as they were.
                    for (allSelected in listActivity.selectedVideos) {
                        val fileName = selected.fileName
                        if (fileName != null && fileName == allSelected.fileName) {
                            selected.isSelected = true
                            // indexOf returns the first equal entry, so count follows VideoInfo
                            // equality rather than the loop position.
                            selected.count = listActivity.selectedVideos.indexOf(allSelected) + 1
                            break
                        }
                        selected.isSelected = false
                    }
                }

                /* hand the folder's videos to the list */
                listActivity.videoAdapter?.replaceItems(videos)
            }

            // Forwards the tapped row's position to the adapter's callback; a null callback
            // ignores the tap, and a callback of another type throws ClassCastException.
            2 -> {
                val mergeAdapter = target as MergeListAdapter
                val holder       = extra as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val callback     = mergeAdapter.callback as ListVideoClickAction?
                callback?.invoke(holder.bindingAdapterPosition)
            }

            3 -> {   // export dialog confirmed
                val dialog  = target as Dialog
                val activity = extra as EvveNiaPreviewActivity

                val requestExit = EvveNiaPreviewActivity.REQUEST_DEFAULT
                // The confirmation dialog closes before the output file is checked, whichever
                // branch follows.
                dialog.dismiss()

                val file = File(activity.outputPath)
                // A missing output file shows an alert whose button is handled by
                // DialogActionHandler with kind 4; nothing is logged or scanned.
                if (!file.exists()) {
                    AlertDialog.Builder(activity, 2132017154)
                        .setMessage(2131953013)
                        .setPositiveButton(android.R.string.yes, DialogActionHandler(activity, 4))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
                } else {
                    // Logged values are strings: three segments log "2", and a total duration of
                    // 12500 ms logs "12.5".
                    val maxDuration = (activity.videoSegments.size - 1).toString()
                    val extras1 = Bundle()
                    extras1.putString("MaxVideoNumber", maxDuration)
                    Analytics.logParams(extras1, "EditVideoScr_MaxVideoNumber_Number")

                    val duration = (activity.totalDurationMs / 1_000f).toString()
                    val extras2 = Bundle()
                    extras2.putString("MaxVideoLength", duration)
                    Analytics.logParams(extras2, "EditVideoScr_MaxVideoLength_Number")

                    activity.getAppStateHolder().scanMediaFile(activity.outputPath)

                    // The shown title drops the fixed prefix, so eRecord_item_clip.mp4 appears as
                    // clip.mp4; replace removes the prefix wherever it occurs in the name.
                    val name = file.name
                    (activity.getBinding() as PreviewBinding).titleText.text =
                        name.replace("eRecord_item_", "")

                    (activity.getBinding() as PreviewBinding).frameContent.visibility = View.VISIBLE
                    (activity.getBinding() as PreviewBinding).iconEnd.visibility      = View.VISIBLE
                    (activity.getBinding() as PreviewBinding).iconTwo.visibility      = View.GONE

                    // A missing SCREEN_SUCCESS extra becomes an empty string, so screenSuccess is
                    // never null.
                    activity.screenSuccess = activity.intent.getStringExtra("SCREEN_SUCCESS") ?: ""

                    if (activity.outputPath.isNotEmpty()) {
                        val scope = activity.lifecycleScope
                        val dispatcher = Dispatchers.IO
                        // Frame extraction runs on the IO dispatcher within lifecycleScope, so it
                        // is cancelled if the activity is destroyed first.
                        scope.launch(dispatcher) { extractFrameCoroutine(activity) }
                    }

                    val outputPath = activity.outputPath
                    activity.getAppStateHolder().scanMediaFile(outputPath)

                    val scope = activity.lifecycleScope
                    val dispatcher = Dispatchers.IO
                    // Preview metrics are logged in a separate IO coroutine, with no ordering
                    // against the frame extraction above.
                    scope.launch(dispatcher) { logPreviewMetricsCoroutine(activity) }
                }
            }

            else -> {
                (target as app.holder.BaseViewHolder).javaClass
            }
        }
    }
}
