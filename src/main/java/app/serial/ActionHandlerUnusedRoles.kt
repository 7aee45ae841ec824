package app.serial

import android.content.Intent
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackParameters
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import app.audiocapture.AudioRecorder
import app.ui.binding.PlayerControlsBaseBinding
import app.ui.binding.VideoToGifBindingBase
import app.databinding.LayoutQuickDialogBinding
import app.di.appModules
import app.editor.dialog.ConfirmDialog
import app.editor.dialog.ExportProgressDialog
import app.editor.dialog.RenameDialog
import app.guide.GuideDialog
import app.model.ImageItem as ScreenshotItem
import app.model.Voice
import app.overlay.OverlayController
import app.permission.AudioPermissionDialog
import app.permission.AudioSettingDialog
import app.permission.CameraPermissionDialog
import app.permission.GotoPermissionDialog
import app.permission.SettingCamDialog
import app.permission.PermissionAction
import app.permission.StoragePermissionDialog
import app.screenshots.ScreenshotViewHolder
import app.warning.SystemSoundWarningDialog
import app.state.ValueEmitter
import app.stream.StreamHandle
import ui.dialog.OptionDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.about_us.AboutUsActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

// Not built (listed in build-excludes.txt). Kinds of app.serial.ActionHandler that nothing in the program constructs and whose classes exist in no version of the tree in the shape used (a ScreenshotViewHolder with its adapter's selection state); moved here unchanged from ActionHandler.kt.
internal class ActionHandlerUnusedRoles {
            9 -> {
                val holder = target as ScreenshotViewHolder
                val adapter = holder.adapter
                val clickGuard = adapter.clickGuard
                val listener = adapter.listener
                val selected = adapter.selectedItems
                val items = adapter.items
                val context = adapter.context
                // Ignore clicks that come within 500 ms of the previous one.
                if (SystemClock.elapsedRealtime() - clickGuard.lastClickTime >= 500L) {
                    clickGuard.lastClickTime = SystemClock.elapsedRealtime()
                    val position = holder.bindingAdapterPosition
                    // -1 is RecyclerView's "no position", for a holder that is not bound. The size
                    // check guards against a position left stale by a list change.
                    if (position != -1 && position < items.size) {
                        val item = items[position] as ScreenshotItem
                        if (adapter.isSelectionMode) {
                            val wasSelected = item.isSelected
                            item.isSelected = !wasSelected
                            if (!wasSelected) {
                                // The contains check keeps an item from appearing twice in the
                                // selection.
                                if (!selected.contains(item)) {
                                    selected.add(item)
                                }
                                if (adapter.selectionHelper.isAllSelected(selected, adapter.allItems)) {
                                    listener.onAllSelected()
                                    adapter.isAllSelected = true
                                }
                            } else {
                                // Deselecting any item always clears the all-selected state.
                                selected.remove(item)
                                adapter.isAllSelected = false
                                listener.onSelectionCleared()
                            }
                            adapter.notifyItemChanged(position)
                        } else {
                            Analytics.logEvent("ScreenShootScr_ViewSS_Clicked")
                            val path = item.path
                            if (path != null) {
                                val tracker = adapter.newFileTracker
                                // Marks the file as no longer new before it is opened, but only
                                // when it has a path.
                                val fileId = adapter.fileHelper.getIdFileNew(context, path)
                                tracker.setNew(fileId, false)
                            }
                            val intent = Intent(context, ViewScreenshotActivity::class.java)
                            intent.putExtra("EXTRA_PATH_SCREENSHOT", item.path)
                            intent.putExtra("URI_IMAGE", item.uri)
                            context.startActivity(intent)
                        }
                    }
                }
                Unit
            }
}
