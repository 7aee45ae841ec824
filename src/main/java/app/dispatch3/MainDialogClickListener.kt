/*
 * Handles dialog clicks that leave the home screen's selection mode. The dialog is dismissed, the
 * close icon is hidden, the title and settings icons are shown, the toolbar menu is cleared and
 * isDrawerOpen is reset. Kind 0 then restarts background work on the screenshot list's adapter and
 * calls openRecordings. Any other kind restarts it on the video list's grid items. ToolbarRow
 * supplies the toolbar views from the binding's subPanel.
 */
package app.dispatch3

import android.content.DialogInterface
import android.view.View
import app.ui.binding.MainActivityBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.callbacks.ItemsCallback
import app.dispatch.ActionDispatcher
import app.callbacks.ItemsCallback as ExportBuilder
import app.ui.binding.BaseToolBinding
import app.extensions.hideView
import app.extensions.showView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainDialogClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.isDrawerOpen = false
                // layoutToolbar builds a fresh ToolbarRow on every read, so it is read once into a
                // local and reused.
                val bind = (activity.getBinding() as BaseToolBinding).layoutToolbar
                bind.imgClose.hideView()
                bind.imgToolbarTitle.showView()
                bind.imgSetting.showView()
                bind.toolbar.menu.clear()
                val viewModel = activity.screenshotListFragment
                val items = viewModel.adapter
                // With no adapter, only the toolbar reset and openRecordings run.
                if (items != null) {
                    // Disposing the earlier subscription first stops a still-running task before
                    // the new one starts on the same items.
                    items.disposable?.dispose()
                    // ExportBuilder is an import alias of ItemsCallback, so both branches
                    // subscribe the same callback type and differ only in the codes passed (28 and
                    // 22 here, 29 and 24 below).
                    Completable.create(ActionDispatcher(items, 28))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ExportBuilder(items, 22))
                }
                viewModel.openRecordings()
            }
            else -> {
                dialog.dismiss()
                activity.isDrawerOpen = false
                val bind = (activity.getBinding() as BaseToolBinding).layoutToolbar
                bind.imgClose.hideView()
                bind.imgToolbarTitle.showView()
                bind.imgSetting.showView()
                bind.toolbar.menu.clear()
                val items = activity.videoListFragment.gridItems
                if (items != null) {
                    items.disposable?.dispose()
                    Completable.create(ActionDispatcher(items, 29))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ItemsCallback(items, 24))
                }
                activity.isDrawerOpen = false
            }
        }
    }
}

/** The home toolbar's icons beside the Toolbar in layout_main: close (select mode), title and settings. */
private class ToolbarRow(panel: MainActivityBinding) {
    val toolbar = panel.toolbar
    /**
     * Each lookup searches the whole binding root and takes the first view with that id.
     */
    val imgClose: View = panel.root.findViewById(R.id.img_close)
    val imgToolbarTitle: View = panel.root.findViewById(R.id.img_toolbar_title)
    val imgSetting: View = panel.root.findViewById(R.id.img_setting)
}

private val BaseToolBinding.layoutToolbar get() = ToolbarRow(subPanel)
