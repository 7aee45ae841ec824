/*
 * Runs one of several UI actions, chosen by the integer _type, against _target, which each branch
 * casts to the class that branch expects. Branches cover finishing an activity, logging preview
 * analytics, storing the root layout size, attaching a pre-draw listener, showing an app-open ad
 * or a pending form, preparing a rename field, initializing a binding dialog, and showing a
 * loading dialog. A type paired with an object of the wrong class throws ClassCastException. The
 * only state is the two constructor values.
 */
package app.dispatch

import androidx.databinding.ViewDataBinding
import android.media.MediaMetadataRetriever
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import app.analytics.Analytics
import app.ads.AppOpenAdManager
import app.compress.dialog.ActionDialog
import app.editor.dialog.RenameDialog
import app.editor.tasks.DialogShowListener
import app.layout.LambdaDispatcher
import app.providers.BaseBindingDialog
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.remoteconfig.BaseFragment
import app.remoteconfig.ConditionalAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity
import editor.ViewSizeSyncListener
import editor.brush.BrushToolView
import java.io.FileInputStream

/**
 * Any _type not listed below falls through to the ListVideoActivity loading-dialog branch.
 */
class ActionRunnable(val _target: Any, val _type: Int) : Runnable {
    override fun run() {
        when (_type) {
            1 -> { (_target as ScreenShotActivity).finish() }
            2 -> {
                val activity = _target as EditVideoPreviewActivity
                // The event is logged only when successSource is exactly that string.
                if (activity.successSource == "SCREEN_COMPRESS_SUCCESS") Analytics.logEvent("PreviewScr_Show")
                // Logs the video's duration, or -1 when it can't be read
                var fis: java.io.FileInputStream? = null
                var retriever: MediaMetadataRetriever? = null
                try {
                    fis = FileInputStream(activity.outputPath)
                    retriever = MediaMetadataRetriever()
                    retriever.setDataSource(fis.fd)
                    // A null duration makes !! throw, which the catch turns into the -1 case; the
                    // key's value is in milliseconds.
                    Analytics.logVideoDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong())
                } catch (e: Exception) { Analytics.logVideoDuration(-1L) }
                finally { try { fis?.close() } catch (e: Exception) {}; try { retriever?.release() } catch (e: Exception) {} }
            }
            7 -> {
                val activity = _target as StartActivity
                // The width and height are read as they are now; before layout both would be 0.
                activity.prefs.putInt((activity.binding.rootLayout.width), "WIDTH_SCREEN_VIEW")
                activity.prefs.putInt((activity.binding.rootLayout.height), "HEIGHT_SCREEN_VIEW")
            }
            9 -> {
                val editorView = _target as CatFacePhotoEditorView
                editorView.sourceView.viewTreeObserver.addOnPreDrawListener(ViewSizeSyncListener(editorView, 0))
            }
            11 -> { //AppOpenAdManager
                val mgr = _target as AppOpenAdManager
                // Nothing happens while the manager is paused or has no current activity.
                if (!mgr.isPaused && mgr.currentActivity != null) {
                    if (mgr.isAdAvailable()) {
                        val innerAd = mgr.ad
                        // The ad is checked for null again even after isAdAvailable returned true.
                        if (innerAd != null) innerAd.show(mgr.currentActivity!!)
                    } else {
                        mgr.showPendingForm()
                    }
                }
            }
            13 -> {  //BrushToolView
                val btv = _target as BrushToolView
                // Passes the size icon to the view's own click handler, acting like a tap on it.
                btv.onClick(btv.binding.icSize)
            }
            14 -> {
                val dialog = _target as RenameDialog
                dialog.binding.inputField.requestFocus()
                dialog.binding.inputField.setText(dialog.nameOld)
                // Filters are set after the old name is placed, so that name is kept as is and
                // only later edits pass through them.
                dialog.binding.inputField.filters = arrayOf(RenameDialog.FILENAME_FILTER, RenameDialog.LENGTH_FILTER)
                // Selecting all lets the first keystroke replace the whole old name.
                dialog.binding.inputField.selectAll()
                // Keeps the keyboard shown without resizing or panning the dialog window.
                dialog.window?.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val host = _target as BaseBindingDialog<ViewDataBinding>
                host.bindContent(host.binding)
                host.initViews()
            }
            22 -> { (_target as ImageView).requestLayout() }
            25 -> (_target as BaseActivity<*>).let { if (it.isActivityAlive()) it.initData() }
            26 -> (_target as ConditionalAction).invoke()
            27 -> (_target as BaseFragment<*>).let { f -> if (f.isFragmentAttached()) f.setupObservers() }
            else -> {
                val activity = _target as ListVideoActivity
                val d = activity.progressDialog
                // A new dialog is built only when none exists or the current one is hidden, so
                // repeated runs don't stack dialogs.
                if (d == null || !d.isShowing) {
                    activity.progressDialog = ActionDialog(activity, LambdaDispatcher(activity, 12)).apply { setOnShowListener(DialogShowListener(1)) }
                    val ad = activity.progressDialog as? ActionDialog
                    // Reading the Lazy's value creates the progress binding if needed, then the
                    // loading text is put in its left label.
                    if (ad != null) { val text = activity.getString(R.string.loading); val itemProgressBinding = (ad.lazyLayout as Lazy<*>).value as app.ui.binding.ItemProgressBinding; itemProgressBinding.leftText.setText(text) }
                    val ad2 = activity.progressDialog as? ActionDialog
                    ad2?.updateProgress(0)
                    activity.progressDialog?.show()
                }
            }
        }
    }
}
